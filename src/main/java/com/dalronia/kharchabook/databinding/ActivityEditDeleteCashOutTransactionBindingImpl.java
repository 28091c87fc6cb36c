/*
 * Keeps the currency label of the edit/delete cash-out screen in step with the currency of the
 * view model's transaction observable. Changes are recorded as bits in mDirtyFlags. setViewModel,
 * invalidateAll and callbacks from the registered observable set a bit and request a rebind.
 * executeBindings later takes and clears the bits, re-reads the observable, re-registers on it and
 * writes the text. Each method that touches the flags does so under the lock on this.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityEditDeleteCashOutTransactionBindingImpl extends ActivityEditDeleteCashOutTransactionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slots 0 and 1 are absent
     * because the constructor takes them as the root and tvCurrency, the only view whose content
     * is bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.ivCategory, 7);
        sViewsWithIds.put(R.id.tvCategory, 8);
        sViewsWithIds.put(R.id.v, 9);
        sViewsWithIds.put(R.id.ivAmount, 10);
        sViewsWithIds.put(R.id.etAmount, 11);
        sViewsWithIds.put(R.id.v1, 12);
        sViewsWithIds.put(R.id.ivCalender, 13);
        sViewsWithIds.put(R.id.tvDate, 14);
        sViewsWithIds.put(R.id.v2, 15);
        sViewsWithIds.put(R.id.ivDescription, 16);
        sViewsWithIds.put(R.id.tvDescription, 17);
        sViewsWithIds.put(R.id.v3, 18);
        sViewsWithIds.put(R.id.btnSave, 19);
        sViewsWithIds.put(R.id.adView, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 21 is the array size, one slot for each index from 0 through 20.
     */
    public ActivityEditDeleteCashOutTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityEditDeleteCashOutTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, slot 0, used for the transaction
        // observable. Each cast must match the view at that index; for example, slot 20 is adView.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCurrency.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with flag 3. Because
                // executeBindings tests the mask 0xf, this one bit is enough to recompute
                // everything.
                mDirtyFlags = 0x8L;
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

    /**
     * Only id 10 is accepted. Any other id leaves the binding unchanged and returns false, and a
     * value for id 10 that is not a TransactionViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.dalronia.kharchabook.viewmodels.TransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.TransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 marks the view model itself as changed. notifyPropertyChanged then informs
            // listeners on this binding, and the rebind is scheduled rather than run here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered through updateRegistration in executeBindings; returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransitionObservable((com.dalronia.observer.TransactionObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Any other property id returns false and sets no bit, so no rebind follows.
     */
    private boolean onChangeViewModelTransitionObservable(com.dalronia.observer.TransactionObservable ViewModelTransitionObservable, int fieldId) {
        // 0 means all properties changed, 5 is the currency property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset together under the lock, so a change arriving while
            // views update sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalronia.kharchabook.viewmodels.TransactionViewModel viewModel = mViewModel;
        java.lang.String viewModelTransitionObservableCurrency = null;
        com.dalronia.observer.TransactionObservable viewModelTransitionObservable = null;

        // Mask 0xf covers all four flags, so any cause recomputes. For example, a currency change
        // sets 0x4, and 0x4 & 0xf is 4, which is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.transitionObservable
                    viewModelTransitionObservable = viewModel.getTransitionObservable();
                }
                // With a null observable the slot stops listening to any earlier one; otherwise
                // the listener moves to the current instance.
                updateRegistration(0, viewModelTransitionObservable);


                if (viewModelTransitionObservable != null) {
                    // read viewModel.transitionObservable.currency
                    viewModelTransitionObservableCurrency = viewModelTransitionObservable.getCurrency();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The currency stays null when the view model or its observable is null, and the label
            // then shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrency, viewModelTransitionObservableCurrency);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.transitionObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.transitionObservable.currency
        flag 3 (0x8L): null
    flag mapping end*/
}
