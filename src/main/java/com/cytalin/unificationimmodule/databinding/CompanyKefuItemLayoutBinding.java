/*
 * Declares the views of the company_kefu_item_layout layout plus one bindable ImRecord variable,
 * and the static factories that inflate the layout or bind an existing view. Views are final
 * fields set once by the protected constructor from a subclass. The record lives in mRecord, which
 * subclasses set through setRecord and callers read back through getRecord. The factories without
 * a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class CompanyKefuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final RoundImageView ivSysAvator;

  @NonNull
  public final LinearLayout linearRecordLastMsg;

  @NonNull
  public final RelativeLayout linearSession;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ExpressTextView tvCardRecordLastMsg;

  @NonNull
  public final TextView tvGoutongtype;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Protected so a subclass can assign it in setRecord; null until a record is set.
   */
  @Bindable
  protected ImRecord mRecord;

  /**
   * Views arrive in alphabetical field order; mRecord is not a parameter and starts null.
   */
  protected CompanyKefuItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout avatarContainer, RoundImageView ivSysAvator,
      LinearLayout linearRecordLastMsg, RelativeLayout linearSession, TextView timestamp,
      ExpressTextView tvCardRecordLastMsg, TextView tvGoutongtype, TextView unreadMsgNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarContainer = avatarContainer;
    this.ivSysAvator = ivSysAvator;
    this.linearRecordLastMsg = linearRecordLastMsg;
    this.linearSession = linearSession;
    this.timestamp = timestamp;
    this.tvCardRecordLastMsg = tvCardRecordLastMsg;
    this.tvGoutongtype = tvGoutongtype;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  /**
   * Left to the subclass, which decides how the record reaches the views; null is allowed.
   */
  public abstract void setRecord(@Nullable ImRecord record);

  @Nullable
  public ImRecord getRecord() {
    // Returns whatever was last stored, without starting any binding.
    return mRecord;
  }

  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, which stays null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only gets its layout
    // parameters.
    return ViewDataBinding.<CompanyKefuItemLayoutBinding>inflateInternal(inflater, R.layout.company_kefu_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyKefuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned unattached.
    return ViewDataBinding.<CompanyKefuItemLayoutBinding>inflateInternal(inflater, R.layout.company_kefu_item_layout, null, false, component);
  }

  public static CompanyKefuItemLayoutBinding bind(@NonNull View view) {
    // Reuses an already inflated company_kefu_item_layout view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyKefuItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyKefuItemLayoutBinding)bind(component, view, R.layout.company_kefu_item_layout);
  }
}
