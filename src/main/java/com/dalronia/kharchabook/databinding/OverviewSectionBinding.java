/*
 * Gives typed access to the views of the overview section layout and holds its MainViewModel
 * variable. The views include a pie chart from a charting library, two recycler lists, and cash-in
 * and cash-out views, several with a Member variant. Callers create the binding through the static
 * inflate overloads or attach it to an existing tree with bind. Each path resolves through the
 * ViewDataBinding base for R.layout.overview_section and casts the result. A subclass supplies the
 * views to the protected constructor and implements setViewModel, while getViewModel reads the
 * shared protected field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;

public abstract class OverviewSectionBinding extends ViewDataBinding {
  /**
   * Shared with the subclass, which writes it in setViewModel; null until then.
   */
  @Bindable
  protected MainViewModel mViewModel;

  public final TextView byCategory;

  public final TextView byMember;

  public final PieChart chart1;

  public final ImageView ivCashin;

  public final ImageView ivCashinMember;

  public final ImageView ivCashout;

  public final ImageView ivCashoutMember;

  public final ImageView ivNoData;

  public final RelativeLayout rlCashIn;

  public final RelativeLayout rlCashInMember;

  public final RelativeLayout rlCashOut;

  public final RelativeLayout rlCashOutMember;

  /**
   * Typed as ConstraintLayout, as is rlMember, unlike the other rl views, which are
   * RelativeLayout; code that works on these two must use ConstraintLayout APIs.
   */
  public final ConstraintLayout rlCategory;

  public final RelativeLayout rlChart;

  public final ConstraintLayout rlMember;

  public final RelativeLayout rlNoData;

  public final RecyclerView rvCategories;

  public final RecyclerView rvMember;

  public final TextView tvCashin;

  public final TextView tvCashinLbl;

  public final TextView tvCashinLblMember;

  public final TextView tvCashinMember;

  public final TextView tvCashout;

  public final TextView tvCashoutLbl;

  public final TextView tvCashoutLblMember;

  public final TextView tvCashoutMember;

  public final TextView tvViewAll;

  /**
   * Takes 27 views in the same order as the field declarations. Two views of the same type in
   * swapped positions, such as tvCashin and tvCashout, compile but bind the wrong fields.
   */
  protected OverviewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView byCategory, TextView byMember, PieChart chart1, ImageView ivCashin,
      ImageView ivCashinMember, ImageView ivCashout, ImageView ivCashoutMember, ImageView ivNoData,
      RelativeLayout rlCashIn, RelativeLayout rlCashInMember, RelativeLayout rlCashOut,
      RelativeLayout rlCashOutMember, ConstraintLayout rlCategory, RelativeLayout rlChart,
      ConstraintLayout rlMember, RelativeLayout rlNoData, RecyclerView rvCategories,
      RecyclerView rvMember, TextView tvCashin, TextView tvCashinLbl, TextView tvCashinLblMember,
      TextView tvCashinMember, TextView tvCashout, TextView tvCashoutLbl,
      TextView tvCashoutLblMember, TextView tvCashoutMember, TextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byCategory = byCategory;
    this.byMember = byMember;
    this.chart1 = chart1;
    this.ivCashin = ivCashin;
    this.ivCashinMember = ivCashinMember;
    this.ivCashout = ivCashout;
    this.ivCashoutMember = ivCashoutMember;
    this.ivNoData = ivNoData;
    this.rlCashIn = rlCashIn;
    this.rlCashInMember = rlCashInMember;
    this.rlCashOut = rlCashOut;
    this.rlCashOutMember = rlCashOutMember;
    this.rlCategory = rlCategory;
    this.rlChart = rlChart;
    this.rlMember = rlMember;
    this.rlNoData = rlNoData;
    this.rvCategories = rvCategories;
    this.rvMember = rvMember;
    this.tvCashin = tvCashin;
    this.tvCashinLbl = tvCashinLbl;
    this.tvCashinLblMember = tvCashinLblMember;
    this.tvCashinMember = tvCashinMember;
    this.tvCashout = tvCashout;
    this.tvCashoutLbl = tvCashoutLbl;
    this.tvCashoutLblMember = tvCashoutLblMember;
    this.tvCashoutMember = tvCashoutMember;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Abstract here; the base keeps nothing for it beyond the field that getViewModel returns.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default component; with attachToRoot false the parent only shapes layout
   * parameters.
   */
  @NonNull
  public static OverviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverviewSectionBinding>inflateInternal(inflater, R.layout.overview_section, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container until the caller
   * adds it.
   */
  @NonNull
  public static OverviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverviewSectionBinding>inflateInternal(inflater, R.layout.overview_section, null, false, component);
  }

  /**
   * Expects a view inflated from overview_section; the cast to this type depends on that.
   */
  @NonNull
  public static OverviewSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the base bind call looks up the binding for the layout id, and the
   * result is cast here.
   */
  @Deprecated
  @NonNull
  public static OverviewSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverviewSectionBinding)bind(component, view, R.layout.overview_section);
  }
}
