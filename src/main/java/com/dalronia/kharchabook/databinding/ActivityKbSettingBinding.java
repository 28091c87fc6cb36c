/*
 * Holds typed references to the views of the activity_kb_setting layout and the MainViewModel
 * bound to it, and builds instances either by inflating that layout or by attaching to a view
 * already inflated from it. The plain inflate and bind overloads fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass R.layout.activity_kb_setting to
 * ViewDataBinding. The view fields are final and set once by the constructor. The view model is
 * the only mutable state: the subclass's setViewModel writes it and getViewModel reads it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.viewmodels.MainViewModel;

public abstract class ActivityKbSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final Button btnDeleteKb;

  @NonNull
  public final EditText etName;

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
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivEditLock;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final RelativeLayout rlDrawer;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final RelativeLayout rlKbName;

  @NonNull
  public final RelativeLayout rlMembers;

  @NonNull
  public final RelativeLayout rlSelectCurrency;

  @NonNull
  public final RelativeLayout rlTheme;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyLbl;

  @NonNull
  public final TextView tvInviteLbl;

  @NonNull
  public final TextView tvKbName;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvNameLbl;

  @NonNull
  public final TextView tvThemeLbl;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and only stores them; _localFieldCount
   * tells ViewDataBinding how many observable objects the subclass will watch.
   */
  protected ActivityKbSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adView, Button btnDeleteKb, EditText etName, ImageView iv1, ImageView iv2,
      ImageView iv3, ImageView iv4, ImageView iv5, ImageView ivBack, ImageView ivDetail,
      ImageView ivEditLock, ImageView ivLock, ImageView ivSetting, LinearLayout llThemes,
      RelativeLayout rlDrawer, RelativeLayout rlInvite, RelativeLayout rlKbName,
      RelativeLayout rlMembers, RelativeLayout rlSelectCurrency, RelativeLayout rlTheme,
      RecyclerView rvInvite, TextView tvCurrency, TextView tvCurrencyLbl, TextView tvInviteLbl,
      TextView tvKbName, TextView tvMembers, TextView tvNameLbl, TextView tvThemeLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnDeleteKb = btnDeleteKb;
    this.etName = etName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivBack = ivBack;
    this.ivDetail = ivDetail;
    this.ivEditLock = ivEditLock;
    this.ivLock = ivLock;
    this.ivSetting = ivSetting;
    this.llThemes = llThemes;
    this.rlDrawer = rlDrawer;
    this.rlInvite = rlInvite;
    this.rlKbName = rlKbName;
    this.rlMembers = rlMembers;
    this.rlSelectCurrency = rlSelectCurrency;
    this.rlTheme = rlTheme;
    this.rvInvite = rvInvite;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLbl = tvCurrencyLbl;
    this.tvInviteLbl = tvInviteLbl;
    this.tvKbName = tvKbName;
    this.tvMembers = tvMembers;
    this.tvNameLbl = tvNameLbl;
    this.tvThemeLbl = tvThemeLbl;
  }

  /**
   * ActivityKbSettingBindingImpl stores the model, marks the binding dirty and requests a rebind,
   * so the views refresh on the next binding pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false by going through the component overload below,
   * so the caller places the returned root view.
   */
  @NonNull
  public static ActivityKbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form, but the caller supplies a parent for layout parameters and
   * chooses whether the view is attached to it.
   */
  @NonNull
  public static ActivityKbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the actual inflation for the parent-aware overloads, handing the layout id, parent,
   * attach flag and component to ViewDataBinding.inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityKbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKbSettingBinding>inflateInternal(inflater, R.layout.activity_kb_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityKbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKbSettingBinding>inflateInternal(inflater, R.layout.activity_kb_setting, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from activity_kb_setting instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityKbSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKbSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for
    // R.layout.activity_kb_setting.
    return (ActivityKbSettingBinding)bind(component, view, R.layout.activity_kb_setting);
  }
}
