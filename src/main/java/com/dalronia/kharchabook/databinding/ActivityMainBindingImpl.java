/*
 * Binds the main activity's layout to MainViewModel with the same dirty-flag scheme as
 * ActivityKbSettingBindingImpl. The layout is a DrawerLayout root holding a NavigationView with an
 * included drawer_content layout, and tvKbName shows and writes back the kbName of the model's
 * KharchaBookObservable. The included layout has its own DrawerContentBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it, so parent and
 * child refresh together. setViewModel, onFieldChange and invalidateAll set the flag bits, and
 * executeBindings consumes them under the instance lock.
 */
package com.dalronia.kharchabook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 16 slots. setIncludes says the view in slot 2, navView, includes
        // drawer_content, whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"drawer_content"},
            new int[] {3},
            new int[] {R.layout.drawer_content});
        // Slots 0 to 3 are not listed: 0 is drawerLayout, 1 is tvKbName, 2 is navView and 3 is the
        // included binding, and the constructor handles all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDrawer, 4);
        sViewsWithIds.put(R.id.ivMenu, 5);
        sViewsWithIds.put(R.id.ivSetting, 6);
        sViewsWithIds.put(R.id.btnDeleteKb, 7);
        sViewsWithIds.put(R.id.nav_host_fragment, 8);
        sViewsWithIds.put(R.id.bottomNav, 9);
        sViewsWithIds.put(R.id.btnViewType, 10);
        sViewsWithIds.put(R.id.btnCashIn, 11);
        sViewsWithIds.put(R.id.btnCreateKb, 12);
        sViewsWithIds.put(R.id.btnCashOut, 13);
        sViewsWithIds.put(R.id.btnAddUser, 14);
        sViewsWithIds.put(R.id.adView, 15);
    }
    // views
    @NonNull
    private final com.dalronia.kharchabook.databinding.DrawerContentBinding mboundView2;
    // listeners
    @Nullable
    private androidx.databinding.InverseBindingListener tvKbNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the text of tvKbName into the model's KharchaBookObservable through setKbName,
        // skipping the write when the model or its observable is null.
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

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 matches the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is declared and used for the KharchaBookObservable;
        // drawerLayout, the root, comes from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.drawerLayout.setTag(null);
        this.mboundView2 = (com.dalronia.kharchabook.databinding.DrawerContentBinding) bindings[3];
        // Makes this binding the parent of the drawer_content binding, so the child's rebind
        // requests are routed through this binding.
        setContainedBinding(this.mboundView2);
        this.navView.setTag(null);
        this.tvKbName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 marks a full refresh for this binding. The child is invalidated
                // separately because it keeps its own flags.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so the result is true if either binding
        // is dirty.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the viewModel variable id, matching notifyPropertyChanged. Other ids set nothing
        // and return false.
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
            // Bit 0x2 makes the next pass re-read the observable and text from the new model
            // without reinstalling the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows the same
        // lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from the helper tells ViewDataBinding that a rebind is needed; changes to
        // anything other than local field 0 are ignored.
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
        // Property ids other than 0 and 8 leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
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
                // Keeps the listener on whichever observable the current model holds, and drops it
                // when there is none.
                updateRegistration(0, viewModelKharchaBookObservable);


                if (viewModelKharchaBookObservable != null) {
                    // read viewModel.kharchaBookObservable.kbName
                    viewModelKharchaBookObservableKbName = viewModelKharchaBookObservable.getKbName();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A null model or observable clears the text; any of the four flags reaches this
            // update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKbName, viewModelKharchaBookObservableKbName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidation, flag 0x8, attaches the watcher that feeds the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvKbName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvKbNameandroidTextAttrChanged);
        }
        // Runs the included binding's pending bindings after this binding's own, within the same
        // pass.
        executeBindingsOn(mboundView2);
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
