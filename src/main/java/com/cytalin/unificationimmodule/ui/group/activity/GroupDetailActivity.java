/*
 * Shows and edits the settings of one group chat session, reading its identifiers from
 * ExtraDataUtil, filling a data-bound layout and sending each change to the message gateway
 * through the group and record request APIs. After most changes the screen reloads itself with one
 * fixed dispatch: session type "10" is never reloaded, "13" and "16" reload a plain member list
 * through getServiceGroupMembers, and every other type reloads full group info through
 * getGroupInfo and infoSuccess. infoSuccess is the only place that sets editFlag to true and the
 * only one that assigns groupMemAll, and the exit, announcement and member-removal paths read both
 * later. Switch taps update the local ImRecord row before calling the server. Exit and disband
 * delete the local session, post an EventBus notice and finish the screen.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.SingleTxtInputDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListForCreateSessionActivity;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ServiceGroupUserResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ActivityGroupDetailsBinding;
import com.cytalin.unificationimmodule.ui.group.adapter.GroupMemListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群聊详情 群聊天设置
 */

public class GroupDetailActivity extends CommonActivity {
    /**
     * Group id of this chat. It is sent as "groupId" or "sessionId" in group requests and is the
     * key for deleting local messages when the history is cleared.
     */
    private String sessionId;
    /**
     * The current user's id for this session. It keys the local ImRecord lookup and every record
     * request; when blank, getGroupInfo builds the member grid from userListMap instead of calling
     * the server.
     */
    private String userSessionId;
    /**
     * Session type code compared as a string; it picks the title, the reload path and, together
     * with the server's userType, the value of editFlag.
     */
    private String sessionType;
    /**
     * Shown as the group name only on the blank-userSessionId path of getGroupInfo; otherwise the
     * name comes from the server response.
     */
    private String sessionName;
    /**
     * When not blank, this overrides the gateway URL in every ConfigServer built here; when blank,
     * the inherited user's or login token's URL is used.
     */
    private String messageGatewayUrl;
    private GroupMemListAdapter adapter;
    private ActionBarView include_view;
    private ActivityGroupDetailsBinding activityGroupDetailsBinding;
    /**
     * Full member list from the last successful group-info response. It is null before the first
     * response, after a failed one, and for types that never load group info; onActivityResult
     * removes entries from it in place, and exitGrop searches it for the current user.
     */
    private List<ImGroupMemEntity> groupMemAll;
    /**
     * Member maps read for the keys "userId", "userName" and "userPhoto"; used only when
     * userSessionId is blank.
     */
    private Map<String, Map<String, String>> userListMap;
    /**
     * Local session row for userSessionId; null when no row matches, so every use checks for null
     * first.
     */
    private ImRecord curRecord;

    /**
     * Passed to the layout binding with sessionType and userSessionId; LinkedMap keeps the
     * insertion order.
     */
    private Map<String, String> groupMap = new LinkedMap();

