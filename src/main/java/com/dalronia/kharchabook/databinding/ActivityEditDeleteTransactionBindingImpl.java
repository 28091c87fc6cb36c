/*
 * Keeps the currency label of the edit/delete transaction screen matched to the currency held by
 * the view model's transaction observable. Pending work is tracked as bits in mDirtyFlags.
 * setViewModel, invalidateAll and observable callbacks each set bits and request a rebind.
 * executeBindings then takes and clears them, fetches the observable again, re-registers on it and
 * sets the text. The flags are always read and changed while holding the lock on this.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityEditDeleteTransactionBindingImpl extends ActivityEditDeleteTransactionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array. Slots 0 and 1 are missing here because the
     * constructor reads them as the root and tvCurrency, the one view with bound content.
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
     * 21 is the array length, covering indices 0 through 20.
     */
    public ActivityEditDeleteTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityEditDeleteTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, for the transaction observable. Each cast
        // must fit the view at its index; for example, slot 19 is btnSave.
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
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with flag 3 alone. That suffices because executeBindings
                // checks the mask 0xf, which includes bit 3.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 10. Other ids change nothing and return false, and a wrong type passed
        // with id 10 fails the cast.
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
            // Flag 1 records that the view model itself changed. Listeners are notified, and the
            // view update is queued rather than done here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered by updateRegistration in executeBindings; a true result makes the
        // base class queue a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransitionObservable((com.dalronia.observer.TransactionObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Other property ids return false without setting a bit, so the label is not refreshed for
     * them.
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
            // The copy and the reset happen under one lock, so a change made during the update
            // sets a new bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalronia.kharchabook.viewmodels.TransactionViewModel viewModel = mViewModel;
        java.lang.String viewModelTransitionObservableCurrency = null;
        com.dalronia.observer.TransactionObservable viewModelTransitionObservable = null;

        // 0xf covers every flag, so any change recomputes. For example, invalidateAll sets 0x8,
        // and 0x8 & 0xf is 8, which is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.transitionObservable
                    viewModelTransitionObservable = viewModel.getTransitionObservable();
                }
                // Passing null drops the listener on any earlier observable; a non-null value
                // moves the listener to the current one.
                updateRegistration(0, viewModelTransitionObservable);


                if (viewModelTransitionObservable != null) {
                    // read viewModel.transitionObservable.currency
                    viewModelTransitionObservableCurrency = viewModelTransitionObservable.getCurrency();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The currency is null when the view model or its observable is null, and the label
            // then shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrency, viewModelTransitionObservableCurrency);
        }
    }
    /**
     * All bits start set, but invalidateAll in the constructor replaces them with 0x8 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.transitionObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.transitionObservable.currency
        flag 3 (0x8L): null
    flag mapping end*/
}
