/*
 * Gives typed access to the thirteen views of the profile settings screen. The binding is created
 * either by inflating activity_profile_setting or by wrapping a view already inflated from it. The
 * layout declares no view model, so callers read and write the views directly. The short inflate
 * and bind overloads pass DataBindingUtil's default component to the longer ones, which hand the
 * layout id to ViewDataBinding. A subclass looks the views up and passes them to the constructor.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

/**
 * Binding for the activity_profile_setting layout: avatar, name, notification switch and the link rows.
 */
public abstract class ActivityProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDetail1;

  @NonNull
  public final ImageView ivDetail2;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermService;

  /**
   * Parameters come in alphabetical order of the view ids, not layout order. The subclass picks
   * each one from its slot, so reordering them here means reordering the casts there as well.
   */
  protected ActivityProfileSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout adView, EditText etName, ImageView imageView,
      ImageView ivBack, ImageView ivDetail, ImageView ivDetail1, ImageView ivDetail2,
      ImageView ivProfile, Switch switchBtn, TextView tvDeleteAccount, TextView tvLogout,
      TextView tvPrivacyPolicy, TextView tvTermService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.etName = etName;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivDetail = ivDetail;
    this.ivDetail1 = ivDetail1;
    this.ivDetail2 = ivDetail2;
    this.ivProfile = ivProfile;
    this.switchBtn = switchBtn;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermService = tvTermService;
  }

  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileSettingBinding>inflateInternal(inflater, R.layout.activity_profile_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root has no parent and no layout parameters taken from a
    // container.
    return ViewDataBinding.<ActivityProfileSettingBinding>inflateInternal(inflater, R.layout.activity_profile_setting, null, false, component);
  }

  public static ActivityProfileSettingBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_profile_setting.
    return (ActivityProfileSettingBinding)bind(component, view, R.layout.activity_profile_setting);
  }
}
