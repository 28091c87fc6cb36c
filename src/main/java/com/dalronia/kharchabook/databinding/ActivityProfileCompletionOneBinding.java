/*
 * Holds typed references to the views of activity_profile_completion_one together with the bound
 * ProfileCompletionOneViewModel. It creates instances either by inflating that layout or by
 * attaching to a view already inflated from it. The plain inflate and bind overloads fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.activity_profile_completion_one to ViewDataBinding.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.ProfileCompletionOneViewModel;

public abstract class ActivityProfileCompletionOneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final View v;

  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel returns the field as
   * it is.
   */
  @Bindable
  protected ProfileCompletionOneViewModel mViewModel;

  /**
   * Only stores the views it is given; _localFieldCount is passed on to ViewDataBinding as the
   * number of observable objects the subclass will watch.
   */
  protected ActivityProfileCompletionOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, EditText etName, TextView tvDetail, TextView tvHeading,
      View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etName = etName;
    this.tvDetail = tvDetail;
    this.tvHeading = tvHeading;
    this.v = v;
  }

  /**
   * Left to the subclass, which decides how a new model marks the views for rebinding.
   */
  public abstract void setViewModel(@Nullable ProfileCompletionOneViewModel viewModel);

  @Nullable
  public ProfileCompletionOneViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent and without attaching, leaving placement of the root view to the
   * caller.
   */
  @NonNull
  public static ActivityProfileCompletionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileCompletionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileCompletionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileCompletionOneBinding>inflateInternal(inflater, R.layout.activity_profile_completion_one, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProfileCompletionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileCompletionOneBinding>inflateInternal(inflater, R.layout.activity_profile_completion_one, null, false, component);
  }

  /**
   * Attaches to views already inflated from this layout rather than creating new ones.
   */
  @NonNull
  public static ActivityProfileCompletionOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileCompletionOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returned the binding class registered for this layout
    // id.
    return (ActivityProfileCompletionOneBinding)bind(component, view, R.layout.activity_profile_completion_one);
  }
}
