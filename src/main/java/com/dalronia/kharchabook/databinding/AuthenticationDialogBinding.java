/*
 * Gives typed access to the seven views of the authentication dialog, two RelativeLayout rows and
 * five TextViews, and carries a LoginViewModel variable for the layout. inflate creates the views
 * from authentication_dialog, and bind wraps views already inflated from it. The overloads without
 * a component pass DataBindingUtil's default component to the longer ones. A subclass implements
 * setViewModel and supplies the views through the constructor.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.LoginViewModel;

/**
 * Binding for the authentication_dialog layout: the two sign-in rows and their texts.
 */
public abstract class AuthenticationDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFacebook;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvTermsCondition;

  /**
   * Null until a view model is set; getViewModel returns the value stored last.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive already looked up, in alphabetical order of their ids. A subclass must cast
   * each of its slots in this same order.
   */
  protected AuthenticationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlFacebook, RelativeLayout rlGoogle, TextView tvDetail, TextView tvFacebook,
      TextView tvGoogle, TextView tvHeading, TextView tvTermsCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFacebook = rlFacebook;
    this.rlGoogle = rlGoogle;
    this.tvDetail = tvDetail;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvHeading = tvHeading;
    this.tvTermsCondition = tvTermsCondition;
  }

  /**
   * Left to the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog's views are added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationDialogBinding>inflateInternal(inflater, R.layout.authentication_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits a dialog that sets the returned root as its content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthenticationDialogBinding>inflateInternal(inflater, R.layout.authentication_dialog, null, false, component);
  }

  public static AuthenticationDialogBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from authentication_dialog.
    return (AuthenticationDialogBinding)bind(component, view, R.layout.authentication_dialog);
  }
}
