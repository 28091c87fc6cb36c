/*
 * Binds the cash-out layout so that tvCurrency shows the currency of the view model's transaction
 * observable and follows its changes. Setting the view model, or a change reported by the
 * observable, ORs a bit into mDirtyFlags and leads to a rebind. executeBindings then takes and
 * zeroes the bits under the lock. It walks viewModel to getTransitionObservable() to
 * getCurrency(), keeps the observable registered as local field 0, and sets the text. The lock on
 * this object guards every access to the flags.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityCashOutBindingImpl extends ActivityCashOutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slots in the array that mapBindings fills. Slot 0 is the root, and slot 1,
        // which is not listed, is tvCurrency according to the casts in the constructor.
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.ivCategory, 5);
        sViewsWithIds.put(R.id.tvCategory, 6);
        sViewsWithIds.put(R.id.v, 7);
        sViewsWithIds.put(R.id.ivAmount, 8);
        sViewsWithIds.put(R.id.etAmount, 9);
        sViewsWithIds.put(R.id.v1, 10);
        sViewsWithIds.put(R.id.ivCalender, 11);
        sViewsWithIds.put(R.id.tvDate, 12);
        sViewsWithIds.put(R.id.v2, 13);
        sViewsWithIds.put(R.id.ivDescription, 14);
        sViewsWithIds.put(R.id.tvDescription, 15);
        sViewsWithIds.put(R.id.v3, 16);
        sViewsWithIds.put(R.id.btnAdd, 17);
        sViewsWithIds.put(R.id.adView, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCashOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 19: the root, tvCurrency, and the 17 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCashOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 observed field gives the transaction observable its slot 0. The array
        // slots are cast in the superclass's parameter order; for example, bindings[9] becomes
        // etAmount and bindings[1] becomes tvCurrency.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvCurrency's tag is reset to null after mapping, the same as the root's.
        this.tvCurrency.setTag(null);
        setRootTag(root);
        // Marking everything pending means the first pass fills tvCurrency.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 (0x8L) is set, which still passes the mask 0xf test, so the first
                // pass reads the whole chain.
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

    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.TransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed so that earlier pending bits are not lost.
            mDirtyFlags |= 0x2L;
        }
        // Reports variable 10, viewModel, as changed to this binding's listeners.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other id returns false.
                return onChangeViewModelTransitionObservable((com.dalronia.observer.TransactionObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTransitionObservable(com.dalronia.observer.TransactionObservable ViewModelTransitionObservable, int fieldId) {
        // 0 means every property changed, 5 is the currency property
        if (fieldId == 0) {
            synchronized(this) {
                // An all-properties change sets flag 0 (0x1L). Returning true asks the base class
                // for a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                // A currency-only change sets flag 2 (0x4L).
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to other properties of the observable do not cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock keeps any bit raised during
            // the view writes for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTransitionObservableCurrency = null;
        com.dalronia.observer.TransactionObservable viewModelTransitionObservable = null;
        com.dalronia.kharchabook.viewmodels.TransactionViewModel viewModel = mViewModel;

        // Any of the four flag bits passes the mask 0xf test. For example, a model swap sets 0x2,
        // and 0x2 & 0xf = 2, so a new observable and its currency are read.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.transitionObservable
                    viewModelTransitionObservable = viewModel.getTransitionObservable();
                }
            // This is called even with null. The registration at slot 0 is replaced each time, so
            // only the current model's observable can trigger rebinds.
            updateRegistration(0, viewModelTransitionObservable);


                if (viewModelTransitionObservable != null) {
                    // read viewModel.transitionObservable.currency
                    viewModelTransitionObservableCurrency = viewModelTransitionObservable.getCurrency();
                }
        }
        // The test matches the read above, so the text is written whenever the currency was
        // re-read.
        if ((dirtyFlags & 0xfL) != 0) {

            // If the view model or the observable is missing, the currency is null and the text is
            // set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrency, viewModelTransitionObservableCurrency);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.transitionObservable._all
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.transitionObservable.currency
        flag 3 (0x8L): null
    flag mapping end*/
}
