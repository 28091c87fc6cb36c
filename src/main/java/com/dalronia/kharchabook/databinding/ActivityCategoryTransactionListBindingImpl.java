/*
 * Finds the root and six id-bearing views of activity_category_transaction_list in one pass and
 * hands them to the abstract parent's fields. The layout binds no variables, so the only state is
 * mDirtyFlags. The constructor's invalidateAll sets it to 0x1 and asks for a rebind, and
 * executeBindings resets it to 0 without touching any view, so hasPendingBindings reports true
 * only in between. Every read and write of the flags runs under the binding's own lock.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityCategoryTransactionListBindingImpl extends ActivityCategoryTransactionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.tvAmount, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.rvCategories, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCategoryTransactionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 is the root slot plus the six ids above; it must be at least one more than
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryTransactionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in sViewsWithIds, e.g. adView from slot 6 and tvHeader
        // from slot 2; the 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so a
        // later bind() can return it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
