/*
 * Typed holder for the views of R.layout.app_home_layout: each public field points at one view of
 * the home screen, such as the action bar, banner, business area, tab layout, view pager,
 * pull-to-refresh scroll view and network-status view, so callers need no findViewById. The class
 * is abstract and declares no layout variables; AppHomeLayoutBindingImpl extends it and fills
 * every field through the protected constructor. The static inflate and bind overloads are the
 * entry points: the plain ones pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call into ViewDataBinding with this layout's id.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeBannerView;
import com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView;
import com.cytalin.unificationappmodule.ui.appmarket.view.MyHomeBusinessRootView;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public abstract class AppHomeLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding stays tied to the
   * one view tree it was created for.
   */
  @NonNull
  public final ActionBarView actionbarview;

  @NonNull
  public final AppHomeBannerView appHomeBannerView;

  @NonNull
  public final HomeAdView homeAdView;

  @NonNull
  public final RoundImageView ivAvator;

  @NonNull
  public final LinearLayout linearActionbar;

  @NonNull
  public final LinearLayout linearIdentity;

  @NonNull
  public final LinearLayout linearIndexWebviewAuth;

  @NonNull
  public final LinearLayout linearNewuserhomeWebview;

  @NonNull
  public final LinearLayout linearOrgan;

  @NonNull
  public final LinearLayout linearSwitchCompany;

  @NonNull
  public final MyHomeBusinessRootView mybusinessrootView;

  @NonNull
  public final NetStatusView netStatusView;

  /**
   * The one view with bound values: the subclass sets its indicator and selected-text colors from
   * the theme.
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
  public final LeftTxtRightIconView selectCompany;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewActionbarStatus;

  @NonNull
  public final NoScrollViewPagerNoLimit viewpager;

  /**
   * After the three ViewDataBinding arguments the views come in alphabetical order of field name;
   * several share a type, so a swapped pair of LinearLayouts would still compile but wire the
   * wrong views.
   */
  protected AppHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarView actionbarview, AppHomeBannerView appHomeBannerView, HomeAdView homeAdView,
      RoundImageView ivAvator, LinearLayout linearActionbar, LinearLayout linearIdentity,
      LinearLayout linearIndexWebviewAuth, LinearLayout linearNewuserhomeWebview,
      LinearLayout linearOrgan, LinearLayout linearSwitchCompany,
      MyHomeBusinessRootView mybusinessrootView, NetStatusView netStatusView,
      MyTabLayout recyclerTabLayout, FrameLayout relNativeData, LinearLayout relShowData,
      PullToRefreshScrollView scrollView, LeftTxtRightIconView selectCompany, TextView title,
      LinearLayout viewActionbarStatus, NoScrollViewPagerNoLimit viewpager) {
    // _localFieldCount is how many observable fields the binding watches; AppHomeLayoutBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarview = actionbarview;
    this.appHomeBannerView = appHomeBannerView;
    this.homeAdView = homeAdView;
    this.ivAvator = ivAvator;
    this.linearActionbar = linearActionbar;
    this.linearIdentity = linearIdentity;
    this.linearIndexWebviewAuth = linearIndexWebviewAuth;
    this.linearNewuserhomeWebview = linearNewuserhomeWebview;
    this.linearOrgan = linearOrgan;
    this.linearSwitchCompany = linearSwitchCompany;
    this.mybusinessrootView = mybusinessrootView;
    this.netStatusView = netStatusView;
    this.recyclerTabLayout = recyclerTabLayout;
    this.relNativeData = relNativeData;
    this.relShowData = relShowData;
    this.scrollView = scrollView;
    this.selectCompany = selectCompany;
    this.title = title;
    this.viewActionbarStatus = viewActionbarStatus;
    this.viewpager = viewpager;
  }

  @NonNull
  public static AppHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_home_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AppHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root comes back detached, so the caller must
    // add getRoot() to a container.
    return ViewDataBinding.<AppHomeLayoutBinding>inflateInternal(inflater, R.layout.app_home_layout, null, false, component);
  }

  @NonNull
  public static AppHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_home_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AppHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated root; when attachToRoot is true the tree is
    // also added to root.
    return ViewDataBinding.<AppHomeLayoutBinding>inflateInternal(inflater, R.layout.app_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppHomeLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from app_home_layout, for example by setContentView, instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static AppHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and the layout id to the inherited bind; the cast relies on that id selecting
    // this binding type.
    return (AppHomeLayoutBinding)bind(component, view, R.layout.app_home_layout);
  }
}
