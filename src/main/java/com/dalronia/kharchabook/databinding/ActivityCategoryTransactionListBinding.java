/*
 * Keeps typed references to the views of the activity_category_transaction_list layout and gives
 * static ways to obtain one. The inflate overloads build a new view tree from that layout, while
 * bind wraps a tree that was already inflated from it. Each overload without a component argument
 * fetches DataBindingUtil's default component and passes it to the deprecated overload that takes
 * one. That overload calls into ViewDataBinding with this layout's resource id. The view fields
 * are final and filled once by the constructor, which ActivityCategoryTransactionListBindingImpl
 * calls after it has located the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;

/**
 * Binding for the activity_category_transaction_list layout: header texts, the list and the ad slot.
 */
public abstract class ActivityCategoryTransactionListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  /**
   * The view arguments come in alphabetical order of their field names, not in the order the views
   * sit in the layout, so a caller must match them by name.
   */
  protected ActivityCategoryTransactionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout adView, ImageView ivBack, RecyclerView rvCategories,
      TextView tvAmount, TextView tvDate, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ivBack = ivBack;
    this.rvCategories = rvCategories;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ActivityCategoryTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<ActivityCategoryTransactionListBinding>inflateInternal(inflater, R.layout.activity_category_transaction_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place the returned binding's root view itself.
    return ViewDataBinding.<ActivityCategoryTransactionListBinding>inflateInternal(inflater, R.layout.activity_category_transaction_list, null, false, component);
  }

  public static ActivityCategoryTransactionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryTransactionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_category_transaction_list.
    return (ActivityCategoryTransactionListBinding)bind(component, view, R.layout.activity_category_transaction_list);
  }
}
