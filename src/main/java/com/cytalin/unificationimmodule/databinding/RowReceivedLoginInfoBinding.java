/*
 * Exposes typed references to the views of the row_received_login_info layout, including a
 * ListViewForScrollView and a LinearLayout container, plus static factories. The four inflate
 * overloads all end in inflateInternal with R.layout.row_received_login_info, and the two bind
 * overloads end in the inherited bind lookup. Because every field is filled in the constructor, a
 * caller can fill the row straight after inflation. RowReceivedLoginInfoBindingImpl supplies the
 * views.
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
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class RowReceivedLoginInfoBinding extends ViewDataBinding {
  /**
   * Fields are final and set only by the constructor, so they never point at a different view
   * after creation.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final ListViewForScrollView listviewContent;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLoginHintTitle;

  @NonNull
  public final TextView tvLoginHintTitleSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Views are assigned in the order of these parameters, so any subclass must pass each view in
   * this exact position; a swapped pair of TextViews would compile but fill the wrong text.
   */
  protected RowReceivedLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, RoundImageView ivUserhead, ListViewForScrollView listviewContent,
      LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp,
      TextView tvLoginHintTitle, TextView tvLoginHintTitleSub, TextView tvTitle, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.listviewContent = listviewContent;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.timestamp = timestamp;
    this.tvLoginHintTitle = tvLoginHintTitle;
    this.tvLoginHintTitleSub = tvLoginHintTitleSub;
    this.tvTitle = tvTitle;
    this.tvUserid = tvUserid;
  }

  /**
   * Uses the default binding component. The root is used for layout parameters, and the row is
   * added to it only when attachToRoot is true.
   */
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_received_login_info and creates the binding in one call, passing the
    // component through untouched.
    return ViewDataBinding.<RowReceivedLoginInfoBinding>inflateInternal(inflater, R.layout.row_received_login_info, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the row's root size attributes are not
   * applied by any parent.
   */
  @Deprecated
  @NonNull
  public static RowReceivedLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedLoginInfoBinding>inflateInternal(inflater, R.layout.row_received_login_info, null, false, component);
  }

  /**
   * Returns a binding for a view already inflated from this layout; the view must be that layout's
   * root.
   */
  public static RowReceivedLoginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is tied to this layout's resource id.
    return (RowReceivedLoginInfoBinding)bind(component, view, R.layout.row_received_login_info);
  }
}
