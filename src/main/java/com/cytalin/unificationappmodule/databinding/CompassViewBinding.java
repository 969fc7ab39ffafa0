/*
 * Exposes the views of the compass_view layout as typed final fields and offers static factories
 * that either inflate that layout or bind a view that already holds it. Each inflate or bind
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and passes
 * control to the overload that takes one. That overload calls into ViewDataBinding with
 * R.layout.compass_view. The concrete subclass resolves the view references and passes them to the
 * protected constructor, so every field is set once and never reassigned.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

public abstract class CompassViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameSearch;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivCompassShaixuan;

  @NonNull
  public final PullToRefreshListMenuView listviewTask;

  @NonNull
  public final NetStatusView netStatusView1;

  @NonNull
  public final RelativeLayout relAddCategory;

  @NonNull
  public final RelativeLayout relHasCategoryByLeft;

  @NonNull
  public final MyTabLayout tabTaskCategory;

  @NonNull
  public final View view1;

  /**
   * Receives views the subclass has already found and cast. _localFieldCount is forwarded
   * unchanged to ViewDataBinding; it sizes the observable-field tracking there, and the subclass
   * passes 0.
   */
  protected CompassViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameSearch, ImageView iv1, ImageView ivCompassShaixuan,
      PullToRefreshListMenuView listviewTask, NetStatusView netStatusView1,
      RelativeLayout relAddCategory, RelativeLayout relHasCategoryByLeft,
      MyTabLayout tabTaskCategory, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameSearch = frameSearch;
    this.iv1 = iv1;
    this.ivCompassShaixuan = ivCompassShaixuan;
    this.listviewTask = listviewTask;
    this.netStatusView1 = netStatusView1;
    this.relAddCategory = relAddCategory;
    this.relHasCategoryByLeft = relHasCategoryByLeft;
    this.tabTaskCategory = tabTaskCategory;
    this.view1 = view1;
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component. root may be null, and
    // with attachToRoot false the inflated view is returned without being added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates compass_view through ViewDataBinding, which builds the binding class registered for
    // that layout id and returns it typed as this class.
    return ViewDataBinding.<CompassViewBinding>inflateInternal(inflater, R.layout.compass_view, root, attachToRoot, component);
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view gets no layout parameters from
    // a parent until the caller adds it somewhere.
    return ViewDataBinding.<CompassViewBinding>inflateInternal(inflater, R.layout.compass_view, null, false, component);
  }

  public static CompassViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompassViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already contains the compass_view hierarchy instead of inflating a new
    // one. The cast assumes that view came from this layout.
    return (CompassViewBinding)bind(component, view, R.layout.compass_view);
  }
}
