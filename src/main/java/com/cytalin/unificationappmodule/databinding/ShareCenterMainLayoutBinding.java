/*
 * Holds typed references to the eleven views of share_center_main_layout and provides static
 * factories that inflate that layout or bind it to an existing view. The factories without a
 * component argument supply DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those overloads pass R.layout.share_center_main_layout to ViewDataBinding. The fields are final
 * and are set only by the protected constructor, which the concrete subclass calls with views it
 * has already found and cast. A caller inflates or binds once, then reads the fields directly.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class ShareCenterMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionbarview;

  @NonNull
  public final RoundImageView ivAvator;

  @NonNull
  public final LinearLayout linearActionbar;

  @NonNull
  public final LinearLayout linearOrgan;

  @NonNull
  public final LinearLayout linearSwitchCompany;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final MyTabLayout recyclerTabLayout;

  @NonNull
  public final LeftTxtRightIconView selectCompany;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewActionbarStatus;

  @NonNull
  public final NoScrollViewPagerNoLimit viewpager;

  /**
   * Assigns the eleven views in parameter order. The subclass must pass them in exactly this
   * order, because several share the LinearLayout type and a swap would still compile.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ShareCenterMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionBarView actionbarview, RoundImageView ivAvator,
      LinearLayout linearActionbar, LinearLayout linearOrgan, LinearLayout linearSwitchCompany,
      NetStatusView netStatusView, MyTabLayout recyclerTabLayout,
      LeftTxtRightIconView selectCompany, TextView title, LinearLayout viewActionbarStatus,
      NoScrollViewPagerNoLimit viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarview = actionbarview;
    this.ivAvator = ivAvator;
    this.linearActionbar = linearActionbar;
    this.linearOrgan = linearOrgan;
    this.linearSwitchCompany = linearSwitchCompany;
    this.netStatusView = netStatusView;
    this.recyclerTabLayout = recyclerTabLayout;
    this.selectCompany = selectCompany;
    this.title = title;
    this.viewActionbarStatus = viewActionbarStatus;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ShareCenterMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root is optional, and the view joins it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareCenterMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates share_center_main_layout and returns the binding that ViewDataBinding creates for
    // that layout id.
    return ViewDataBinding.<ShareCenterMainLayoutBinding>inflateInternal(inflater, R.layout.share_center_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCenterMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareCenterMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<ShareCenterMainLayoutBinding>inflateInternal(inflater, R.layout.share_center_main_layout, null, false, component);
  }

  public static ShareCenterMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCenterMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view tree that already exists. The cast is valid only when the view
    // was inflated from share_center_main_layout.
    return (ShareCenterMainLayoutBinding)bind(component, view, R.layout.share_center_main_layout);
  }
}
