/*
 * Exposes typed references to the views of the row_received_message layout, whose root-level
 * container relat is a ConstraintLayout, and static factories that create them. Every inflate
 * overload ends in inflateInternal with R.layout.row_received_message, and both bind overloads end
 * in the inherited bind lookup. Callers receive an instance whose thirteen final view fields,
 * including an ExpressTextView for the chat content, already point at the right child views.
 * RowReceivedMessageBindingImpl provides the views through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

public abstract class RowReceivedMessageBinding extends ViewDataBinding {
  /**
   * Every view field is final, non-null and assigned once, so callers can hold and reuse these
   * references for as long as the binding lives.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final ShapeLinearLayout linearRelBusiness;

  @NonNull
  public final LinearLayout linearRelBusinessSet;

  @NonNull
  public final ShapeLinearLayout linearTarget;

  @NonNull
  public final LinearLayout linearTargetSet;

  /**
   * relat is typed as ConstraintLayout here, unlike the RelativeLayout field of the same name in
   * the location and login-info rows; code shared across row types cannot treat these fields as
   * one type.
   */
  @NonNull
  public final ConstraintLayout relat;

  @NonNull
  public final ShapeLinearLayout scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ExpressTextView tvChatcontent;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * The thirteen views are assigned by position, so a subclass must pass them in this declared
   * order; several neighbours share a type, for example three ShapeLinearLayout and two
   * LinearLayout parameters, so a swap would still compile.
   */
  protected RowReceivedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, RoundImageView ivUserhead, ShapeLinearLayout linearRelBusiness,
      LinearLayout linearRelBusinessSet, ShapeLinearLayout linearTarget,
      LinearLayout linearTargetSet, ConstraintLayout relat,
      ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp,
      ExpressTextView tvChatcontent, TextView tvCurReadMember, TextView tvMessageCurrentCompany,
      TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.linearRelBusiness = linearRelBusiness;
    this.linearRelBusinessSet = linearRelBusinessSet;
    this.linearTarget = linearTarget;
    this.linearTargetSet = linearTargetSet;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the given root only supplies
   * layout parameters, as an adapter needs when creating a row.
   */
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_received_message and builds the binding in one step, forwarding the
    // untyped component unchanged.
    return ViewDataBinding.<RowReceivedMessageBinding>inflateInternal(inflater, R.layout.row_received_message, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attachment, so no parent resolves the row's root layout_
   * attributes.
   */
  @Deprecated
  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedMessageBinding>inflateInternal(inflater, R.layout.row_received_message, null, false, component);
  }

  /**
   * Creates or returns the binding for an existing view from this layout instead of inflating
   * anew; the view must be the layout's root.
   */
  public static RowReceivedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is keyed on this layout's resource id.
    return (RowReceivedMessageBinding)bind(component, view, R.layout.row_received_message);
  }
}
