/*
 * Exposes typed references to the views of the row_received_location layout, plus static factories
 * that produce them. Every inflate variant ends in ViewDataBinding.inflateInternal with the same
 * layout resource, and both bind variants end in the inherited bind lookup. Either way the caller
 * gets an instance whose ten final view fields already point at the matching child views.
 * RowReceivedLocationBindingImpl supplies those views through the protected constructor.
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
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

public abstract class RowReceivedLocationBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding refers to the same
   * view instances for its whole life; the non-null marks let callers use them without checks.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final LinearLayout rowRecLocation;

  @NonNull
  public final ShapeLinearLayout scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvUserid;

  /**
   * The first three arguments go straight to ViewDataBinding. The views are assigned in parameter
   * order, so a subclass must pass them in exactly this order, not in the order their ids appear
   * in the layout.
   */
  protected RowReceivedLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relat,
      LinearLayout rowRecLocation, ShapeLinearLayout scardviewMessageCurrentCompany,
      TextView timestamp, TextView tvCurReadMember, TextView tvLocation,
      TextView tvMessageCurrentCompany, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.relat = relat;
    this.rowRecLocation = rowRecLocation;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvLocation = tvLocation;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvUserid = tvUserid;
  }

  /**
   * Uses the default binding component. With a non-null root and attachToRoot false, the root only
   * supplies layout parameters and the row is not added to it, which is the usual choice for
   * adapter rows.
   */
  @NonNull
  public static RowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_received_location and creates the binding in one step; the untyped
    // component is passed through as is.
    return ViewDataBinding.<RowReceivedLocationBinding>inflateInternal(inflater, R.layout.row_received_location, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the row's own layout_ attributes have no parent
   * to resolve against.
   */
  @Deprecated
  @NonNull
  public static RowReceivedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedLocationBinding>inflateInternal(inflater, R.layout.row_received_location, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as a recycled row, instead of inflating a
   * new one; the view must be the root of row_received_location.
   */
  public static RowReceivedLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on this layout's resource id.
    return (RowReceivedLocationBinding)bind(component, view, R.layout.row_received_location);
  }
}
