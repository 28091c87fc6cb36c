/*
 * Exposes the three views of the boarding layout (a pager, a dot indicator and a next button) as
 * final fields, and holds an optional BoardingViewModel for a subclass to set. The static inflate
 * and bind methods build an instance from R.layout.activity_boarding, either by inflating the
 * layout or by wrapping a view that is already inflated. Each short form passes DataBindingUtil's
 * default binding component to the deprecated form that takes a component explicitly.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.BoardingViewModel;

public abstract class ActivityBoardingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected BoardingViewModel mViewModel;

  /**
   * The subclass resolves the views before calling this constructor; _localFieldCount tells the
   * base class how many observable fields it may track.
   */
  protected ActivityBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, WormDotsIndicator dotsIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BoardingViewModel viewModel);

  @Nullable
  public BoardingViewModel getViewModel() {
    // Stays null until a subclass's setViewModel stores a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<ActivityBoardingBinding>inflateInternal(inflater, R.layout.activity_boarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the layout is inflated without layout params from any
    // container.
    return ViewDataBinding.<ActivityBoardingBinding>inflateInternal(inflater, R.layout.activity_boarding, null, false, component);
  }

  public static ActivityBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding by this layout id, so the cast relies on view having
    // been inflated from activity_boarding.
    return (ActivityBoardingBinding)bind(component, view, R.layout.activity_boarding);
  }
}
