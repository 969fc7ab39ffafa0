/*
 * Exposes typed references to the views of the row_received_news layout, with an ImageView and
 * title and description TextViews for the news item, plus static factories. All inflate overloads
 * end in inflateInternal with R.layout.row_received_news, and both bind overloads end in the
 * inherited bind lookup, so each caller gets twelve final view fields already pointing at the
 * right children. A concrete subclass must supply those views through the protected constructor,
 * which assigns them in declared order.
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

public abstract class RowReceivedNewsBinding extends ViewDataBinding {
  /**
   * ivNewsImg is the first view parameter and field, ahead of ivSelected, so the order differs
   * from the location, login-info and message rows, which start with ivSelected.
   */
  @NonNull
  public final ImageView ivNewsImg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final RelativeLayout relat;

  @NonNull
  public final ShapeLinearLayout scardviewMessageCurrentCompany;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCurReadMember;

  @NonNull
  public final TextView tvMessageCurrentCompany;

  @NonNull
  public final TextView tvNewsDesc;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * The twelve views are assigned by position. Seven consecutive parameters are TextView, so
   * passing them out of order compiles but puts text in the wrong view.
   */
  protected RowReceivedNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewsImg, ImageView ivSelected, RoundImageView ivUserhead,
      LinearLayout llFileContainer, RelativeLayout relat,
      ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp,
      TextView tvCurReadMember, TextView tvMessageCurrentCompany, TextView tvNewsDesc,
      TextView tvNewsTitle, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsImg = ivNewsImg;
    this.ivSelected = ivSelected;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.relat = relat;
    this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
    this.timestamp = timestamp;
    this.tvCurReadMember = tvCurReadMember;
    this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    this.tvNewsDesc = tvNewsDesc;
    this.tvNewsTitle = tvNewsTitle;
    this.tvUserid = tvUserid;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static RowReceivedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReceivedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_received_news and creates the binding in one step; the component is
    // forwarded unchanged.
    return ViewDataBinding.<RowReceivedNewsBinding>inflateInternal(inflater, R.layout.row_received_news, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row's root layout_ attributes are not resolved against any
   * parent.
   */
  @Deprecated
  @NonNull
  public static RowReceivedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowReceivedNewsBinding>inflateInternal(inflater, R.layout.row_received_news, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, such as a reused row; the view must be that
   * layout's root.
   */
  public static RowReceivedNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReceivedNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is keyed on this layout's resource id.
    return (RowReceivedNewsBinding)bind(component, view, R.layout.row_received_news);
  }
}
