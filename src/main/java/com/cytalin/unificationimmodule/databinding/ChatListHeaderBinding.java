/*
 * Holds the views of the chat_list_header layout as public final fields and offers static
 * factories that inflate that layout or bind an existing view of it. The protected constructor
 * takes every view in alphabetical field order and stores each once; ChatListHeaderBindingImpl
 * supplies them from its slot array. No variables are declared, so callers only read the fields,
 * and the overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

public abstract class ChatListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout businessInfo;

  @NonNull
  public final TextView businessTitle;

  @NonNull
  public final LinearLayout constraintRow;

  @NonNull
  public final ShapeLinearLayout linearUserType;

  /**
   * The layout's root view, taken from slot 0 by ChatListHeaderBindingImpl.
   */
  @NonNull
  public final LinearLayout listItemLayout;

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
   * Positional parameters: swapping two of the same type, such as two TextViews, still compiles
   * but wires the wrong view to each field.
   */
  protected ChatListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, LinearLayout businessInfo, TextView businessTitle,
      LinearLayout constraintRow, ShapeLinearLayout linearUserType, LinearLayout listItemLayout,
      ExpressTextView message, TextView name, ShapeLinearLayout scardviewRecordCurrentCompany,
      ShapeLinearLayout scardviewSessionType, TextView time, TextView tvRecordCurrentCompany,
      TextView tvRecordZhuti, TextView tvSessionType, TextView tvUserType,
      TextView unreadMsgNumber) {
    // The count is the number of observable fields the base class watches; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.businessInfo = businessInfo;
    this.businessTitle = businessTitle;
    this.constraintRow = constraintRow;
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
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root at once; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListHeaderBinding>inflateInternal(inflater, R.layout.chat_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate with a null parent; the returned root is unattached.
    return ViewDataBinding.<ChatListHeaderBinding>inflateInternal(inflater, R.layout.chat_list_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from chat_list_header without inflating again.
   */
  public static ChatListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here decides which binding class the base bind creates for the view.
    return (ChatListHeaderBinding)bind(component, view, R.layout.chat_list_header);
  }
}
