/*
 * Declares the view references of the chat_list_header_bak layout and the static ways to obtain an
 * instance for it. Each field is final and set once by the protected constructor, which a subclass
 * calls with views already found in the inflated tree; there are no bindable variables. The
 * inflate overloads create the views from the layout, while bind wraps views that already exist,
 * and the overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated ones.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.UserDefinedCircleImageView;

public abstract class ChatListHeaderBakBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout businessInfo;

  @NonNull
  public final TextView businessTitle;

  @NonNull
  public final ConstraintLayout constraintRow;

  @NonNull
  public final RelativeLayout frameZhuti;

  @NonNull
  public final UserDefinedCircleImageView ivZhuti;

  @NonNull
  public final ShapeLinearLayout linearUserType;

  /**
   * Root of the layout: ChatListHeaderBakBindingImpl passes slot 0 of its binding array here.
   */
  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final ExpressTextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeLinearLayout scardviewRecordCurrentCompany;

  @NonNull
  public final ShapeLinearLayout scardviewSessionType;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRecordCurrentCompany;

  @NonNull
  public final TextView tvRecordZhuti;

  @NonNull
  public final TextView tvSessionType;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must match this
   * list position by position.
   */
  protected ChatListHeaderBakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, LinearLayout businessInfo, TextView businessTitle,
      ConstraintLayout constraintRow, RelativeLayout frameZhuti, UserDefinedCircleImageView ivZhuti,
      ShapeLinearLayout linearUserType, ConstraintLayout listItemLayout, ExpressTextView message,
      TextView name, ShapeLinearLayout scardviewRecordCurrentCompany,
      ShapeLinearLayout scardviewSessionType, TextView time, TextView tvRecordCurrentCompany,
      TextView tvRecordZhuti, TextView tvSessionType, TextView tvUserType,
      TextView unreadMsgNumber) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ChatListHeaderBakBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.businessInfo = businessInfo;
    this.businessTitle = businessTitle;
    this.constraintRow = constraintRow;
    this.frameZhuti = frameZhuti;
    this.ivZhuti = ivZhuti;
    this.linearUserType = linearUserType;
    this.listItemLayout = listItemLayout;
    this.message = message;
    this.name = name;
    this.scardviewRecordCurrentCompany = scardviewRecordCurrentCompany;
    this.scardviewSessionType = scardviewSessionType;
    this.time = time;
    this.tvRecordCurrentCompany = tvRecordCurrentCompany;
    this.tvRecordZhuti = tvRecordZhuti;
    this.tvSessionType = tvSessionType;
    this.tvUserType = tvUserType;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @NonNull
  public static ChatListHeaderBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListHeaderBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ChatListHeaderBakBinding>inflateInternal(inflater, R.layout.chat_list_header_bak, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListHeaderBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListHeaderBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one until it is
    // added somewhere.
    return ViewDataBinding.<ChatListHeaderBakBinding>inflateInternal(inflater, R.layout.chat_list_header_bak, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views.
   */
  public static ChatListHeaderBakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListHeaderBakBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class the base bind creates, and the result
    // is cast to this type.
    return (ChatListHeaderBakBinding)bind(component, view, R.layout.chat_list_header_bak);
  }
}
