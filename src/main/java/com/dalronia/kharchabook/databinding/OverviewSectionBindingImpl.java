/*
 * Binds a layout rooted in a NestedScrollView to fields declared on OverviewSectionBinding. The
 * static table gives each view id a slot in an array of 28 views, and the private constructor
 * casts those slots into the superclass fields, with the root in slot 0. No layout expression
 * reads the view model, so setViewModel only stores it and executeBindings only clears the dirty
 * flags. Those flags are guarded by synchronized(this) and drive hasPendingBindings: invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings resets them to zero.
 */
package com.dalronia.kharchabook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class OverviewSectionBindingImpl extends OverviewSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;

        // Each entry pairs a view id with the index its view gets in the bindings array. For
        // example R.id.chart1 maps to 12, and the constructor reads bindings[12] as the PieChart.
        // Indices 1 to 27 are used, and 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.byCategory, 1);
        sViewsWithIds.put(R.id.rlCategory, 2);
        sViewsWithIds.put(R.id.rlCashOut, 3);
        sViewsWithIds.put(R.id.ivCashout, 4);
        sViewsWithIds.put(R.id.tvCashoutLbl, 5);
        sViewsWithIds.put(R.id.tvCashout, 6);
        sViewsWithIds.put(R.id.rlCashIn, 7);
        sViewsWithIds.put(R.id.ivCashin, 8);
        sViewsWithIds.put(R.id.tvCashinLbl, 9);
        sViewsWithIds.put(R.id.tvCashin, 10);
        sViewsWithIds.put(R.id.rlChart, 11);
        sViewsWithIds.put(R.id.chart1, 12);
        sViewsWithIds.put(R.id.rvCategories, 13);
        sViewsWithIds.put(R.id.tvViewAll, 14);
        sViewsWithIds.put(R.id.byMember, 15);
        sViewsWithIds.put(R.id.rlMember, 16);
        sViewsWithIds.put(R.id.rlCashOutMember, 17);
        sViewsWithIds.put(R.id.ivCashoutMember, 18);
        sViewsWithIds.put(R.id.tvCashoutLblMember, 19);
        sViewsWithIds.put(R.id.tvCashoutMember, 20);
        sViewsWithIds.put(R.id.rlCashInMember, 21);
        sViewsWithIds.put(R.id.ivCashinMember, 22);
        sViewsWithIds.put(R.id.tvCashinLblMember, 23);
        sViewsWithIds.put(R.id.tvCashinMember, 24);
        sViewsWithIds.put(R.id.rvMember, 25);
        sViewsWithIds.put(R.id.rlNoData, 26);
        sViewsWithIds.put(R.id.ivNoData, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public OverviewSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array: the root at index 0 plus the 27 views listed
        // above. mapBindings walks the views under root and fills each slot by looking up the
        // view's id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OverviewSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass
        // constructor's parameter order, not index order, so changing a view's type in the layout
        // without changing its cast here throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.github.mikephil.charting.charts.PieChart) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the root view, so the tag does not keep a value that was used only
        // while mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so whatever flags were set before are replaced by this
                // single bit.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once; hasPendingBindings stays true
        // until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the viewModel variable
        if (10 == variableId) {
            // Casts the value to MainViewModel, which throws ClassCastException if another type
            // comes in under id 10. Any other id returns false, so the caller learns the variable
            // is not in this layout.
            setViewModel((com.dalronia.kharchabook.viewmodels.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.MainViewModel ViewModel) {
        // Only stores the value. It sets no dirty flag and requests no rebind, because no
        // expression in this binding reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole job here, since no view takes a value from an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
