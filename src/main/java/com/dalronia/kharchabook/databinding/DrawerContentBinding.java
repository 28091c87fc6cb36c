/*
 * Declares typed references to each view with an id in the drawer_content layout and to the
 * MainViewModel variable that layout uses. It also provides static entry points that either
 * inflate that layout or attach to a view that is already inflated. Every entry point ends in
 * inflateInternal or bind with R.layout.drawer_content, which yields a concrete subclass. That
 * subclass locates the views and passes them to the protected constructor, which stores each one
 * exactly once.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;

public abstract class DrawerContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final RelativeLayout rlAddKb;

  @NonNull
  public final RecyclerView rvKbs;

  @NonNull
  public final TextView tvAppSetting;

  @NonNull
  public final TextView tvCreateKb;

  @NonNull
  public final TextView tvKbHeading;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final View view;

  /**
   * Holds the variable supplied through the subclass's setViewModel; getViewModel returns null
   * until it is assigned.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Subclasses must pass the views in this parameter order, since each one is stored in the field
   * of the same position and the final fields cannot be reassigned later.
   */
  protected DrawerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivPlus, RelativeLayout rlAddKb, RecyclerView rvKbs,
      TextView tvAppSetting, TextView tvCreateKb, TextView tvKbHeading, TextView tvRateApp,
      TextView tvShareApp, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivPlus = ivPlus;
    this.rlAddKb = rlAddKb;
    this.rvKbs = rvKbs;
    this.tvAppSetting = tvAppSetting;
    this.tvCreateKb = tvCreateKb;
    this.tvKbHeading = tvKbHeading;
    this.tvRateApp = tvRateApp;
    this.tvShareApp = tvShareApp;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers that pass none get the same
    // result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.drawer_content, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerContentBinding>inflateInternal(inflater, R.layout.drawer_content, null, false, component);
  }

  @NonNull
  public static DrawerContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from drawer_content, because the cast assumes bind returns a binding for
    // that layout.
    return (DrawerContentBinding)bind(component, view, R.layout.drawer_content);
  }
}
