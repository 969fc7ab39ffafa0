/*
 * Declares the typed handle for the join-enterprise application layout. It exposes the views that
 * the layout names, holds the user-type string and the details map as bindable variables, and
 * offers static factories that inflate the layout or attach to an existing view. The setters are
 * abstract, so what gets rendered depends on the concrete subclass. Each getter returns the last
 * value set, or null before any set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

import java.util.Map;

public abstract class JoinenterpriseApplyinfoLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String mApplyUserType;

  @Bindable
  protected Map<String, String> mApplyInfo;

  public final LinearLayout linearContent;

  public final ListViewForScrollView listviewSameUser;

  public final ShapeLinearLayout shapelinearApplyOptAgreen;

  public final ShapeLinearLayout shapelinearApplyOptCancel;

  public final TextView tvApplyOptAgreen;

  public final TextView tvApplyOptCancel;

  public final TextView tvApplyOptKip;

  public final TextView tvSameUserTip;

  protected JoinenterpriseApplyinfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearContent, ListViewForScrollView listviewSameUser,
      ShapeLinearLayout shapelinearApplyOptAgreen, ShapeLinearLayout shapelinearApplyOptCancel,
      TextView tvApplyOptAgreen, TextView tvApplyOptCancel, TextView tvApplyOptKip,
      TextView tvSameUserTip) {
    // Each view is assigned once here into a final field and stays the same for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContent = linearContent;
    this.listviewSameUser = listviewSameUser;
    this.shapelinearApplyOptAgreen = shapelinearApplyOptAgreen;
    this.shapelinearApplyOptCancel = shapelinearApplyOptCancel;
    this.tvApplyOptAgreen = tvApplyOptAgreen;
    this.tvApplyOptCancel = tvApplyOptCancel;
    this.tvApplyOptKip = tvApplyOptKip;
    this.tvSameUserTip = tvSameUserTip;
  }

  public abstract void setApplyUserType(@Nullable String applyUserType);

  @Nullable
  public String getApplyUserType() {
    return mApplyUserType;
  }

  public abstract void setApplyInfo(@Nullable Map<String, String> applyInfo);

  @Nullable
  public Map<String, String> getApplyInfo() {
    return mApplyInfo;
  }

  @NonNull
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned comes from the library's mapping for this layout id.
    return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the view with no parent layout params and leaves it
    // unattached.
    return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout, null, false, component);
  }

  public static JoinenterpriseApplyinfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinenterpriseApplyinfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library checks the view's root tag against this layout and throws if the view was
    // inflated from a different layout.
    return (JoinenterpriseApplyinfoLayoutBinding)bind(component, view, R.layout.joinenterprise_applyinfo_layout);
  }
}
