/*
 * Abstract data-binding class for the mymenu_activity layout. It exposes a final typed reference
 * to each view with an id in that layout, plus two bindable variables: the hosting MyMenuActivity
 * and the DbUser shown. Instances come from the static inflate and bind factories, all of which go
 * through ViewDataBinding with R.layout.mymenu_activity. The concrete subclass implements the two
 * setters that store the variables and drive the layout's expressions.
 */
package com.cytalin.unification.usermanagement.databinding;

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

import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.ui.setting.activity.MyMenuActivity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class MymenuActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView leftRivTou;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearAbout;

  @NonNull
  public final LinearLayout linearAppCache;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearSystemset;

  @NonNull
  public final LinearLayout linearUpdatePwd;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final LinearLayout linearUserPrivilege;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHellp;

  @NonNull
  public final TextView tvMycollection;

  @NonNull
  public final TextView tvMyphoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgan;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written only by the subclass's setMyMenuActivity; stays null until that is called.
   */
  @Bindable
  protected MyMenuActivity mMyMenuActivity;

  /**
   * User whose data the layout displays; null until setUser is called.
   */
  @Bindable
  protected DbUser mUser;

  /**
   * View references are assigned once here and never change, so they stay valid for the life of
   * this binding.
   */
  protected MymenuActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView leftRivTou, LinearLayout linear1, LinearLayout linear2,
      LinearLayout linearAbout, LinearLayout linearAppCache, LinearLayout linearShare,
      LinearLayout linearSystemset, LinearLayout linearUpdatePwd, LinearLayout linearUserInfo,
      LinearLayout linearUserPrivilege, TextView tvAbout, TextView tvFeedback, TextView tvHellp,
      TextView tvMycollection, TextView tvMyphoto, TextView tvName, TextView tvOrgan,
      TextView tvTemplate, TextView tvVersion) {
    // The base class uses the local field count to track observable fields referenced by the
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftRivTou = leftRivTou;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearAbout = linearAbout;
    this.linearAppCache = linearAppCache;
    this.linearShare = linearShare;
    this.linearSystemset = linearSystemset;
    this.linearUpdatePwd = linearUpdatePwd;
    this.linearUserInfo = linearUserInfo;
    this.linearUserPrivilege = linearUserPrivilege;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvHellp = tvHellp;
    this.tvMycollection = tvMycollection;
    this.tvMyphoto = tvMyphoto;
    this.tvName = tvName;
    this.tvOrgan = tvOrgan;
    this.tvTemplate = tvTemplate;
    this.tvVersion = tvVersion;
  }

  public abstract void setMyMenuActivity(@Nullable MyMenuActivity myMenuActivity);

  @Nullable
  public MyMenuActivity getMyMenuActivity() {
    // Returns whatever the concrete setter last stored.
    return mMyMenuActivity;
  }

  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component; attachToRoot follows the usual LayoutInflater rule
    // of adding the root view to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, which is cast to this
    // type.
    return (MymenuActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mymenu_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MymenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return (MymenuActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mymenu_activity, null, false, component);
  }

  /**
   * The view must be the root of an already-inflated mymenu_activity layout.
   */
  public static MymenuActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MymenuActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for that view against the mymenu_activity layout id.
    return (MymenuActivityBinding)bind(component, view, R.layout.mymenu_activity);
  }
}
