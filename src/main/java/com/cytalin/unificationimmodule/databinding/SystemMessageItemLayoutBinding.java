/*
 * Declares typed, non-null references to the 23 views of the system message item layout, together
 * with the static entry points that inflate or attach that layout. The fields are final and are
 * filled once by the protected constructor, which a concrete subclass calls after it has located
 * each view. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.system_message_item_layout, passing either the caller's component or DataBindingUtil's
 * default. bind wraps a view that was already inflated, and no overload inflates the layout twice.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Has no data variables or setters; it only exposes views, so any bound values live in subclasses.
 */
public abstract class SystemMessageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivHelpHeaderBussinessImg1;

  @NonNull
  public final ImageView ivOpenDetailArrow;

  @NonNull
  public final ImageView ivOpenHelp;

  @NonNull
  public final ImageView ivReadStatus;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final RelativeLayout linearBusiness;

  @NonNull
  public final ChildClickableLinearLayout linearBusinessContent;

  @NonNull
  public final LinearLayout linearDetail;

  @NonNull
  public final ShapeLinearLayout linearListRoot;

  @NonNull
  public final RelativeLayout linearSys;

  @NonNull
  public final ChildClickableLinearLayout linearSysContent;

  @NonNull
  public final ListViewForScrollView listviewContent;

  @NonNull
  public final LinearLayout relBusiness;

  @NonNull
  public final ImageView taskChehui;

  @NonNull
  public final ImageView taskChehui1;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvBussinessTitle1;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvOpenDetail;

  @NonNull
  public final TextView tvOpenHelp;

  @NonNull
  public final TextView tvSysMsgColumnContent;

  @NonNull
  public final TextView tvSysMsgTitle;

  @NonNull
  public final TextView tvYingyongName;

  /**
   * Parameters follow the alphabetical order of the field names, which differs from the slot
   * numbers a subclass uses: for example ivHelpHeaderBussinessImg1 comes first but is filled from
   * slot 19. _localFieldCount goes to ViewDataBinding as the number of observable fields to track.
   */
  protected SystemMessageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivHelpHeaderBussinessImg1, ImageView ivOpenDetailArrow, ImageView ivOpenHelp,
      ImageView ivReadStatus, RoundImageView ivSysAvator, RelativeLayout linearBusiness,
      ChildClickableLinearLayout linearBusinessContent, LinearLayout linearDetail,
      ShapeLinearLayout linearListRoot, RelativeLayout linearSys,
      ChildClickableLinearLayout linearSysContent, ListViewForScrollView listviewContent,
      LinearLayout relBusiness, ImageView taskChehui, ImageView taskChehui1, TextView timestamp,
      TextView tvBussinessTitle1, TextView tvEnterpriseName, TextView tvOpenDetail,
      TextView tvOpenHelp, TextView tvSysMsgColumnContent, TextView tvSysMsgTitle,
      TextView tvYingyongName) {
    // The parent must be constructed before any field assignment, so the views are stored after
    // the root and component are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelpHeaderBussinessImg1 = ivHelpHeaderBussinessImg1;
    this.ivOpenDetailArrow = ivOpenDetailArrow;
    this.ivOpenHelp = ivOpenHelp;
    this.ivReadStatus = ivReadStatus;
    this.ivSysAvator = ivSysAvator;
    this.linearBusiness = linearBusiness;
    this.linearBusinessContent = linearBusinessContent;
    this.linearDetail = linearDetail;
    this.linearListRoot = linearListRoot;
    this.linearSys = linearSys;
    this.linearSysContent = linearSysContent;
    this.listviewContent = listviewContent;
    this.relBusiness = relBusiness;
    this.taskChehui = taskChehui;
    this.taskChehui1 = taskChehui1;
    this.timestamp = timestamp;
    this.tvBussinessTitle1 = tvBussinessTitle1;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvOpenDetail = tvOpenDetail;
    this.tvOpenHelp = tvOpenHelp;
    this.tvSysMsgColumnContent = tvSysMsgColumnContent;
    this.tvSysMsgTitle = tvSysMsgTitle;
    this.tvYingyongName = tvYingyongName;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app set
   * one.
   */
  @NonNull
  public static SystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns its binding; with attachToRoot true the
    // new view is added to root, otherwise root only supplies layout parameters.
    return (SystemMessageItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.system_message_item_layout, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static SystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return (SystemMessageItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.system_message_item_layout, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component instead of inflating a new
   * one.
   */
  public static SystemMessageItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemMessageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the returned
    // binding to this type.
    return (SystemMessageItemLayoutBinding)bind(component, view, R.layout.system_message_item_layout);
  }
}
