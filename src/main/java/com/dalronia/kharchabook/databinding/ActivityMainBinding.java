/*
 * Keeps typed references to the fifteen id-bearing views of activity_main, plus a MainViewModel
 * property. The views are a DrawerLayout, a NavigationView, a FragmentContainerView, a
 * LinearLayout, two RelativeLayouts, seven ImageViews, a Button and a TextView. Bindings are
 * obtained by inflating activity_main or by wrapping an existing tree. The component-free
 * overloads fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass R.layout.activity_main to ViewDataBinding. The view fields are final and assigned
 * once in the constructor, while the view model is stored through the abstract setViewModel, whose
 * effect on rebinding is left to the subclass.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for the activity_main layout: the drawer, its header and bottom bar, and the nav host.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final ImageView btnAddUser;

  @NonNull
  public final ImageView btnCashIn;

  @NonNull
  public final ImageView btnCashOut;

  @NonNull
  public final ImageView btnCreateKb;

  @NonNull
  public final Button btnDeleteKb;

  @NonNull
  public final ImageView btnViewType;

  /**
   * Typed as DrawerLayout, so callers can open and close the drawer through it without a cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlDrawer;

  @NonNull
  public final TextView tvKbName;

  /**
   * Protected so a subclass's setViewModel can store into it; getViewModel reads it back.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Fifteen views in alphabetical field order; several share a type, e.g. the seven ImageViews, so
   * a swapped argument would still compile yet point a field at the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, LinearLayout bottomNav, ImageView btnAddUser, ImageView btnCashIn,
      ImageView btnCashOut, ImageView btnCreateKb, Button btnDeleteKb, ImageView btnViewType,
      DrawerLayout drawerLayout, ImageView ivMenu, ImageView ivSetting,
      FragmentContainerView navHostFragment, NavigationView navView, RelativeLayout rlDrawer,
      TextView tvKbName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomNav = bottomNav;
    this.btnAddUser = btnAddUser;
    this.btnCashIn = btnCashIn;
    this.btnCashOut = btnCashOut;
    this.btnCreateKb = btnCreateKb;
    this.btnDeleteKb = btnDeleteKb;
    this.btnViewType = btnViewType;
    this.drawerLayout = drawerLayout;
    this.ivMenu = ivMenu;
    this.ivSetting = ivSetting;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.rlDrawer = rlDrawer;
    this.tvKbName = tvKbName;
  }

  /**
   * Abstract: the subclass stores the value and decides whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is typed by the generic argument; inflateInternal does the inflation
    // with this layout id.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
