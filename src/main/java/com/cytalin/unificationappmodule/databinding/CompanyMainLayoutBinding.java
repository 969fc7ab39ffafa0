/*
 * Holds the company_main_layout views as final fields, set once by the constructor for screens to
 * use directly. The layout declares no variables. CompanyMainLayoutBindingImpl supplies the views
 * from its slot array.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

/** Binding for R.layout.company_main_layout (no variables). */
public abstract class CompanyMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionbarview;

  @NonNull
  public final LinearLayout linearIdentity;

  @NonNull
  public final LinearLayout linearIndexWebviewAuth;

  @NonNull
  public final NetStatusView netStatusView;

  /**
   * The one view the subclass writes to, colouring its indicator and selected text from the theme.
   */
  @NonNull
  public final MyTabLayout recyclerTabLayout;

  @NonNull
  public final FrameLayout relNativeData;

  @NonNull
  public final LinearLayout relShowData;

  @NonNull
  public final PullToRefreshScrollView scrollView;

  @NonNull
  public final NoScrollViewPagerNoLimit viewpager;

  /**
   * The subclass must pass each slot's view in this parameter order; a wrong type throws at the
   * cast, but a same-typed view in the wrong position binds without error.
   */
  protected CompanyMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarView actionbarview, LinearLayout linearIdentity, LinearLayout linearIndexWebviewAuth,
      NetStatusView netStatusView, MyTabLayout recyclerTabLayout, FrameLayout relNativeData,
      LinearLayout relShowData, PullToRefreshScrollView scrollView, NoScrollViewPagerNoLimit viewpager) {
    // The subclass passes 0 local fields, as nothing observable is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarview = actionbarview;
    this.linearIdentity = linearIdentity;
    this.linearIndexWebviewAuth = linearIndexWebviewAuth;
    this.netStatusView = netStatusView;
    this.recyclerTabLayout = recyclerTabLayout;
    this.relNativeData = relNativeData;
    this.relShowData = relShowData;
    this.scrollView = scrollView;
    this.viewpager = viewpager;
  }
}
