/*
 * Exposes every view of the cash-in layout as a final field: the header row, back button,
 * category, amount entry, date, description input, add button, ad container, and four plain View
 * fields v to v3. It also holds an optional TransactionViewModel for a subclass to set. The static
 * inflate and bind methods create an instance from R.layout.activity_cash_in, either by inflating
 * the layout or by wrapping an existing view. The short forms supply DataBindingUtil's default
 * component to the deprecated forms that take one explicitly.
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

public abstract class ActivityCashInBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final Button btnAdd;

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
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @Bindable
  protected TransactionViewModel mViewModel;

  /**
   * The subclass must pass views in exactly this parameter order. Many parameters share a type,
   * such as the five ImageViews and the four Views, so swapping two of them would still compile
   * but wire the wrong view to a field.
   */
  protected ActivityCashInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, Button btnAdd, EditText etAmount, ImageView ivAmount, ImageView ivBack,
      ImageView ivCalender, ImageView ivCategory, ImageView ivDescription,
      RelativeLayout rlHeader, TextView tvCategory, TextView tvCurrency, TextView tvDate,
      EditText tvDescription, TextView tvHeader, View v, View v1, View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnAdd = btnAdd;
    this.etAmount = etAmount;
    this.ivAmount = ivAmount;
    this.ivBack = ivBack;
    this.ivCalender = ivCalender;
    this.ivCategory = ivCategory;
    this.ivDescription = ivDescription;
    this.rlHeader = rlHeader;
    this.tvCategory = tvCategory;
    this.tvCurrency = tvCurrency;
    this.tvDate = tvDate;
    // The field is typed as an EditText, not a TextView, so the description is editable input.
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.v = v;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  public abstract void setViewModel(@Nullable TransactionViewModel viewModel);

  @Nullable
  public TransactionViewModel getViewModel() {
    // Returns null until a subclass's setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params, and the new root view is not
    // added to it.
    return ViewDataBinding.<ActivityCashInBinding>inflateInternal(inflater, R.layout.activity_cash_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so it gets no layout params from any container.
    return ViewDataBinding.<ActivityCashInBinding>inflateInternal(inflater, R.layout.activity_cash_in, null, false, component);
  }

  public static ActivityCashInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashInBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by the activity_cash_in layout id, so the cast relies on
    // view having come from that layout.
    return (ActivityCashInBinding)bind(component, view, R.layout.activity_cash_in);
  }
}
