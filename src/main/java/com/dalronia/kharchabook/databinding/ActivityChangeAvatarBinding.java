/*
 * Keeps typed references to the activity_change_avatar views: the back image, the avatar
 * RecyclerView, the next button and the ad container. New trees come from the inflate overloads
 * and existing ones from bind. The overloads without a component fetch DataBindingUtil's default
 * and forward to the deprecated ones, which pass this layout's resource id to ViewDataBinding.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;

/**
 * Binding for the activity_change_avatar layout: the avatar grid, its button and the ad slot.
 */
public abstract class ActivityChangeAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAvatars;

  /**
   * Parameters follow alphabetical field order; _localFieldCount is the number of observable
   * fields, which the subclass sets to 0.
   */
  protected ActivityChangeAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, Button btnNext, ImageView ivBack, RecyclerView rvAvatars) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.rvAvatars = rvAvatars;
  }

  @NonNull
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null root leaves the new view detached whatever attachToRoot says.
    return ViewDataBinding.<ActivityChangeAvatarBinding>inflateInternal(inflater, R.layout.activity_change_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeAvatarBinding>inflateInternal(inflater, R.layout.activity_change_avatar, null, false, component);
  }

  public static ActivityChangeAvatarBinding bind(@NonNull View view) {
    // No view is inflated here; the tree passed in is searched for this layout's views and
    // wrapped.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_change_avatar.
    return (ActivityChangeAvatarBinding)bind(component, view, R.layout.activity_change_avatar);
  }
}
