/*
 * Concrete binding for the profile settings screen. mapBindings fills a fourteen-slot array,
 * indexed by sViewsWithIds, with the root and thirteen views. The constructor casts each slot and
 * passes it to the parent. The layout has no variables, so setVariable accepts no id and
 * onFieldChange ignores changes. executeBindings only clears the dirty flag that invalidateAll
 * set.
 */
package com.dalronia.kharchabook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

public class ActivityProfileSettingBindingImpl extends ActivityProfileSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, found by its layout tag; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivProfile, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.switchBtn, 5);
        sViewsWithIds.put(R.id.tvTermService, 6);
        sViewsWithIds.put(R.id.ivDetail, 7);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 8);
        sViewsWithIds.put(R.id.ivDetail1, 9);
        sViewsWithIds.put(R.id.tvDeleteAccount, 10);
        sViewsWithIds.put(R.id.ivDetail2, 11);
        sViewsWithIds.put(R.id.tvLogout, 12);
        sViewsWithIds.put(R.id.adView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: slot 0 for the root, and slots 1 to 13 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent constructor's alphabetical parameters.
        // For example, adView is the first parameter but sits in slot 13, and etName sits in slot
        // 4.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on root
        // so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists here, so setting 0x1L marks the whole binding dirty until
                // executeBindings runs.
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
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to any view, so running the bindings is just clearing the flags.
            // After that, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
