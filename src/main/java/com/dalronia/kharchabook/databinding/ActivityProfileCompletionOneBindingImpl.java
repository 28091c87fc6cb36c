/*
 * Finds the root and five id-bearing views of its layout and passes them to
 * ActivityProfileCompletionOneBinding's constructor, then stores a ProfileCompletionOneViewModel
 * when one is set. Since no view takes a value from the view model, setViewModel only records it
 * and schedules nothing. Pending work is tracked by mDirtyFlags alone: invalidateAll sets 0x2 and
 * requests a rebind, and executeBindings sets it back to 0.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityProfileCompletionOneBindingImpl extends ActivityProfileCompletionOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.tvHeading, 1);
        sViewsWithIds.put(R.id.tvDetail, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.v, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProfileCompletionOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProfileCompletionOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds assigns, e.g. btnNext from slot 5 and etName
        // from slot 3; the argument order must match the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is raised; flag 0 (0x1) is reserved for viewModel in the table
                // below.
                mDirtyFlags = 0x2L;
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
        // Returns true only for id 10; any other id, e.g. BR.total (9), leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            // A non-null value of another type throws ClassCastException at this cast.
            setViewModel((com.dalronia.kharchabook.viewmodels.ProfileCompletionOneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.ProfileCompletionOneViewModel ViewModel) {
        // Only stored: no view in this layout reads it, so no rebind is needed.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no property change can dirty this binding.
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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
