/*
 * Gives typed access to the activity_group_details layout for data binding. It holds final fields
 * for the screen's views, plus three bindable variables: a string map for the group, the current
 * user, and the group entity. The static inflate and bind methods create or look up the binding
 * through ViewDataBinding and DataBindingUtil. A concrete subclass supplies the setters, while the
 * getters here return the stored values.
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

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;

import java.util.Map;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and marked non-null, so callers can use
   * them directly after inflate or bind.
   */
  @NonNull
  public final TextView btnExitGrp;

  @NonNull
  public final TextView btnExitdelGrp;

  @NonNull
  public final GridViewForScrollView gridview;

  @NonNull
  public final ActionBarView includeView;

  @NonNull
  public final LinearLayout linearAddUserByUser;

  @NonNull
  public final LinearLayout linearAutoJoinCompany;

  @NonNull
  public final LinearLayout linearGroupAnnounce;

  @NonNull
  public final LinearLayout linearGroupMembers;

  @NonNull
  public final LinearLayout linearGroupName;

  @NonNull
  public final LinearLayout linearHasGroup;

  @NonNull
  public final LinearLayout linearSessionDisturb;

  @NonNull
  public final LinearLayout linearSessionTop;

  @NonNull
  public final LinearLayout linearShowNickname;

  @NonNull
  public final NetStatusView netStatusView;

  @NonNull
  public final NewTitleView newtitleGroupAnnounce;

  @NonNull
  public final LinearLayout nickName;

  @NonNull
  public final SwitchButton switchAddUserByUser;

  @NonNull
  public final SwitchButton switchAutoJoinCompany;

  @NonNull
  public final SwitchButton switchDisturbBlock;

  @NonNull
  public final SwitchButton switchNickFlagBlock;

  @NonNull
  public final SwitchButton switchTopFlagBlock;

  @NonNull
  public final NewTitleLeftView titleCount;

  @NonNull
  public final NewTitleView titleviewAdminManager;

  @NonNull
  public final NewTitleView titleviewGroupCompany;

  @NonNull
  public final NewTitleView titleviewGroupCompanyHome;

  @NonNull
  public final NewTitleView titleviewGroupName;

  @NonNull
  public final NewTitleView titleviewNickname;

  @NonNull
  public final NewTitleView titleviewReport;

  @NonNull
  public final NewTitleView titleviewSearchMessage;

  @NonNull
  public final TextView tvDeletemessage;

  @Bindable
  protected Map<String, String> mGroupMap;

  /**
   * Follows the same pattern for the user, typed as the DbUser database entity.
   */
  @Bindable
  protected DbUser mUser;

  /**
   * Holds the group entity shown on this screen and is likewise null until setGroupInfo runs.
   */
  @Bindable
  protected ImGroupInfoEntity mGroupInfo;

  /**
   * _localFieldCount tells the base class how many observable values the layout tracks, and the
   * other parameters are the views from the inflated root, in field order.
   */
  protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExitGrp, TextView btnExitdelGrp, GridViewForScrollView gridview,
      ActionBarView includeView, LinearLayout linearAddUserByUser,
      LinearLayout linearAutoJoinCompany, LinearLayout linearGroupAnnounce,
      LinearLayout linearGroupMembers, LinearLayout linearGroupName, LinearLayout linearHasGroup,
      LinearLayout linearSessionDisturb, LinearLayout linearSessionTop,
      LinearLayout linearShowNickname, NetStatusView netStatusView,
      NewTitleView newtitleGroupAnnounce, LinearLayout nickName,
      SwitchButton switchAddUserByUser, SwitchButton switchAutoJoinCompany,
      SwitchButton switchDisturbBlock, SwitchButton switchNickFlagBlock,
      SwitchButton switchTopFlagBlock, NewTitleLeftView titleCount,
      NewTitleView titleviewAdminManager, NewTitleView titleviewGroupCompany,
      NewTitleView titleviewGroupCompanyHome, NewTitleView titleviewGroupName,
      NewTitleView titleviewNickname, NewTitleView titleviewReport,
      NewTitleView titleviewSearchMessage, TextView tvDeletemessage) {
    // The base class takes the root view before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExitGrp = btnExitGrp;
    this.btnExitdelGrp = btnExitdelGrp;
    this.gridview = gridview;
    this.includeView = includeView;
    this.linearAddUserByUser = linearAddUserByUser;
    this.linearAutoJoinCompany = linearAutoJoinCompany;
    this.linearGroupAnnounce = linearGroupAnnounce;
    this.linearGroupMembers = linearGroupMembers;
    this.linearGroupName = linearGroupName;
    this.linearHasGroup = linearHasGroup;
    this.linearSessionDisturb = linearSessionDisturb;
    this.linearSessionTop = linearSessionTop;
    this.linearShowNickname = linearShowNickname;
    this.netStatusView = netStatusView;
    this.newtitleGroupAnnounce = newtitleGroupAnnounce;
    this.nickName = nickName;
    this.switchAddUserByUser = switchAddUserByUser;
    this.switchAutoJoinCompany = switchAutoJoinCompany;
    this.switchDisturbBlock = switchDisturbBlock;
    this.switchNickFlagBlock = switchNickFlagBlock;
    this.switchTopFlagBlock = switchTopFlagBlock;
    this.titleCount = titleCount;
    this.titleviewAdminManager = titleviewAdminManager;
    this.titleviewGroupCompany = titleviewGroupCompany;
    this.titleviewGroupCompanyHome = titleviewGroupCompanyHome;
    this.titleviewGroupName = titleviewGroupName;
    this.titleviewNickname = titleviewNickname;
    this.titleviewReport = titleviewReport;
    this.titleviewSearchMessage = titleviewSearchMessage;
    this.tvDeletemessage = tvDeletemessage;
  }

  /**
   * Implemented by the concrete binding class, which is expected to store the value that
   * getGroupMap returns.
   */
  public abstract void setGroupMap(@Nullable Map<String, String> groupMap);

  @Nullable
  public Map<String, String> getGroupMap() {
    return mGroupMap;
  }

  public abstract void setUser(@Nullable DbUser user);

  @Nullable
  public DbUser getUser() {
    return mUser;
  }

  public abstract void setGroupInfo(@Nullable ImGroupInfoEntity groupInfo);

  @Nullable
  public ImGroupInfoEntity getGroupInfo() {
    return mGroupInfo;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout to inflate, and with attachToRoot false the root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to attach binding.getRoot() itself, for example
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
  }

  public static ActivityGroupDetailsBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_group_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view and this layout id, then casts it, and the cast holds
    // because the layout id fixes the binding class.
    return (ActivityGroupDetailsBinding)bind(component, view, R.layout.activity_group_details);
  }
}
