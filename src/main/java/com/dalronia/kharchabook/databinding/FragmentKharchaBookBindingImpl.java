/*
 * Keeps the fragment_kharcha_book views in step with the KharchaBookObservable held by a
 * MainViewModel, and writes edits to the cash-in text back into that observable. Observable
 * changes arrive through onFieldChange, which sets bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock, re-reads only the properties whose bits are set, and pushes
 * them into four TextViews. The two included layouts have their own bindings, which this class
 * invalidates, checks for pending work, hands the lifecycle owner to, and executes after its own
 * views. Local field 0 is the observable, and fields 1 and 2 are the included bindings.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class FragmentKharchaBookBindingImpl extends FragmentKharchaBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: the root at 0, four expression-bound TextViews at 1 to 4, the two includes at
        // 5 and 6, and the id-mapped views at 7 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The includes sit directly inside the root in slot 0; names, slots and layouts are
        // matched by position across the three arrays.
        sIncludes.setIncludes(0, 
            new String[] {"listview_section", "overview_section"},
            new int[] {5, 6},
            new int[] {R.layout.listview_section,
                R.layout.overview_section});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.rlCashIn, 8);
        sViewsWithIds.put(R.id.tvCashIn, 9);
        sViewsWithIds.put(R.id.tvMinus, 10);
        sViewsWithIds.put(R.id.rlCashOut, 11);
        sViewsWithIds.put(R.id.tvCashOut, 12);
        sViewsWithIds.put(R.id.tvEqual, 13);
        sViewsWithIds.put(R.id.rlCashTotal, 14);
        sViewsWithIds.put(R.id.tvCashTotal, 15);
        sViewsWithIds.put(R.id.filter, 16);
        sViewsWithIds.put(R.id.ivBack, 17);
        sViewsWithIds.put(R.id.ivNext, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvCashInValandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvCashInVal's text changes. It reads the current text and passes it to
        // setCashIn only if both the view model and its observable are non-null; otherwise the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.kharchaBookObservable.cashIn
            //         is viewModel.kharchaBookObservable.setCashIn((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCashInVal);
            // localize variables for thread safety
            // viewModel
            com.dalronia.kharchabook.viewmodels.MainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.kharchaBookObservable
            com.dalronia.observer.KharchaBookObservable viewModelKharchaBookObservable1 = null;
            // viewModel.kharchaBookObservable != null
            boolean viewModelKharchaBookObservableJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKharchaBookObservable1 = viewModel.getKharchaBookObservable();

                viewModelKharchaBookObservableJavaLangObjectNull = (viewModelKharchaBookObservable1) != (null);
                if (viewModelKharchaBookObservableJavaLangObjectNull) {

                    viewModelKharchaBookObservable1.setCashIn(((String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentKharchaBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must match the slot count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentKharchaBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: 0 for the observable, and 1 and 2 for the included bindings, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.dalronia.kharchabook.databinding.ListviewSectionBinding) bindings[5]
            , (com.dalronia.kharchabook.databinding.OverviewSectionBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Marks listviewSection as contained in this binding; overviewSection gets the same below.
        setContainedBinding(this.listviewSection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.overviewSection);
        // Slots 1 to 4 have no entry in sViewsWithIds, so mapping locates them through their tags;
        // the tags are cleared once the views are found.
        this.tvCashInVal.setTag(null);
        this.tvCashOutVal.setTag(null);
        this.tvCashTotalVal.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the flag tied to no variable. Every mask in executeBindings includes
                // it, so the next pass sets all four texts and installs the text watcher.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, so a full refresh also reaches the included layouts'
        // views.
        listviewSection.invalidateAll();
        overviewSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, even when this binding's own flags are
        // clear.
        if (listviewSection.hasPendingBindings()) {
            return true;
        }
        if (overviewSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: id of the viewModel variable
        if (10 == variableId) {
            // Only id 10 is handled; any other id returns false.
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
            // 0x8 is the viewModel flag. All four value masks include it, so a new model re-reads
            // every property.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that property 10 changed, then schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to both included bindings, so they follow the lifecycle this
        // binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        listviewSection.setLifecycleOwner(lifecycleOwner);
        overviewSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the numbering given to the superclass constructor; any unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKharchaBookObservable((com.dalronia.observer.KharchaBookObservable) object, fieldId);
            case 1 :
                return onChangeListviewSection((com.dalronia.kharchabook.databinding.ListviewSectionBinding) object, fieldId);
            case 2 :
                return onChangeOverviewSection((com.dalronia.kharchabook.databinding.OverviewSectionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the five field ids handled below. Any other property change sets no
     * bit and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelKharchaBookObservable(com.dalronia.observer.KharchaBookObservable ViewModelKharchaBookObservable, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 2: cashIn
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 3: cashOut
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 9: total
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 6: date
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListviewSection(ListviewSectionBinding ListviewSection, int fieldId) {
        // Only a whole-object change (field 0) sets 0x2. None of the text masks in executeBindings
        // include that bit, so it only keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewSection(OverviewSectionBinding OverviewSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and resetting under the lock means changes that arrive during the pass set
        // fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashIn = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableTotal = null;
        com.dalronia.kharchabook.viewmodels.MainViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashOut = null;
        com.dalronia.observer.KharchaBookObservable viewModelKharchaBookObservable = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableDate = null;

        // 0x1f9 covers every flag except the two included bindings (0x2 and 0x4), so a change that
        // touches only an included binding skips reading the observable.
        if ((dirtyFlags & 0x1f9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.kharchaBookObservable
                    viewModelKharchaBookObservable = viewModel.getKharchaBookObservable();
                }
                // Re-points local field 0 at the current observable, so a new model's observable
                // is the one watched; with null, nothing is watched.
                updateRegistration(0, viewModelKharchaBookObservable);

                // 0x149 covers the observable (0x1), viewModel (0x8), total (0x40) and the
                // full-refresh flag (0x100). For example, a cashIn change sets only 0x10; 0x10 &
                // 0x149 is 0, so total is not re-read.
                if ((dirtyFlags & 0x149L) != 0) {

                        // A null model or observable leaves the value null, and setText below then
                        // writes that null to the view.
                        if (viewModelKharchaBookObservable != null) {
                            // read viewModel.kharchaBookObservable.total
                            androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableTotal = viewModelKharchaBookObservable.getTotal();
                        }
                }
                // 0x129 tests cashOut's bit 0x20 alongside the shared 0x1, 0x8 and 0x100; 0x119
                // and 0x189 below do the same for cashIn (0x10) and date (0x80).
                if ((dirtyFlags & 0x129L) != 0) {

                        if (viewModelKharchaBookObservable != null) {
                            // read viewModel.kharchaBookObservable.cashOut
                            androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashOut = viewModelKharchaBookObservable.getCashOut();
                        }
                }
                if ((dirtyFlags & 0x119L) != 0) {

                        if (viewModelKharchaBookObservable != null) {
                            // read viewModel.kharchaBookObservable.cashIn
                            androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashIn = viewModelKharchaBookObservable.getCashIn();
                        }
                }
                if ((dirtyFlags & 0x189L) != 0) {

                        if (viewModelKharchaBookObservable != null) {
                            // read viewModel.kharchaBookObservable.date
                            androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableDate = viewModelKharchaBookObservable.getDate();
                        }
                }
        }
        // Uses the same mask as the read above, so a view is written only when its value was
        // re-read. With 0x10 set, 0x10 & 0x119 = 0x10, so tvCashInVal is updated.
        if ((dirtyFlags & 0x119L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashInVal, androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashIn);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only the full-refresh flag installs the watcher, so it is attached once per
            // invalidateAll rather than on every change. Of the callbacks, only the inverse
            // listener is supplied.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCashInVal, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCashInValandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x129L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashOutVal, androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableCashOut);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashTotalVal, androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableTotal);
        }
        if ((dirtyFlags & 0x189L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, androidxDatabindingViewDataBindingSafeUnboxViewModelKharchaBookObservableDate);
        }
        // The included bindings run after this binding's own views have been written.
        executeBindingsOn(listviewSection);
        executeBindingsOn(overviewSection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.kharchaBookObservable
        flag 1 (0x2L): listviewSection
        flag 2 (0x4L): overviewSection
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.kharchaBookObservable.cashIn
        flag 5 (0x20L): viewModel.kharchaBookObservable.cashOut
        flag 6 (0x40L): viewModel.kharchaBookObservable.total
        flag 7 (0x80L): viewModel.kharchaBookObservable.date
        flag 8 (0x100L): null
    flag mapping end*/
}
