/*
 * Exposes typed references to the views of the card record list item layout, plus one bindable
 * variable, the ImRecord shown in the row. setRecord is abstract, so storing the record and
 * scheduling the view update belong to the subclass, and getRecord returns what was last stored.
 * Instances come from the inflate overloads, which inflate card_record_list_item, or from bind on
 * a view already inflated from that layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CardRecordListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageView ivRecordBusinessStatus;

  @NonNull
  public final ImageView ivRecordCertainBusiness;

  @NonNull
  public final ImageView ivRecordTypeImg;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearBusinessData;

  @NonNull
  public final LinearLayout linearRecordLastMsg;

  @NonNull
  public final RelativeLayout linearSession;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final ExpressTextView tvCardRecordLastMsg;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvGoutongtype;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Read by the layout's expressions; write it through setRecord so that the change is flagged and
   * a rebind is requested.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * Each view argument becomes a public final field; the subclass passes them from its mapped
   * bindings array, so they never change after construction.
   */
  protected CardRecordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarContainer, ImageView ivRecordBusinessStatus,
      ImageView ivRecordCertainBusiness, ImageView ivRecordTypeImg, RoundImageView ivSysAvator,
      LinearLayout linearBusinessData, LinearLayout linearRecordLastMsg,
      RelativeLayout linearSession, TextView timestamp, TextView tvCardInfo,
      ExpressTextView tvCardRecordLastMsg, TextView tvCardTitle, TextView tvGoutongtype,
      TextView unreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarContainer = avatarContainer;
    this.ivRecordBusinessStatus = ivRecordBusinessStatus;
    this.ivRecordCertainBusiness = ivRecordCertainBusiness;
    this.ivRecordTypeImg = ivRecordTypeImg;
    this.ivSysAvator = ivSysAvator;
    this.linearBusinessData = linearBusinessData;
    this.linearRecordLastMsg = linearRecordLastMsg;
    this.linearSession = linearSession;
    this.timestamp = timestamp;
    this.tvCardInfo = tvCardInfo;
    this.tvCardRecordLastMsg = tvCardRecordLastMsg;
    this.tvCardTitle = tvCardTitle;
    this.tvGoutongtype = tvGoutongtype;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  public abstract void setRecord(@Nullable ImRecord Record);

  @Nullable
  public ImRecord getRecord() {
    return mRecord;
  }

  /**
   * Uses the default component; with attachToRoot false the root only lends layout parameters, and
   * the caller adds the view itself.
   */
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_record_list_item and returns the binding of its root; the component is passed
    // as an untyped Object.
    return ViewDataBinding.<CardRecordListItemBinding>inflateInternal(inflater, R.layout.card_record_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Having no parent, the row gets no layout parameters from a container and stays detached.
    return ViewDataBinding.<CardRecordListItemBinding>inflateInternal(inflater, R.layout.card_record_list_item, null, false, component);
  }

  /**
   * For a view already inflated from card_record_list_item; returns the binding attached to it or
   * creates one.
   */
  public static CardRecordListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CardRecordListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view's layout is card_record_list_item.
    return (CardRecordListItemBinding)bind(component, view, R.layout.card_record_list_item);
  }
}
