/*
 * Collects the root and thirteen id-bearing views of activity_create_kb into a 14-slot array in a
 * single walk of the tree, then casts each slot into the matching parent field. No variables or
 * expressions are bound, so executeBindings only clears mDirtyFlags, and invalidateAll only sets
 * it to 0x1 and schedules that work. Changing the layout means keeping the ids in sViewsWithIds,
 * the array size and the casts below in step.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityCreateKbBindingImpl extends ActivityCreateKbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot numbers in the bindings array built by
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.rlView, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.llThemes, 4);
        sViewsWithIds.put(R.id.iv1, 5);
        sViewsWithIds.put(R.id.iv2, 6);
        sViewsWithIds.put(R.id.iv3, 7);
        sViewsWithIds.put(R.id.iv4, 8);
        sViewsWithIds.put(R.id.iv5, 9);
        sViewsWithIds.put(R.id.rlSelectCurrency, 10);
        sViewsWithIds.put(R.id.tvCurrency, 11);
        sViewsWithIds.put(R.id.btnCreateKb, 12);
        sViewsWithIds.put(R.id.adView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCreateKbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot 0 plus slots 1 to 13; adding a view with an id needs a new slot here
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCreateKbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch throws ClassCastException
        // when the binding is built, e.g. if slot 3 held anything but an EditText.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock that invalidateAll and executeBindings use gives a
            // consistent view of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero ends the pending state; nothing else needs doing because no view takes its
            // value from an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
