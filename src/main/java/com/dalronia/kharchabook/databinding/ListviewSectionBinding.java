/*
 * Gives typed access to the three identified views of the list section layout and holds its
 * MainViewModel variable. Each inflate overload and bind resolves through the ViewDataBinding base
 * for R.layout.listview_section and casts the result to this type. Overloads without a component
 * argument fill in the default component and delegate to the deprecated ones.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;

public abstract class ListviewSectionBinding extends ViewDataBinding {
  @Bindable
  protected MainViewModel mViewModel;

  public final ImageView ivNoData;

  public final RelativeLayout rlNoData;

  public final RecyclerView rvTransactions;

  /**
   * The three views are assigned once and never change; a subclass must pass them as ivNoData,
   * rlNoData, rvTransactions.
   */
  protected ListviewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, RelativeLayout rlNoData, RecyclerView rvTransactions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvTransactions = rvTransactions;
  }

  /**
   * The subclass decides what storing the model does; getViewModel only returns the protected
   * field, which is null until set.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListviewSectionBinding>inflateInternal(inflater, R.layout.listview_section, root, attachToRoot, component);
  }

  @NonNull
  public static ListviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so the inflated root stands alone until the
   * caller adds it.
   */
  @Deprecated
  @NonNull
  public static ListviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListviewSectionBinding>inflateInternal(inflater, R.layout.listview_section, null, false, component);
  }

  @NonNull
  public static ListviewSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListviewSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListviewSectionBinding)bind(component, view, R.layout.listview_section);
  }
}
