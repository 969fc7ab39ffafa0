/*
 * Declares a list row's typed view references and its bindable message, plus static factories that
 * inflate the row_received_apply_client_item_layout layout or attach to an existing view. Every
 * factory ends in the data binding library's inflateInternal or bind, which builds the concrete
 * binding for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class RowReceivedApplyClientItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenApplyDetail;

  @NonNull
  public final ImageView ivReadStatus;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearApplyDetail;

  @NonNull
  public final LinearLayout linearSysContent;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvOpenApplyDetail;

  @NonNull
  public final TextView tvSysMsgColumnContent;

  @NonNull
  public final TextView tvSysMsgTitle;

  /**
   * Written only by the subclass's setMessage. getMessage returns the last stored value, or null
   * before any call.
   */
  @Bindable
  protected ImChatMessageEntity mMessage;

  /**
   * Receives views that the subclass has already located. _localFieldCount sizes the superclass's
   * table of observed fields.
   */
  protected RowReceivedApplyClientItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpenApplyDetail, ImageView ivReadStatus,
      ImageView ivSelected, RoundImageView ivSysAvator, LinearLayout linearApplyDetail,
      LinearLayout linearSysContent, TextView timestamp, TextView tvOpenApplyDetail,
      TextView tvSysMsgColumnContent, TextView tvSysMsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenApplyDetail = ivOpenApplyDetail;
    this.ivReadStatus = ivReadStatus;
    this.ivSelected = ivSelected;
    this.ivSysAvator = ivSysAvator;
    this.linearApplyDetail = linearApplyDetail;
    this.linearSysContent = linearSysContent;
    this.timestamp = timestamp;
    this.tvOpenApplyDetail = tvOpenApplyDetail;
    this.tvSysMsgColumnContent = tvSysMsgColumnContent;
    this.tvSysMsgTitle = tvSysMsgTitle;
  }

  /**
   * Each implementation decides whether storing a message also schedules a view update.
   */
  public abstract void setMessage(@Nullable ImChatMessageEntity message);

  @Nullable
  public ImChatMessageEntity getMessage() {
    return mMessage;
  }

  /**
   * attachToRoot follows LayoutInflater rules: true adds the row to root, while false only uses
   * root to build layout parameters.
   */
  @NonNull
  public static RowReceivedApplyClientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyClientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to one layout resource; the result is the binding created
    // for that layout.
    return ViewDataBinding.<RowReceivedApplyClientItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_client_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedApplyClientItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyClientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters until a container adds it.
    return ViewDataBinding.<RowReceivedApplyClientItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_client_item_layout, null, false, component);
  }

  @NonNull
  public static RowReceivedApplyClientItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowReceivedApplyClientItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout. The cast assumes
    // the layout id resolves to this class.
    return (RowReceivedApplyClientItemLayoutBinding)bind(component, view, R.layout.row_received_apply_client_item_layout);
  }
}
