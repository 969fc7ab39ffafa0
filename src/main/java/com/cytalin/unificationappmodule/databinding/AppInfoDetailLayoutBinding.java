/*
 * Typed holder for the views of R.layout.app_info_detail_layout, the app detail screen: the app
 * icon, two numbered sets of five score images and rating bars, the comment list, the install and
 * write-comment texts, and the pull-to-refresh and network-status views. It also carries one
 * layout variable, an AppInfoEntity held in mAppInfo; writing it goes through the abstract
 * setAppInfo that a concrete subclass must provide, while getAppInfo reads the field directly. The
 * static inflate and bind overloads create instances through ViewDataBinding with this layout's
 * id, the plain ones filling in DataBindingUtil.getDefaultComponent().
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

public abstract class AppInfoDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivProgressScore1;

  @NonNull
  public final ImageView ivProgressScore2;

  @NonNull
  public final ImageView ivProgressScore3;

  @NonNull
  public final ImageView ivProgressScore4;

  @NonNull
  public final ImageView ivProgressScore5;

  @NonNull
  public final LinearLayout linearData;

  @NonNull
  public final ListViewForScrollView listviewComment;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final RatingBar rbEvaluate1;

  @NonNull
  public final RatingBar rbEvaluate2;

  @NonNull
  public final RatingBar rbEvaluate3;

  @NonNull
  public final RatingBar rbEvaluate4;

  @NonNull
  public final RatingBar rbEvaluate5;

  @NonNull
  public final PullToRefreshScrollView scrollViewApp;

  @NonNull
  public final TextView tvAppInstall;

  @NonNull
  public final TextView tvCreateAppComment;

  @Bindable
  protected AppInfoEntity mAppInfo;

  /**
   * Views follow the same scheme as the other bindings, alphabetical by field name after the three
   * ViewDataBinding arguments; the five RatingBars and five score ImageViews are easy to misorder
   * because they share types.
   */
  protected AppInfoDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, ImageView ivProgressScore1, ImageView ivProgressScore2,
      ImageView ivProgressScore3, ImageView ivProgressScore4, ImageView ivProgressScore5,
      LinearLayout linearData, ListViewForScrollView listviewComment, NetStatusView netStatusView,
      RatingBar rbEvaluate1, RatingBar rbEvaluate2, RatingBar rbEvaluate3, RatingBar rbEvaluate4,
      RatingBar rbEvaluate5, PullToRefreshScrollView scrollViewApp, TextView tvAppInstall,
      TextView tvCreateAppComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivProgressScore1 = ivProgressScore1;
    this.ivProgressScore2 = ivProgressScore2;
    this.ivProgressScore3 = ivProgressScore3;
    this.ivProgressScore4 = ivProgressScore4;
    this.ivProgressScore5 = ivProgressScore5;
    this.linearData = linearData;
    this.listviewComment = listviewComment;
    this.netStatusView = netStatusView;
    this.rbEvaluate1 = rbEvaluate1;
    this.rbEvaluate2 = rbEvaluate2;
    this.rbEvaluate3 = rbEvaluate3;
    this.rbEvaluate4 = rbEvaluate4;
    this.rbEvaluate5 = rbEvaluate5;
    this.scrollViewApp = scrollViewApp;
    this.tvAppInstall = tvAppInstall;
    this.tvCreateAppComment = tvCreateAppComment;
  }

  public abstract void setAppInfo(@Nullable AppInfoEntity appInfo);

  @Nullable
  public AppInfoEntity getAppInfo() {
    // Returns the last value held in mAppInfo, or null when none has been set.
    return mAppInfo;
  }

  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Relies on DataBindingUtil's default component, which is null when none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_info_detail_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the caller must
    // attach the root.
    return ViewDataBinding.<AppInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.app_info_detail_layout, null, false, component);
  }

  @NonNull
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_info_detail_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AppInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true the inflated tree is also added to it.
    return ViewDataBinding.<AppInfoDetailLayoutBinding>inflateInternal(inflater, R.layout.app_info_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppInfoDetailLayoutBinding bind(@NonNull View view) {
    // Binds an existing view tree that was inflated from app_info_detail_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static AppInfoDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the mapper resolves R.layout.app_info_detail_layout to this binding
    // type.
    return (AppInfoDetailLayoutBinding)bind(component, view, R.layout.app_info_detail_layout);
  }
}
