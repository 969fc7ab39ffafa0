/*
 * Declares typed references to a list row's views and static factories for the
 * row_received_apply_post_admin_item_layout layout; no bindable variable is declared. Each inflate
 * overload leads to inflateInternal, and each bind overload leads to the library's bind, with the
 * default component when none is given.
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

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class RowReceivedApplyPostAdminItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReadStatus;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearApplyDetail;

  @NonNull
  public final ListViewForScrollView listviewContent;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSysMsgColumnContent;

  @NonNull
  public final TextView tvSysMsgTitle;

  /**
   * Receives views that the subclass has already located; _localFieldCount sizes the superclass's
   * table of observed fields.
   */
  protected RowReceivedApplyPostAdminItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReadStatus, ImageView ivSelected, ImageView ivStatus,
      RoundImageView ivSysAvator, LinearLayout linearApplyDetail,
      ListViewForScrollView listviewContent, TextView timestamp, TextView tvStatus,
      TextView tvSysMsgColumnContent, TextView tvSysMsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReadStatus = ivReadStatus;
    this.ivSelected = ivSelected;
    this.ivStatus = ivStatus;
    this.ivSysAvator = ivSysAvator;
    this.linearApplyDetail = linearApplyDetail;
    this.listviewContent = listviewContent;
    this.timestamp = timestamp;
    this.tvStatus = tvStatus;
    this.tvSysMsgColumnContent = tvSysMsgColumnContent;
    this.tvSysMsgTitle = tvSysMsgTitle;
  }

  /**
   * attachToRoot follows LayoutInflater rules: true adds the row to root, while false only uses
   * root for layout parameters.
   */
  @NonNull
  public static RowReceivedApplyPostAdminItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyPostAdminItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component; the overloads above supply the
    // default one.
    return ViewDataBinding.<RowReceivedApplyPostAdminItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_post_admin_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedApplyPostAdminItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyPostAdminItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no layout parameters are set until the row is added to a
    // container.
    return ViewDataBinding.<RowReceivedApplyPostAdminItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_post_admin_item_layout, null, false, component);
  }

  @NonNull
  public static RowReceivedApplyPostAdminItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyPostAdminItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast assumes the
    // layout id resolves to this class.
    return (RowReceivedApplyPostAdminItemLayoutBinding)bind(component, view, R.layout.row_received_apply_post_admin_item_layout);
  }
}
