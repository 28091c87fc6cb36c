/*
 * Gives typed access to the views of the settings layout and holds its MainViewModel variable.
 * Every static inflate overload and bind ends in the ViewDataBinding base, which builds or
 * attaches the view tree for R.layout.fragment_setting and returns the concrete subclass as this
 * type. Callers then reach each view through the final fields rather than by id lookups. The view
 * model lives in a protected field that a subclass fills through the abstract setViewModel and
 * that callers read back through getViewModel.
 */
package com.dalronia.kharchabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it in setViewModel; getViewModel returns it as it is.
   */
  @Bindable
  protected MainViewModel mViewModel;

  public final EditText etName;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView iv4;

  public final ImageView iv5;

  public final ImageView ivDetail;

  public final ImageView ivEditLock;

  public final ImageView ivLock;

  public final LinearLayout llThemes;

  public final RelativeLayout rlInvite;

  public final RelativeLayout rlKbName;

  public final RelativeLayout rlMembers;

  public final RelativeLayout rlSelectCurrency;

  public final RelativeLayout rlTheme;

  public final RecyclerView rvInvite;

  public final TextView tvCurrency;

  public final TextView tvCurrencyLbl;

  public final TextView tvInviteLbl;

  public final TextView tvMembers;

  public final TextView tvNameLbl;

  public final TextView tvThemeLbl;

  /**
   * Parameters are positional, so a caller must pass each view in exactly this sequence; a swap
   * between two views of the same type compiles but wires the wrong field. The fields are final
   * and are assigned only here.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5,
      ImageView ivDetail, ImageView ivEditLock, ImageView ivLock, LinearLayout llThemes,
      RelativeLayout rlInvite, RelativeLayout rlKbName, RelativeLayout rlMembers,
      RelativeLayout rlSelectCurrency, RelativeLayout rlTheme, RecyclerView rvInvite,
      TextView tvCurrency, TextView tvCurrencyLbl, TextView tvInviteLbl, TextView tvMembers,
      TextView tvNameLbl, TextView tvThemeLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivDetail = ivDetail;
    this.ivEditLock = ivEditLock;
    this.ivLock = ivLock;
    this.llThemes = llThemes;
    this.rlInvite = rlInvite;
    this.rlKbName = rlKbName;
    this.rlMembers = rlMembers;
    this.rlSelectCurrency = rlSelectCurrency;
    this.rlTheme = rlTheme;
    this.rvInvite = rvInvite;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLbl = tvCurrencyLbl;
    this.tvInviteLbl = tvInviteLbl;
    this.tvMembers = tvMembers;
    this.tvNameLbl = tvNameLbl;
    this.tvThemeLbl = tvThemeLbl;
  }

  /**
   * The subclass decides what storing the model does; this class only keeps the value in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component; with attachToRoot false the root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_setting; the cast holds only for a view from
   * that layout.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
