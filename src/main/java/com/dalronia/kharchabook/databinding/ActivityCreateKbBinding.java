/*
 * Keeps typed references to the thirteen id-bearing views of activity_create_kb: an EditText, five
 * ImageViews iv1 to iv5 plus ivBack, a LinearLayout, three RelativeLayouts, a TextView and a
 * Button. Bindings are made by inflating that layout or by wrapping a tree already built from it.
 * Every overload without a component fetches DataBindingUtil's default component and forwards to
 * the deprecated overload that takes one. The fields are final and assigned once in the
 * constructor.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.R;

/**
 * Binding for the activity_create_kb layout: name, theme row, currency row and the create button.
 */
public abstract class ActivityCreateKbBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final Button btnCreateKb;

  @NonNull
  public final EditText etName;

  /**
   * iv1 to iv5 arrive from slots 5 to 9 of the Impl's bindings array, in that order.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final RelativeLayout rlSelectCurrency;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvCurrency;

  /**
   * Thirteen views follow the three base arguments, ordered by field name; swapping two arguments
   * of the same type, such as two ImageViews, would compile yet bind the wrong views.
   */
  protected ActivityCreateKbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, Button btnCreateKb, EditText etName, ImageView iv1, ImageView iv2,
      ImageView iv3, ImageView iv4, ImageView iv5, ImageView ivBack, LinearLayout llThemes,
      RelativeLayout rlSelectCurrency, RelativeLayout rlView, TextView tvCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnCreateKb = btnCreateKb;
    this.etName = etName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivBack = ivBack;
    this.llThemes = llThemes;
    this.rlSelectCurrency = rlSelectCurrency;
    this.rlView = rlView;
    this.tvCurrency = tvCurrency;
  }

  @NonNull
  public static ActivityCreateKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the tree from R.layout.activity_create_kb and returns the binding
    // attached to its root.
    return ViewDataBinding.<ActivityCreateKbBinding>inflateInternal(inflater, R.layout.activity_create_kb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateKbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ActivityCreateKbBinding>inflateInternal(inflater, R.layout.activity_create_kb, null, false, component);
  }

  public static ActivityCreateKbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateKbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from activity_create_kb.
    return (ActivityCreateKbBinding)bind(component, view, R.layout.activity_create_kb);
  }
}
