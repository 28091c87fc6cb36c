/*
 * Gives typed access to the views of the edit/delete transaction layout and holds the
 * TransactionViewModel bound to it. The inflate and bind factories pass this layout resource or an
 * existing view to ViewDataBinding, which builds the concrete subclass. That subclass locates each
 * view, hands it to the constructor here and implements setViewModel. The view references are
 * final and cannot change after construction.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.TransactionViewModel;

public abstract class ActivityEditDeleteTransactionBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read through getViewModel; it is null until a view
     * model is set.
     */
    @Bindable
    protected TransactionViewModel mViewModel;

    @NonNull
    public final RelativeLayout adView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView ivAmount;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCalender;

    @NonNull
    public final ImageView ivCategory;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDescription;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final EditText tvDescription;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View v;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    @NonNull
    public final View v3;

    /**
     * Arguments arrive already cast by the subclass, so their order must line up with the field
     * types. _localFieldCount tells the base class how many observable slots to track, and the
     * subclass passes 1.
     */
    protected ActivityEditDeleteTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   RelativeLayout adView, Button btnSave, EditText etAmount, ImageView ivAmount, ImageView ivBack, ImageView ivCalender,
                                                   ImageView ivCategory, ImageView ivDelete, ImageView ivDescription, RelativeLayout rlHeader, TextView tvCategory,
                                                   TextView tvCurrency, TextView tvDate, EditText tvDescription, TextView tvHeader, TextView tvName, View v, View v1,
                                                   View v2, View v3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.btnSave = btnSave;
        this.etAmount = etAmount;
        this.ivAmount = ivAmount;
        this.ivBack = ivBack;
        this.ivCalender = ivCalender;
        this.ivCategory = ivCategory;
        this.ivDelete = ivDelete;
        this.ivDescription = ivDescription;
        this.rlHeader = rlHeader;
        this.tvCategory = tvCategory;
        this.tvCurrency = tvCurrency;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
        this.tvName = tvName;
        this.v = v;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    /**
     * The implementation records the model, flags it dirty and asks for a rebind instead of
     * writing to views directly.
     */
    public abstract void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.TransactionViewModel viewModel);

    /**
     * Returns null until setViewModel is called, or after it is called with null.
     */
    @Nullable
    public TransactionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. attachToRoot true adds the inflated layout to root; with
     * false, root only provides layout parameters.
     */
    @NonNull
    public static ActivityEditDeleteTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDeleteTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and binds the inflated view tree.
        return ViewDataBinding.<ActivityEditDeleteTransactionBinding>inflateInternal(inflater, R.layout.activity_edit_delete_transaction, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditDeleteTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDeleteTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditDeleteTransactionBinding>inflateInternal(inflater, R.layout.activity_edit_delete_transaction, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; the view must be its root.
     */
    public static ActivityEditDeleteTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditDeleteTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding for this layout id and view, and the result is cast to
        // this type.
        return (ActivityEditDeleteTransactionBinding)bind(component, view, R.layout.activity_edit_delete_transaction);
    }
}
