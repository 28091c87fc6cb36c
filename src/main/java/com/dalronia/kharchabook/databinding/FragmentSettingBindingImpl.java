/*
 * Concrete binding for the settings layout: it finds the root and 22 identified views in one pass
 * over the inflated tree and hands them to the abstract parent. No layout expression is bound, so
 * executeBindings only clears the dirty flags. A first rebind is scheduled at construction, when
 * invalidateAll marks the binding dirty.
 */
package com.dalronia.kharchabook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // mapped slots run from 1 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlKbName, 1);
        sViewsWithIds.put(R.id.tvNameLbl, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.ivEditLock, 4);
        sViewsWithIds.put(R.id.rlTheme, 5);
        sViewsWithIds.put(R.id.tvThemeLbl, 6);
        sViewsWithIds.put(R.id.llThemes, 7);
        sViewsWithIds.put(R.id.iv1, 8);
        sViewsWithIds.put(R.id.iv2, 9);
        sViewsWithIds.put(R.id.iv3, 10);
        sViewsWithIds.put(R.id.iv4, 11);
        sViewsWithIds.put(R.id.iv5, 12);
        sViewsWithIds.put(R.id.ivLock, 13);
        sViewsWithIds.put(R.id.rlSelectCurrency, 14);
        sViewsWithIds.put(R.id.tvCurrencyLbl, 15);
        sViewsWithIds.put(R.id.tvCurrency, 16);
        sViewsWithIds.put(R.id.ivDetail, 17);
        sViewsWithIds.put(R.id.rlMembers, 18);
        sViewsWithIds.put(R.id.tvInviteLbl, 19);
        sViewsWithIds.put(R.id.tvMembers, 20);
        sViewsWithIds.put(R.id.rlInvite, 21);
        sViewsWithIds.put(R.id.rvInvite, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 must be the highest slot plus one, covering the root at 0 and the 22 mapped
        // views; mapBindings fills each slot with the view whose id maps to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which matches onFieldChange always
        // returning false. Views go in the parent's parameter order, not slot order: ivEditLock,
        // for example, sits in slot 4 but is the eighth view argument.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout, then setRootTag stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call returns, so by now the dirty flags hold all
        // ones; this sets them to 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction the flags are 0x2, so this returns true until executeBindings
        // resets them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 10 is the generated id of the viewModel variable
            if (10 == variableId) {
                setViewModel((com.dalronia.kharchabook.viewmodels.MainViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.MainViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole bind step here, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
