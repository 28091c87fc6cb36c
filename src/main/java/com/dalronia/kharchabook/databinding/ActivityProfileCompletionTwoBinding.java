/*
 * Holds typed references to the four views of the avatar selection screen and to the view model
 * variable, and creates the binding in two ways: inflate builds new views from
 * activity_profile_completion_two, while bind wraps views already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the longer overloads, which hand
 * the layout id to ViewDataBinding. A subclass implements setViewModel and fills the view fields
 * through the constructor.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel;

/**
 * Binding for the activity_profile_completion_two layout: the avatar grid and its button.
 */
public abstract class ActivityProfileCompletionTwoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final TextView tvSelectAvatar;

  /**
   * Null until setViewModel stores a value; getViewModel returns whatever was stored last.
   */
  @Bindable
  protected ProfileCompletionTwoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The views arrive
   * already looked up from the layout, and the parameters are in alphabetical order of the view
   * ids.
   */
  protected ActivityProfileCompletionTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ImageView ivBack, RecyclerView rvAvatars,
      TextView tvSelectAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.rvAvatars = rvAvatars;
    this.tvSelectAvatar = tvSelectAvatar;
  }

  public abstract void setViewModel(@Nullable ProfileCompletionTwoViewModel viewModel);

  @Nullable
  public ProfileCompletionTwoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileCompletionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileCompletionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileCompletionTwoBinding>inflateInternal(inflater, R.layout.activity_profile_completion_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileCompletionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place the root view
    // itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileCompletionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileCompletionTwoBinding>inflateInternal(inflater, R.layout.activity_profile_completion_two, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones.
   */
  public static ActivityProfileCompletionTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileCompletionTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_profile_completion_two.
    return (ActivityProfileCompletionTwoBinding)bind(component, view, R.layout.activity_profile_completion_two);
  }
}