    /**
     * Decides whether the add and delete tiles appear, whether announcements may be edited, and
     * whether the grid holds 13 or 14 members. Only infoSuccess can set it to true.
     */
    private boolean editFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created here and kept, and the session extras are then read from
        // ExtraDataUtil under this class's simple name, not from the Intent, so callers must store
        // them under that name before starting this screen.
        setContentView(R.layout.activity_group_details);
        activityGroupDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_details);
        super.onCreate(savedInstanceState);

        messageGatewayUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "messageGatewayUrl"));
        userSessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userSessionId"));
        sessionType = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionType"));
        sessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionId"));
        sessionName = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "sessionName"));
        userListMap = (Map<String, Map<String, String>>) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userListMap");

        // The record is loaded before initView because initView reads its nickname, disturb and
        // top flags to set the switches.
        curRecord = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
        // initView has to run before setListener and before any fetch, because it creates the
        // adapter that every member callback clears and refills.
        initView();
        setListener();

        // Registration lets onEventMainThread receive posted EventBusObject notices; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Tints the open-state icon of all five switch blocks with the theme's primary colour.
        ViewUtils.changeImgColor((ImageView) activityGroupDetailsBinding.switchNickFlagBlock.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor((ImageView) activityGroupDetailsBinding.switchDisturbBlock.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor((ImageView) activityGroupDetailsBinding.switchTopFlagBlock.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor((ImageView) activityGroupDetailsBinding.switchAutoJoinCompany.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor((ImageView) activityGroupDetailsBinding.switchAddUserByUser.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        // Type "12" gets the review-group title; every other type gets the ordinary group-details
        // title.
        if ("12".equals(sessionType)) {
            include_view.setActionBarTitle("审核群设置");
        } else {
            include_view.setActionBarTitle("群详情");
        }
        include_view.setLightStatusBar();
        // The adapter gets the session ids and gateway URL so it can act on members itself; it
        // starts empty until a fetch fills it.
        GridViewForScrollView gridview = findViewById(R.id.gridview);
        adapter = new GroupMemListAdapter(this, sessionId, userSessionId, messageGatewayUrl);
        gridview.setAdapter(adapter);
        groupMap.put("sessionType", sessionType);
        groupMap.put("userSessionId", userSessionId);
        activityGroupDetailsBinding.setGroupMap(groupMap);
        activityGroupDetailsBinding.setUser(user);


        // Every branch leaves editFlag false, so until infoSuccess runs the grid cap is 14 and no
        // manager tiles appear. Types "10", "13" and "16" mark the status view as loaded at once,
        // since no group-info request will change it; "13" and "16" also hide the member-count
        // row, which getServiceGroupMembers never shows again.
        if ("10".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else if ("13".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else if ("16".equals(sessionType)) {
            editFlag = false;
            activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            editFlag = false;
        }
        // Initial load, using the same dispatch as every later reload; type "10" fetches nothing,
        // so its member grid stays empty.
        if (!"10".equals(sessionType)) {
            if ("13".equals(sessionType)) {
                getServiceGroupMembers();
            } else if ("16".equals(sessionType)) {
                getServiceGroupMembers();
            } else {
                getGroupInfo();
            }
        }

        //获取设置相关内容
        if (curRecord != null) {
            // A switch is on only when the stored flag is exactly "1"; null or any other value
            // shows it off, and without a local record all three show off. The auto-audit and
            // add-member switches are not set here but by infoSuccess from the server.
            activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus("1".equals(curRecord.getNicknameSwitch()) ? true : false);
            activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus("1".equals(curRecord.getDisturbSwitch()) ? true : false);
            activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus("1".equals(curRecord.getTopFlag()) ? true : false);
        } else {
            activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(false);
            activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(false);
            activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(false);
        }
    }

    private void setListener() {
        //返回
        include_view.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity entity) {
                // The action-bar tab only closes the screen; nothing is saved on exit because each
                // setting is sent as soon as it changes.
                finish();
            }
        });
        //重试
        activityGroupDetailsBinding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows the loading state, then repeats the initial dispatch; the chosen fetch
                // replaces that state when its response arrives.
                activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                if (!"10".equals(sessionType)) {
                    if ("13".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else if ("16".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else {
                        getGroupInfo();
                    }
                }
            }
        });
        //全部群成员
        activityGroupDetailsBinding.titleCount.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editFlag is passed as it stands at click time, so a tap before group info
                // arrives opens the member list without editing rights.
                Intent intent = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "GroupMemberListActivity");
                intent.putExtra("userSessionId", userSessionId);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("editFlag", editFlag);
                intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(intent);
            }
        }, null));

        //编辑群名称
        activityGroupDetailsBinding.titleviewGroupName.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input dialog for a new group name; its callback receives the typed text as an
                // Object.
                SingleTxtInputDialog singleTxtInputDialog = new SingleTxtInputDialog(context, "群名称", "输入群名称", "1");
                singleTxtInputDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object content) {
                        // Empty text only shows a toast, and no request is sent.
                        if (StringUtils.isEmpty(content.toString())) {
                            ToastUtil.showToast(GroupDetailActivity.this, "群名称不能为空！");
                        } else {
                            Map<String, String> header = ImApplication.getAppImp().getHeader();
                            LinkedMap paramMap = new LinkedMap();
                            paramMap.put("groupId", sessionId);
                            paramMap.put("newGroupName", content.toString());
                            JSONObject jsonObject = new JSONObject(paramMap);
                            // Body is JSON with groupId and newGroupName. The reload in the
                            // callback runs whatever the response is, so the name shown afterwards
                            // is always the one the server returns.
                            ImGroupRequestApi.editGroupName(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    // Gateway choice used by every request here: the extra URL
                                    // when it is not blank, otherwise the logged-in user's gateway
                                    // URL.
                                    if (!StringUtils.isBlank(messageGatewayUrl)) {
                                        return messageGatewayUrl;
                                    } else {
                                        return user.getMessageGatewayUrl();
                                    }
                                }
                            }, header, jsonObject, new RequestListener<BaseResponse>() {
                                @Override
                                public void requestCallBack(BaseResponse response) {
                                    // Reload after the rename attempt; for most types this reaches
                                    // infoSuccess, which rewrites titleviewGroupName from the
                                    // response.
                                    if (!"10".equals(sessionType)) {
                                        if ("13".equals(sessionType)) {
                                            getServiceGroupMembers();
                                        } else if ("16".equals(sessionType)) {
                                            getServiceGroupMembers();
                                        } else {
                                            getGroupInfo();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, null));

        //群公告
        activityGroupDetailsBinding.newtitleGroupAnnounce.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only editors may open the announcement editor. Because editFlag becomes true
                // only in infoSuccess, types "10", "13" and "16" always get the no-permission
                // toast.
                if (editFlag) {
                    //群公告
                    Intent notice = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "GroupAnnouncementReleaseActivity");
                    notice.putExtra("groupId", sessionId);
                    notice.putExtra("messageGatewayUrl", messageGatewayUrl);
                    startActivity(notice);
                } else {
                    ToastUtil.showToast(GroupDetailActivity.this, "您没有权限发布群公告");
                }
            }
        }, null));

        //管理员
        activityGroupDetailsBinding.titleviewAdminManager.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //管理员
                Intent manager = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "GroupAdminManagerActivity");
                manager.putExtra("sessionId", sessionId);
                manager.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(manager);
            }
        }, null));


        //查找聊天记录
        activityGroupDetailsBinding.titleviewSearchMessage.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查找聊天记录
                Intent manager = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "ChatSearchMainActivity");
                manager.putExtra("userSessionId", userSessionId);
                manager.putExtra("sessionType", sessionType);
                manager.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(manager);
            }
        }, null));

        //群昵称
        activityGroupDetailsBinding.titleviewNickname.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑群昵称
                SingleTxtInputDialog singleTxtInputDialog = new SingleTxtInputDialog(GroupDetailActivity.this, "我在本群昵称", "请输入本群昵称", "1");
                singleTxtInputDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object content) {
                        // Empty text only shows a toast, and no request is sent.
                        if (StringUtils.isEmpty(content.toString())) {
                            ToastUtil.showToast(GroupDetailActivity.this, "群昵称不能为空！");
                        } else {
                            Map<String, String> header = ImApplication.getAppImp().getHeader();
                            LinkedMap paramMap = new LinkedMap();
                            paramMap.put("userSessionId", userSessionId);
                            paramMap.put("newNickName", content.toString());
                            JSONObject jsonObject = new JSONObject(paramMap);
                            // Body is JSON with userSessionId and newNickName; the reload in the
                            // callback refreshes titleviewNickname from the response, whatever the
                            // response is.
                            ImGroupRequestApi.updateGroupNickName(new ConfigServer() {
                                @Override
                                public String getServerUrl() {
                                    if (!StringUtils.isBlank(messageGatewayUrl)) {
                                        return messageGatewayUrl;
                                    } else {
                                        return user.getMessageGatewayUrl();
                                    }
                                }
                            }, header, jsonObject, new RequestListener<BaseResponse>() {
                                @Override
                                public void requestCallBack(BaseResponse response) {
                                    if (!"10".equals(sessionType)) {
                                        if ("13".equals(sessionType)) {
                                            getServiceGroupMembers();
                                        } else if ("16".equals(sessionType)) {
                                            getServiceGroupMembers();
                                        } else {
                                            getGroupInfo();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, null));

        //我在本群昵称开关
        activityGroupDetailsBinding.switchNickFlagBlock.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle pattern shared by the nickname, top and disturb switches: flip the
                // switch, store "1" or "0" on the local record and insert it back, then tell the
                // server. Without a local record only the server is updated.
                if (activityGroupDetailsBinding.switchNickFlagBlock.isSwitchOpen()) {
                    activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(false);
                    if (curRecord != null) {
                        curRecord.setNicknameSwitch("0");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                } else {
                    activityGroupDetailsBinding.switchNickFlagBlock.setSwitchStatus(true);
                    if (curRecord != null) {
                        curRecord.setNicknameSwitch("1");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                }
                // The state is read back after the flip, so the server receives the new value: a
                // switch that was on sends "0".
                setGroupNickNameSwitch(activityGroupDetailsBinding.switchNickFlagBlock.isSwitchOpen() ? "1" : "0");
            }
        }, null));

        //置顶开关
        activityGroupDetailsBinding.switchTopFlagBlock.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning writes the local flag and then calls setRecordTop or setRecordCancelTop,
                // whose callbacks are empty, so a server failure is not shown and the screen does
                // not reload.
                if (activityGroupDetailsBinding.switchTopFlagBlock.isSwitchOpen()) {
                    activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(false);
                    if (curRecord != null) {
                        curRecord.setTopFlag("0");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                    setRecordCancelTop();
                } else {
                    activityGroupDetailsBinding.switchTopFlagBlock.setSwitchStatus(true);
                    if (curRecord != null) {
                        curRecord.setTopFlag("1");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                    setRecordTop();
                }
            }
        }, null));


        //消息免打扰
        activityGroupDetailsBinding.switchDisturbBlock.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern; setSessionDisturbSwitch reloads the screen only when the
                // response is valid.
                if (activityGroupDetailsBinding.switchDisturbBlock.isSwitchOpen()) {
                    activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(false);
                    if (curRecord != null) {
                        curRecord.setDisturbSwitch("0");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                } else {
                    activityGroupDetailsBinding.switchDisturbBlock.setSwitchStatus(true);
                    if (curRecord != null) {
                        curRecord.setDisturbSwitch("1");
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(curRecord);
                    }
                }
                // "1" means do not disturb, "0" means notifications are on, matching the stored
                // disturbSwitch flag.
                setSessionDisturbSwitch(activityGroupDetailsBinding.switchDisturbBlock.isSwitchOpen() ? "1" : "0");
            }
        }, null));


        //加群自动审核开关
        activityGroupDetailsBinding.switchAutoJoinCompany.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag has no local record field, so only the switch and the server change.
                // The reload that follows resets the switch from the server's autoAuditFlag, so it
                // ends at the server's value.
                if (activityGroupDetailsBinding.switchAutoJoinCompany.isSwitchOpen()) {
                    activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus(false);
                } else {
                    activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus(true);
                }
                // The state is read back after the flip, so the server receives the new value.
                setGroupAutoAuditSwitch(activityGroupDetailsBinding.switchAutoJoinCompany.isSwitchOpen() ? "1" : "0");
            }
        }, null));

        //允许群成员添加成员
        activityGroupDetailsBinding.switchAddUserByUser.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the auto-audit switch, for addUserFlag.
                if (activityGroupDetailsBinding.switchAddUserByUser.isSwitchOpen()) {
                    activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus(false);
                } else {
                    activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus(true);
                }
                // The state is read back after the flip, so the server receives the new value.
                setGroupAddUserSwitch(activityGroupDetailsBinding.switchAddUserByUser.isSwitchOpen() ? "1" : "0");
            }
        }, null));


        //清除聊天记录
        activityGroupDetailsBinding.tvDeletemessage.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除聊天记录
                clearMessageByRecord();

            }
        }, null));

        //退群
        activityGroupDetailsBinding.btnExitGrp.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退群
                HintDialog hintDialog = new HintDialog(GroupDetailActivity.this, "确定退出群聊吗?", true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object content) {
                        exitGrop();
                    }
                });
            }
        }, null));


        //解散群
        activityGroupDetailsBinding.btnExitdelGrp.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog; its callback runs disBandedGrop.
                HintDialog hintDialog = new HintDialog(GroupDetailActivity.this, "确定要解散群?", true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object content) {
                        disBandedGrop();
                    }
                });
            }
        }, null));


        //群主页
        activityGroupDetailsBinding.titleviewGroupCompanyHome.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the group home page from the local "componentMobile" H5 bundle; a blank
                // result means the bundle is unavailable and the tap does nothing.
                String url = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/groupHomePage");
                if (!StringUtils.isBlank(url)) {
                    Intent notice = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "MyWebViewActivity");
                    notice.putExtra("url", url);
                    notice.putExtra("tokenFlag", "0");
                    notice.putExtra("showNativeActionbar", "0");

                    LinkedMap paramMap = new LinkedMap();
                    paramMap.put("groupId", sessionId);
                    // groupStyleId comes from the bound group info, so before infoSuccess has
                    // bound a response, or for types that never load it, an empty string is sent.
                    if (activityGroupDetailsBinding.getGroupInfo() != null) {
                        paramMap.put("groupStyleId", activityGroupDetailsBinding.getGroupInfo().getGroupStyleId());
                    } else {
                        paramMap.put("groupStyleId", "");
                    }
                    // Gson turns the map into a JSON object string with the keys groupId and
                    // groupStyleId, which the web page receives as "params".
                    notice.putExtra("params", new Gson().toJson(paramMap));
                    startActivity(notice);
                }
            }
        }, null));


        //群举报
        activityGroupDetailsBinding.titleviewReport.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report page from the "pitayaMobile" bundle; a blank result does nothing.
                String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/application/mobile/ld_jbgl/#{token}");
                if (!StringUtils.isBlank(url)) {
                    // The "#{token}" placeholder in the path is replaced with the URI-encoded
                    // Authorization header value, so the page receives the token in its route;
                    // tokenFlag "1" is sent here, unlike the home page's "0".
                    url = url.replace("#{token}", Uri.encode(ImApplication.getAppImp().getHeader().get("Authorization")));
                    Intent notice = StartActivityTools.getActivityIntent(GroupDetailActivity.this, "MyWebViewActivity");
                    notice.putExtra("showNativeActionbar", "0");
                    notice.putExtra("url", url);
                    notice.putExtra("tokenFlag", "1");
                    startActivity(notice);
                }
            }
        }, null));


    }


    /**
     * 获取群信息
     */
    private void getGroupInfo() {

        // No user session id means the group is not known on the server, so the grid is built from
        // the members passed in through userListMap, and no request is sent.
        if (StringUtils.isBlank(userSessionId)) {
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
            NewTitleView titleviewGroupName = activityGroupDetailsBinding.titleviewGroupName;
            titleviewGroupName.setSelectType(sessionName, sessionName);
            adapter.clear();
            List<ImGroupMemEntity> imGroupMemEntityList = new ArrayList<>();
            // Each map becomes a member entity: "userId" to identityId, "userName" to the
            // nickname, "userPhoto" to identityPhoto.
            for (Map<String, String> userMap : userListMap.values()) {
                ImGroupMemEntity imGroupMemEntity = new ImGroupMemEntity();
                imGroupMemEntity.setIdentityId(userMap.get("userId"));
                imGroupMemEntity.setUserNickName(userMap.get("userName"));
                imGroupMemEntity.setUserNickName(userMap.get("userName"));
                imGroupMemEntity.setIdentityPhoto(userMap.get("userPhoto"));
                imGroupMemEntityList.add(imGroupMemEntity);
            }
            if (imGroupMemEntityList.size() > 0) {
                // Caps the members shown at 13 when editing, else 14. With 20 entries and editFlag
                // false, subList(0, 14) is shown; with 5 entries all 5 are shown. The size check
                // skips an empty list.
                adapter.addData(imGroupMemEntityList.subList(0, imGroupMemEntityList.size() >= (editFlag ? 13 : 14) ? (editFlag ? 13 : 14) : imGroupMemEntityList.size()));
            }
            // Placeholder entity whose only field is the nickname "addUser"; on this path it is
            // always appended as the last grid cell, whatever editFlag is.
            ImGroupMemEntity icon_addUser = new ImGroupMemEntity();
            icon_addUser.setUserNickName("addUser");
            adapter.addData(icon_addUser);

            // The count threshold equals the cap, so the "全部成员(N人)" row appears only when some
            // members are hidden. For example, 20 members with editFlag false gives 20 > 14, and
            // the row shows "全部成员(20人)".
            if (imGroupMemEntityList.size() > (!editFlag ? 14 : 13)) {
                activityGroupDetailsBinding.titleCount.setVisibility(View.VISIBLE);
                activityGroupDetailsBinding.titleCount.setSelectType("全部成员(" + imGroupMemEntityList.size() + "人)", "");
            } else {
                activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
            }
        } else {
            // Otherwise the server is asked for the group detail by userSessionId, and infoSuccess
            // handles the reply.
            Map<String, String> header = ImApplication.getAppImp().getHeader();
            LinkedMap paramMap = new LinkedMap();
            paramMap.put("userSessionId", userSessionId);

            ImGroupRequestApi.getGroupDetail(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    if (!StringUtils.isBlank(messageGatewayUrl)) {
                        return messageGatewayUrl;
                    } else {
                        return user.getMessageGatewayUrl();
                    }
                }
            }, header, paramMap, new RequestListener<ImGroupInfoResponse>() {
                @Override
                public void requestCallBack(ImGroupInfoResponse response) {
                    infoSuccess(response);
                }
            });
        }
    }

    /**
     * groupMemAll is reset first so that a failed or empty reply never leaves an old member list
     * for exitGrop or onActivityResult to use.
     */
    private void infoSuccess(ImGroupInfoResponse imGroupInfoResponse) {
        groupMemAll = null;
        if (imGroupInfoResponse != null) {
            if (imGroupInfoResponse.isVaild()) {
                if (imGroupInfoResponse.getData() != null) {
                    // Binding the data lets the layout and the group-home click read groupStyleId
                    // and the other fields.
                    activityGroupDetailsBinding.setGroupInfo(imGroupInfoResponse.getData());
                    activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    //群名称
                    activityGroupDetailsBinding.titleviewGroupName.setSelectType(imGroupInfoResponse.getData().getGroupName(), "");
                    //群所属企业
                    activityGroupDetailsBinding.titleviewGroupCompany.setSelectType(curRecord != null ? curRecord.getCreateEnterpriseName() : "", "");
                    //我在本群昵称（群昵称）
                    activityGroupDetailsBinding.titleviewNickname.setSelectType(imGroupInfoResponse.getData().getNickName(), "");
                    //群公告
                    activityGroupDetailsBinding.newtitleGroupAnnounce.setSelectType(imGroupInfoResponse.getData().getGroupAnnouncement(), "");
                    //加群自动审核开关
                    activityGroupDetailsBinding.switchAutoJoinCompany.setSwitchStatus("1".equals(imGroupInfoResponse.getData().getAutoAuditFlag()) ? true : false);
                    //允许群成员添加成员的开关
                    activityGroupDetailsBinding.switchAddUserByUser.setSwitchStatus("1".equals(imGroupInfoResponse.getData().getAddUserFlag()) ? true : false);


                    // Type "12" always allows editing and type "28" never does; any other type
                    // allows it only when the server reports userType "2". This runs before the
                    // cap below, so the cap uses the new value.
                    if ("12".equals(sessionType)) {
                        editFlag = true;
                    } else if ("28".equals(sessionType)) {
                        editFlag = false;
                    } else if ("2".equals(imGroupInfoResponse.getData().getUserType())) {
                        editFlag = true;
                    } else {
                        editFlag = false;
                    }


                    adapter.clear();
                    // The response list itself becomes groupMemAll, and the grid gets a separate
                    // capped copy.
                    List<ImGroupMemEntity> imGroupMemEntityList = imGroupInfoResponse.getData().getUserList();
                    groupMemAll = imGroupMemEntityList;
                    List<ImGroupMemEntity> adapterList = new ArrayList<>();
                    if (imGroupMemEntityList != null && imGroupMemEntityList.size() > 0) {
                        // With 20 members and editFlag true, 13 members plus the add and delete
                        // tiles make 15 cells; with editFlag false, 14 members and no tiles make
                        // 14 cells.
                        adapterList.addAll(imGroupMemEntityList.subList(0, imGroupMemEntityList.size() >= (editFlag ? 13 : 14) ? (editFlag ? 13 : 14) : imGroupMemEntityList.size()));
                    }

                    // Only editors get the add and delete placeholders here, told apart from real
                    // members by their nicknames "addUser" and "deleteUser".
                    if (editFlag) {
                        ImGroupMemEntity icon_addUser = new ImGroupMemEntity();
                        icon_addUser.setUserNickName("addUser");
                        adapterList.add(icon_addUser);
                        ImGroupMemEntity icon_deleteUser = new ImGroupMemEntity();
                        icon_deleteUser.setUserNickName("deleteUser");
                        adapterList.add(icon_deleteUser);
                    }

                    adapter.addData(adapterList);

                    // Exactly 14 members: when editing only 13 are shown and 14 > 13 makes the
                    // count row visible; when not editing all 14 fit and the row is hidden. A null
                    // list also hides it.
                    if (imGroupMemEntityList != null && imGroupMemEntityList.size() > (!editFlag ? 14 : 13)) {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.VISIBLE);
                        activityGroupDetailsBinding.titleCount.setSelectType("全部成员(" + imGroupMemEntityList.size() + "人)", "");
                    } else {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
                    }
                } else {
                    // A valid reply without data shows the empty state, not the failure state.
                    activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                // An invalid reply shows the failure state, and the reload listener can retry.
                activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            // A null reply, which may mean the request itself failed, is treated like an invalid
            // one.
            activityGroupDetailsBinding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }


    /**
     * 置顶会话
     */
    private void setRecordTop() {

        // Sends userSessionId as a plain map, not JSON. The empty callback means the local top
        // flag already written by the switch is not checked against the server.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramMap, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
            }
        });
    }

    /**
     * 不置顶会话
     */
    private void setRecordCancelTop() {
        // Mirror of setRecordTop for unpinning, with the same unchecked result.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramMap, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
            }
        });
    }

    /**
     * 设置群消息免打扰
     */
    private void setSessionDisturbSwitch(String disturbSwitchOn) {
        // Body is JSON with disturbSwitchOn and userSessionId; unlike the other switches, the
        // reload below runs only on a valid response.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("disturbSwitchOn", disturbSwitchOn);//	是否免打扰，“1”为是，“0”为否
        paramMap.put("userSessionId", userSessionId);
        JSONObject jsonObject = new JSONObject(paramMap);

        ImRecordRequestApi.setSessionDisturbSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        if (!"10".equals(sessionType)) {
                            if ("13".equals(sessionType)) {
                                getServiceGroupMembers();
                            } else if ("16".equals(sessionType)) {
                                getServiceGroupMembers();
                            } else {
                                getGroupInfo();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 群成员退出群聊
     */
    private void exitGrop() {
        // Leaves the group by removing the current user's own membership through the member-delete
        // request.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("sessionId", sessionId);

        //审核群只剩一人时不允许退出
        if ("12".equals(sessionType) && groupMemAll != null && groupMemAll.size() <= 1) {
            ToastUtil.showToast(GroupDetailActivity.this, "请添加其他管理员后，在退出");
        } else {
            JSONArray array = new JSONArray();
            // Finds the current user by matching the user id against each member's userId and adds
            // that member's userSessionId; only the first match is used. With no list or no match
            // the array stays empty and the request is still sent.
            for (ImGroupMemEntity imGroupMemEntity : groupMemAll != null ? groupMemAll : new ArrayList<ImGroupMemEntity>()) {
                if (user.getUserId().equals(imGroupMemEntity.getUserId())) {
                    array.put(imGroupMemEntity.getUserSessionId());
                    break;
                }
            }

            // The array is nested as a JSON array value, so the body reads {"sessionId": ...,
            // "userSessionIdList": [...]}.
            paramMap.put("userSessionIdList", array);
            JSONObject jsonObject = new JSONObject(paramMap);


            ImGroupRequestApi.deleteGroupMem(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    if (!StringUtils.isBlank(messageGatewayUrl)) {
                        return messageGatewayUrl;
                    } else {
                        return user.getMessageGatewayUrl();
                    }
                }
            }, header, jsonObject, new RequestListener<BaseResponse>() {
                @Override
                public void requestCallBack(BaseResponse response) {
                    if (response != null) {
                        if (response.isVaild()) {
                            //删除本地会话
                            if (curRecord != null) {
                                // On success the local session row is removed, other screens are
                                // told through "notification_disbanded_group", and this screen
                                // closes; an invalid reply leaves everything as it was.
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId(curRecord.getKeyId());
                            }
                            EventBus.getDefault().post(new EventBusObject("notification_disbanded_group"));
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 群主群内解散群
     */
    private void disBandedGrop() {
        // Disbands by groupId. Success handling matches exitGrop: delete the local session, post
        // the same notice, then finish.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("groupId", sessionId);

        ImGroupRequestApi.disBandedGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        if (curRecord != null) {
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId(curRecord.getKeyId());
                        }
                        EventBus.getDefault().post(new EventBusObject("notification_disbanded_group"));
                        finish();
                    }
                }
            }
        });
    }


    /**
     * 设置加群自动审核开关
     */
    private void setGroupAutoAuditSwitch(String autoAuditFlag) {

        // Body is JSON with groupId and autoAuditFlag; the callback reloads whatever the response
        // is, resetting the switch to the server's value.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("groupId", sessionId);
        paramMap.put("autoAuditFlag", autoAuditFlag);
        JSONObject jsonObject = new JSONObject(paramMap);

        ImGroupRequestApi.setGroupAutoAuditSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                if (!"10".equals(sessionType)) {
                    if ("13".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else if ("16".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else {
                        getGroupInfo();
                    }
                }
            }
        });
    }

    /**
     * 允许群成员添加成员
     */
    private void setGroupAddUserSwitch(String addUserFlag) {

        // Body is JSON with groupId and addUserFlag; the callback reloads whatever the response
        // is.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("groupId", sessionId);
        paramMap.put("addUserFlag", addUserFlag);
        JSONObject jsonObject = new JSONObject(paramMap);

        ImGroupRequestApi.setGroupAddUserSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                if (!"10".equals(sessionType)) {
                    if ("13".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else if ("16".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else {
                        getGroupInfo();
                    }
                }
            }
        });
    }

    /**
     * 设置群昵称开关
     */
    private void setGroupNickNameSwitch(String nicknameSwitchOn) {
        // Body is JSON with nicknameSwitchOn and userSessionId; the callback reloads whatever the
        // response is.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("nicknameSwitchOn", nicknameSwitchOn);//是否开启昵称，“1”为是，“0”为否
        paramMap.put("userSessionId", userSessionId);
        JSONObject jsonObject = new JSONObject(paramMap);

        ImGroupRequestApi.setGroupNickNameSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, jsonObject, new RequestListener() {
            @Override
            public void requestCallBack(Object response) {
                if (!"10".equals(sessionType)) {
                    if ("13".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else if ("16".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else {
                        getGroupInfo();
                    }
                }
            }
        });
    }

    /**
     * After confirmation, the server history is cleared by userSessionId; on a valid reply the
     * local messages are deleted by sessionId and "notification_chat_refresh_message" tells the
     * open chat to reload.
     */
    private void clearMessageByRecord() {
        HintDialog hintDialog = new HintDialog(GroupDetailActivity.this, "确定清空聊天记录吗?", true);
        hintDialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object content) {
                Map<String, String> header = ImApplication.getAppImp().getHeader();
                LinkedMap paramMap = new LinkedMap();
                paramMap.put("userSessionId", userSessionId);

                ImRecordRequestApi.clearMessageList(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        if (!StringUtils.isBlank(messageGatewayUrl)) {
                            return messageGatewayUrl;
                        } else {
                            return user.getMessageGatewayUrl();
                        }

                    }
                }, header, paramMap, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null) {
                            if (response.isVaild()) {
                                //清空本地消息列表，发送刷新消息通知
                                LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByRecord(sessionId);
                                EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取服务群成员
     */
    private void getServiceGroupMembers() {
        // Replaces the grid with every member returned, with no 13/14 cap and no add or delete
        // tiles. It neither sets groupMemAll nor touches the status view, so a failed reply keeps
        // the old grid.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap paramMap = new LinkedMap();
        paramMap.put("sessionId", sessionId);

        ImChatRequestApi.getServiceGroupUserList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramMap, new RequestListener<ServiceGroupUserResponse>() {
            @Override
            public void requestCallBack(ServiceGroupUserResponse response) {
                if (response != null) {
                    if (response.isVaild()) {
                        adapter.clear();
                        List<ImGroupMemEntity> imGroupMemEntities = response.getData();
                        if (imGroupMemEntities != null && imGroupMemEntities.size() > 0) {
                            adapter.addData(imGroupMemEntities);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and empties the static selection map shared with the user
        // picker, so people picked here do not carry over to the next picker session.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        //清空已选人员
        PickUserListForCreateSessionActivity.userNormalMap.clear();
    }


    /**
     * 监听事件
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        // greenrobot EventBus calls onEventMainThread on the main thread for each posted
        // EventBusObject; only "html_submit_after_update", sent after a web page saves settings,
        // triggers the reload dispatch.
        if ("html_submit_after_update".equals(eventBusObject.getType())) {//刷新数据(保存设置更新)
            //群组刷新
            if (!"10".equals(sessionType)) {
                if ("13".equals(sessionType)) {
                    getServiceGroupMembers();
                } else if ("16".equals(sessionType)) {
                    getServiceGroupMembers();
                } else {
                    getGroupInfo();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {//添加
                // Request 1000 returns from the user picker; the picked users are read from its
                // static map, not from the result Intent.
                addUserInGroup();
            }
            // Request 1001 returns the removed members' userSessionIds as "deleteList"; the grid
            // is rebuilt from groupMemAll locally instead of reloading from the server.
            if (requestCode == 1001 && data != null) {//移除
                List<String> userSessionIdList = (List<String>) data.getSerializableExtra("deleteList");
                if (groupMemAll != null) {
                    Iterator<ImGroupMemEntity> iterator = groupMemAll.iterator();
                    while (iterator.hasNext()) {
                        ImGroupMemEntity next = iterator.next();
                        // This loop variable hides the userSessionId field, so inside the loop it
                        // means a removed member's id.
                        for (String userSessionId : userSessionIdList) {
                            if (next.getUserSessionId().equals(userSessionId)) {
                                iterator.remove();
                            }
                        }
                    }
                    // Rebuilds the grid with the same cap and tiles as infoSuccess. For example,
                    // 16 members with 3 removed leaves 13; when editing, all 13 show with the two
                    // tiles, and 13 > 13 is false, so the count row hides.
                    adapter.clear();
                    if (groupMemAll.size() > 0) {
                        adapter.addData(groupMemAll.subList(0, groupMemAll.size() >= (editFlag ? 13 : 14) ? (editFlag ? 13 : 14) : groupMemAll.size()));
                    }
                    if (editFlag) {
                        List<ImGroupMemEntity> imGroupMemEntityList = new ArrayList<>();
                        ImGroupMemEntity icon_addUser = new ImGroupMemEntity();
                        icon_addUser.setUserNickName("addUser");
                        imGroupMemEntityList.add(icon_addUser);
                        ImGroupMemEntity icon_deleteUser = new ImGroupMemEntity();
                        icon_deleteUser.setUserNickName("deleteUser");
                        imGroupMemEntityList.add(icon_deleteUser);
                        adapter.addData(imGroupMemEntityList);
                    }
                    // The threshold matches the cap, as in infoSuccess.
                    if (groupMemAll.size() > (!editFlag ? 14 : 13)) {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.VISIBLE);
                        activityGroupDetailsBinding.titleCount.setSelectType("全部成员(" + groupMemAll.size() + "人)", "");
                    } else {
                        activityGroupDetailsBinding.titleCount.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * 群主或群成员添加群成员
     */
    private void addUserInGroup() {
        // Uses the bridge module's header and puts in the Authorization token taken from
        // loginTokenInfo.
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        LinkedMap paramMap = new LinkedMap();
        JSONArray array = new JSONArray();

        // Collects identityId from each entry the picker left in its static map, skipping null
        // entries; an empty map sends an empty list.
        for (String key : PickUserListForCreateSessionActivity.userNormalMap.keySet()) {
            Map<String, String> data = PickUserListForCreateSessionActivity.userNormalMap.get(key);
            if (data != null)
                array.put(data.get("identityId"));
        }
        paramMap.put("targetIdentityList", array);
        // The session id comes from ExtraDataUtil's single-key lookup rather than from the
        // sessionId field read in onCreate.
        paramMap.put("sessionId", ExtraDataUtil.getInstance().get("sessionId"));
        JSONObject jsonObject = new JSONObject(paramMap);

        ImGroupRequestApi.addGroupMem(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The fallback gateway here comes from loginTokenInfo, not from the inherited user
                // as in the other requests.
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return ModuleBridgeAppImp.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                }
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // Runs whatever the response is: it hides the loading dialog, waits 500 ms, then
                // posts "notification_chat_refresh_message" and reloads the member grid by session
                // type.
                UIHelper.hideDialogForLoading();
                try {
                    Thread.sleep(500);
                } catch (Exception e) {

                }

                EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                //群组刷新
                if (!"10".equals(sessionType)) {
                    if ("13".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else if ("16".equals(sessionType)) {
                        getServiceGroupMembers();
                    } else {
                        getGroupInfo();
                    }
                }
            }
        });
    }
}
