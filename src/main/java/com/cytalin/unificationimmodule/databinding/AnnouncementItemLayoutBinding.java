/*
 * Holds typed references to the views of the announcement item layout, together with three
 * bindable variables: a message-content JSON object, the announcement message and the user's
 * identity. It also offers static factories that inflate or bind that layout. The setters are
 * abstract, so storing a variable and pushing it to the views is left to the subclass, while the
 * getters here only return the stored fields. Callers get an instance through inflate or bind,
 * then set the variables, which the layout's expressions read back through these fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

import org.json.JSONObject;

public abstract class AnnouncementItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivHelpHeaderBussinessImg1;

  @NonNull
  public final ImageView ivOpenAnnHelp;

  @NonNull
  public final ImageView ivOpenDetailAnn;

  @NonNull
  public final ChildClickableLinearLayout linearAnnounce;

  @NonNull
  public final LinearLayout linearAnnounceContent;

  @NonNull
  public final ChildClickableLinearLayout linearBusiness;

  @NonNull
  public final LinearLayout relBusiness;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAnnounceContent;

  @NonNull
  public final TextView tvBussinessTitle1;

  /**
   * Read by the layout's expressions; assign it only through setMessageContentJson, so that the
   * change is flagged and a rebind is requested.
   */
  @Bindable
  protected JSONObject mMessageContentJson;

  /**
   * Like the JSON variable, this must be changed through its setter; a direct field write would
   * not reach the views.
   */
  @Bindable
  protected ImChatMessageEntity mAnnouncement;

  @Bindable
  protected DbIdentityEntity mIdentity;

  /**
   * Each view argument is stored as-is in a public final field, so these references stay fixed for
   * the binding's life; the subclass passes them from the array built by mapBindings.
   */
  protected AnnouncementItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivHelpHeaderBussinessImg1, ImageView ivOpenAnnHelp, ImageView ivOpenDetailAnn,
      ChildClickableLinearLayout linearAnnounce, LinearLayout linearAnnounceContent,
      ChildClickableLinearLayout linearBusiness, LinearLayout relBusiness, TextView timestamp,
      TextView tvAnnounceContent, TextView tvBussinessTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelpHeaderBussinessImg1 = ivHelpHeaderBussinessImg1;
    this.ivOpenAnnHelp = ivOpenAnnHelp;
    this.ivOpenDetailAnn = ivOpenDetailAnn;
    this.linearAnnounce = linearAnnounce;
    this.linearAnnounceContent = linearAnnounceContent;
    this.linearBusiness = linearBusiness;
    this.relBusiness = relBusiness;
    this.timestamp = timestamp;
    this.tvAnnounceContent = tvAnnounceContent;
    this.tvBussinessTitle1 = tvBussinessTitle1;
  }

  public abstract void setMessageContentJson(@Nullable JSONObject MessageContentJson);

  @Nullable
  public JSONObject getMessageContentJson() {
    return mMessageContentJson;
  }

  public abstract void setAnnouncement(@Nullable ImChatMessageEntity Announcement);

  @Nullable
  public ImChatMessageEntity getAnnouncement() {
    return mAnnouncement;
  }

  public abstract void setIdentity(@Nullable DbIdentityEntity Identity);

  @Nullable
  public DbIdentityEntity getIdentity() {
    return mIdentity;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the root only lends layout
   * parameters, and the caller adds the view itself.
   */
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.announcement_item_layout and returns the binding of its root view; the
    // component arrives as an untyped Object.
    return ViewDataBinding.<AnnouncementItemLayoutBinding>inflateInternal(inflater, R.layout.announcement_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AnnouncementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Having no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<AnnouncementItemLayoutBinding>inflateInternal(inflater, R.layout.announcement_item_layout, null, false, component);
  }

  /**
   * For a view already inflated from announcement_item_layout; returns the binding attached to it
   * or creates one.
   */
  public static AnnouncementItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnnouncementItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is announcement_item_layout, because the layout
    // id decides which binding class is built.
    return (AnnouncementItemLayoutBinding)bind(component, view, R.layout.announcement_item_layout);
  }
}
