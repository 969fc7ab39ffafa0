/*
 * Gives typed access to the four views of guest_company_main_layout (action bar, network status
 * view, tab layout and pager) and supplies static ways to inflate that layout or bind it to an
 * existing view. The overloads without a component delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those in turn call ViewDataBinding with
 * R.layout.guest_company_main_layout. The subclass supplies the resolved views through the
 * protected constructor.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;

public abstract class GuestCompanyMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionbarview;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final MyTabLayout recyclerTabLayout;

  @NonNull
  public final NoScrollViewPagerNoLimit viewpager;

  /**
   * Only stores the views it is given. _localFieldCount goes straight to ViewDataBinding, and the
   * subclass passes 0.
   */
  protected GuestCompanyMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionBarView actionbarview, NetStatusView netStatusView,
      MyTabLayout recyclerTabLayout, NoScrollViewPagerNoLimit viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarview = actionbarview;
    this.netStatusView = netStatusView;
    this.recyclerTabLayout = recyclerTabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static GuestCompanyMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, root only serves for layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuestCompanyMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates guest_company_main_layout and lets ViewDataBinding create the binding class
    // registered for that layout.
    return ViewDataBinding.<GuestCompanyMainLayoutBinding>inflateInternal(inflater, R.layout.guest_company_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GuestCompanyMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuestCompanyMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
    // root.
    return ViewDataBinding.<GuestCompanyMainLayoutBinding>inflateInternal(inflater, R.layout.guest_company_main_layout, null, false, component);
  }

  public static GuestCompanyMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestCompanyMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree from guest_company_main_layout. The cast holds only if the view
    // was inflated from that layout.
    return (GuestCompanyMainLayoutBinding)bind(component, view, R.layout.guest_company_main_layout);
  }
}
