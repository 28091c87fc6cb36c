/*
 * Gives typed access to the views of the edit/delete cash-out transaction layout and holds the
 * TransactionViewModel bound to it. The static inflate and bind factories hand the layout resource
 * or an existing view to ViewDataBinding, which builds the concrete subclass. That subclass
 * locates the views, passes them to the constructor here and implements setViewModel. Each view
 * reference is final, so it stays fixed for the life of the binding.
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

public abstract class ActivityEditDeleteCashOutTransactionBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * view model is set.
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
     * The subclass calls this with views already cast from its lookup array, so the argument order
     * must match the field types one for one. _localFieldCount is the number of observable slots
     * the base class tracks, and the subclass passes 1.
     */
    protected ActivityEditDeleteCashOutTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                          RelativeLayout adView, Button btnSave, EditText etAmount, ImageView ivAmount, ImageView ivBack, ImageView ivCalender,
                                                          ImageView ivCategory, ImageView ivDelete, ImageView ivDescription, RelativeLayout rlHeader, TextView tvCategory,
                                                          TextView tvCurrency, TextView tvDate, EditText tvDescription, TextView tvHeader, TextView tvName, View v,
                                                          View v1, View v2, View v3) {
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
     * The implementation stores the model, marks it dirty and schedules a rebind rather than
     * updating views at once.
     */
    public abstract void setViewModel(@Nullable com.dalronia.kharchabook.viewmodels.TransactionViewModel viewModel);

    /**
     * Returns null before setViewModel runs, or after it is given null.
     */
    @Nullable
    public TransactionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated layout is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityEditDeleteCashOutTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDeleteCashOutTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout resource and binds the resulting view tree.
        return ViewDataBinding.<ActivityEditDeleteCashOutTransactionBinding>inflateInternal(inflater, R.layout.activity_edit_delete_cash_out_transaction, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditDeleteCashOutTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is detached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDeleteCashOutTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditDeleteCashOutTransactionBinding>inflateInternal(inflater, R.layout.activity_edit_delete_cash_out_transaction, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; the view passed must be that layout's
     * root.
     */
    public static ActivityEditDeleteCashOutTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditDeleteCashOutTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id and view, and the result is cast
        // to this type.
        return (ActivityEditDeleteCashOutTransactionBinding)bind(component, view, R.layout.activity_edit_delete_cash_out_transaction);
    }
}
