/*
 * Declares typed fields for the fragment_kharcha_book layout's views and for the bindings of its
 * two included layouts, together with the MainViewModel variable. Static methods either inflate
 * the layout or bind a view that already exists. All factory methods resolve to inflateInternal or
 * bind with R.layout.fragment_kharcha_book, producing a concrete subclass. That subclass passes
 * the mapped views and child bindings into the constructor in a fixed order.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;

public abstract class FragmentKharchaBookBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout filter;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it is null until a model is
   * supplied.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * A binding object for an included layout rather than a view; its own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final ListviewSectionBinding listviewSection;

  /**
   * Binding of the second included layout; like listviewSection, it is a child binding rather than
   * a view.
   */
  @NonNull
  public final OverviewSectionBinding overviewSection;

  @NonNull
  public final RelativeLayout rlCashIn;

  @NonNull
  public final RelativeLayout rlCashOut;

  @NonNull
  public final RelativeLayout rlCashTotal;

  @NonNull
  public final TextView tvCashIn;

  @NonNull
  public final TextView tvCashInVal;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvCashOutVal;

  @NonNull
  public final TextView tvCashTotal;

  @NonNull
  public final TextView tvCashTotalVal;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvMinus;

  /**
   * Each argument is stored in the final field of the same name. A subclass that swapped two
   * arguments of the same type, such as tvCashIn and tvCashInVal, would mix up the views without
   * any error.
   */
  protected FragmentKharchaBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout filter, ConstraintLayout header, ImageView ivBack, ImageView ivNext,
      ListviewSectionBinding listviewSection, OverviewSectionBinding overviewSection,
      RelativeLayout rlCashIn, RelativeLayout rlCashOut, RelativeLayout rlCashTotal, TextView tvCashIn,
      TextView tvCashInVal, TextView tvCashOut, TextView tvCashOutVal, TextView tvCashTotal,
      TextView tvCashTotalVal, TextView tvDate, TextView tvEqual, TextView tvMinus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.header = header;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.listviewSection = listviewSection;
    this.overviewSection = overviewSection;
    this.rlCashIn = rlCashIn;
    this.rlCashOut = rlCashOut;
    this.rlCashTotal = rlCashTotal;
    this.tvCashIn = tvCashIn;
    this.tvCashInVal = tvCashInVal;
    this.tvCashOut = tvCashOut;
    this.tvCashOutVal = tvCashOutVal;
    this.tvCashTotal = tvCashTotal;
    this.tvCashTotalVal = tvCashTotalVal;
    this.tvDate = tvDate;
    this.tvEqual = tvEqual;
    this.tvMinus = tvMinus;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKharchaBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKharchaBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_kharcha_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKharchaBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKharchaBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKharchaBookBinding>inflateInternal(inflater, R.layout.fragment_kharcha_book, null, false, component);
  }

  @NonNull
  public static FragmentKharchaBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKharchaBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated fragment_kharcha_book view; the cast assumes the view came from
    // that layout.
    return (FragmentKharchaBookBinding)bind(component, view, R.layout.fragment_kharcha_book);
  }
}
