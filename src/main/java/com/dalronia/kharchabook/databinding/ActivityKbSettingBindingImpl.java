/*
 * Implements the settings-screen binding with one two-way link: tvKbName shows the kbName of the
 * view model's KharchaBookObservable, and edits to tvKbName are written back through setKbName. A
 * long bit set, mDirtyFlags, records what changed. setViewModel, onFieldChange and invalidateAll
 * set bits and request a rebind, and executeBindings later consumes the bits to refresh the text.
 * On a full invalidation only, executeBindings also installs the text watcher. Every read and
 * write of mDirtyFlags happens under the instance lock, because change callbacks and the binding
 * pass can run at different times.
 */
package com.dalronia.kharchabook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityKbSettingBindingImpl extends ActivityKbSettingBinding  {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 and
        // 1, the root ConstraintLayout and tvKbName, are not listed here, and the constructor
        // clears their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDrawer, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivSetting, 4);
        sViewsWithIds.put(R.id.btnDeleteKb, 5);
        sViewsWithIds.put(R.id.rlKbName, 6);
        sViewsWithIds.put(R.id.tvNameLbl, 7);
        sViewsWithIds.put(R.id.etName, 8);
        sViewsWithIds.put(R.id.ivEditLock, 9);
        sViewsWithIds.put(R.id.rlTheme, 10);
        sViewsWithIds.put(R.id.tvThemeLbl, 11);
        sViewsWithIds.put(R.id.llThemes, 12);
        sViewsWithIds.put(R.id.iv1, 13);
        sViewsWithIds.put(R.id.iv2, 14);
        sViewsWithIds.put(R.id.iv3, 15);
        sViewsWithIds.put(R.id.iv4, 16);
        sViewsWithIds.put(R.id.iv5, 17);
        sViewsWithIds.put(R.id.ivLock, 18);
        sViewsWithIds.put(R.id.rlSelectCurrency, 19);
        sViewsWithIds.put(R.id.tvCurrencyLbl, 20);
        sViewsWithIds.put(R.id.tvCurrency, 21);
        sViewsWithIds.put(R.id.ivDetail, 22);
        sViewsWithIds.put(R.id.rlMembers, 23);
        sViewsWithIds.put(R.id.tvInviteLbl, 24);
        sViewsWithIds.put(R.id.tvMembers, 25);
        sViewsWithIds.put(R.id.rlInvite, 26);
        sViewsWithIds.put(R.id.rvInvite, 27);
        sViewsWithIds.put(R.id.adView, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private androidx.databinding.InverseBindingListener tvKbNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of tvKbName changes and copies that text into
        // viewModel.kharchaBookObservable through setKbName. It does nothing when either the view
        // model or its observable is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.kharchaBookObservable.kbName
            //         is viewModel.kharchaBookObservable.setKbName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvKbName);
            // localize variables for thread safety
            // viewModel
            com.dalronia.kharchabook.viewmodels.MainViewModel viewModel = mViewModel;
            // viewModel.kharchaBookObservable
            com.dalronia.observer.KharchaBookObservable viewModelKharchaBookObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.kharchaBookObservable != null
            boolean viewModelKharchaBookObservableJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKharchaBookObservable = viewModel.getKharchaBookObservable();

                viewModelKharchaBookObservableJavaLangObjectNull = (viewModelKharchaBookObservable) != (null);
                if (viewModelKharchaBookObservableJavaLangObjectNull) {




                    viewModelKharchaBookObservable.setKbName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityKbSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array: one slot for each index from 0 through 28 used in
        // sViewsWithIds and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityKbSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable field slot, local field 0, which executeBindings registers
        // on the KharchaBookObservable.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has located the views, and invalidateAll then
        // schedules the first full binding pass.
        this.mboundView0.setTag(null);
        this.tvKbName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 3 alone rather than ORing it in. executeBindings treats 0x8 as a
                // full refresh: it passes the 0xf mask, and it is the only bit that reinstalls the
                // text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit not yet consumed means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id used for viewModel, the same one announced through
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (10 == variableId) {
            setViewModel((com.dalronia.kharchabook.viewmodels.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls within the 0xf mask, so the next pass re-reads the observable and text
            // from the new model but does not reinstall the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the KharchaBookObservable registered in executeBindings. A true result
        // tells ViewDataBinding that the change matters and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKharchaBookObservable((com.dalronia.observer.KharchaBookObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKharchaBookObservable(com.dalronia.observer.KharchaBookObservable ViewModelKharchaBookObservable, int fieldId) {
        // 0: any property changed, 8: kbName changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to other properties of the observable are ignored and do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so bits set by callbacks during
            // this pass are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.dalronia.kharchabook.viewmodels.MainViewModel viewModel = mViewModel;
        // viewModel.kharchaBookObservable.kbName
        java.lang.String viewModelKharchaBookObservableKbName = null;
        // viewModel.kharchaBookObservable
        com.dalronia.observer.KharchaBookObservable viewModelKharchaBookObservable = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.kharchaBookObservable
                    viewModelKharchaBookObservable = viewModel.getKharchaBookObservable();
                }
                // Moves the listener for local field 0 to the current observable, or drops it when
                // the model or observable is null, so only the observable now shown can mark this
                // binding dirty.
                updateRegistration(0, viewModelKharchaBookObservable);


                if (viewModelKharchaBookObservable != null) {
                    // read viewModel.kharchaBookObservable.kbName
                    viewModelKharchaBookObservableKbName = viewModelKharchaBookObservable.getKbName();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With no model or observable, the text is set to null. Example: a kbName change gives
            // dirtyFlags 0x4, which passes this 0xf test but fails the 0x8 test below, so only the
            // text is updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKbName, viewModelKharchaBookObservableKbName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher carrying the inverse listener is attached only when flag 0x8 is set, as
            // happens after construction or invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvKbName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvKbNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.kharchaBookObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.kharchaBookObservable.kbName
        flag 3 (0x8L): null
    flag mapping end*/
}
