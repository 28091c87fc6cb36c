/*
 * Keeps references to the two sign-in RelativeLayouts of activity_login, rlGoogle and rlFacebook,
 * together with a LoginViewModel property. A binding is made either by inflating activity_login or
 * by wrapping an already inflated tree. The component-free overloads forward to the deprecated
 * ones using DataBindingUtil's default component. The view model is set through the abstract
 * setViewModel and read back through getViewModel.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.LoginViewModel;

/**
 * Binding for the activity_login layout: the Google and Facebook sign-in rows.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFacebook;

  @NonNull
  public final RelativeLayout rlGoogle;

  /**
   * Its BR id is viewModel, 10, which the Impl's setVariable matches.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * rlFacebook comes before rlGoogle because parameters follow alphabetical field order;
   * _localFieldCount counts the observable fields the subclass tracks.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlFacebook, RelativeLayout rlGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFacebook = rlFacebook;
    this.rlGoogle = rlGoogle;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Null until setViewModel stores a value; this class never assigns it.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
