/*
 * Holds typed references to the eleven views of the system message screen layout and offers the
 * static inflate and bind entry points for it. A concrete subclass finds each view and passes it
 * to the protected constructor, which stores them once in final public fields. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.system_message_layout, using
 * either the caller's component or DataBindingUtil's default. bind attaches to a view that has
 * already been inflated.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

public abstract class SystemMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionbar;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout linearSelectCompany;

  @NonNull
  public final ShapeRelativeLayout linearTip;

  @NonNull
  public final PullToRefreshListMenuView listview;

  @NonNull
  public final MyTabLayout mytabEnterprise;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final LeftTxtRightIconView newtitleviewAdd;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as plain View, so callers have only View methods unless they cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Parameters follow the alphabetical order of the field names; a subclass must pass its views in
   * exactly this order, since several share a type and a swap would not fail the build.
   */
  protected SystemMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarView actionbar, ImageView ivCloseTip, LinearLayout linearSelectCompany,
      ShapeRelativeLayout linearTip, PullToRefreshListMenuView listview, MyTabLayout mytabEnterprise,
      NetStatusView netStatusView, LeftTxtRightIconView newtitleviewAdd, LinearLayout rootLayout,
      TextView tvTip, View viewBg) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.ivCloseTip = ivCloseTip;
    this.linearSelectCompany = linearSelectCompany;
    this.linearTip = linearTip;
    this.listview = listview;
    this.mytabEnterprise = mytabEnterprise;
    this.netStatusView = netStatusView;
    this.newtitleviewAdd = newtitleviewAdd;
    this.rootLayout = rootLayout;
    this.tvTip = tvTip;
    this.viewBg = viewBg;
  }

  /**
   * Same as the four-argument form with DataBindingUtil's default component, which is null unless
   * the app registered one.
   */
  @NonNull
  public static SystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters, and a null root gives neither.
    return (SystemMessageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.system_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the result is detached and takes no layout parameters from a
    // container.
    return (SystemMessageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.system_message_layout, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component instead of inflating again.
   */
  public static SystemMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (SystemMessageLayoutBinding)bind(component, view, R.layout.system_message_layout);
  }
}
