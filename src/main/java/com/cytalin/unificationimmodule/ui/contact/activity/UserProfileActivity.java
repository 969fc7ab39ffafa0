/*
 * Shows another user's profile, looked up by the identityId passed in the launching intent, and
 * offers friend, frequent-contact, chat, share and extended-info actions on it. onCreate reads the
 * intent extras, wires the click listeners, registers with EventBus and starts two independent
 * requests: getUserInfo fills userInfo and the bound layout, and getUserBusinessUnitData fills
 * businessId and instantRoute. Most action handlers return early until userInfo is loaded. The
 * friend and frequent-contact buttons choose between adding and removing by reading the label text
 * that checkFriendStatus and checkUserIsContract last wrote, so those labels carry the toggle
 * state. checkMessageChat finds or builds a local chat record and hands its session id to the chat
 * screen through ExtraDataUtil.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.EmActivityUserProfileBinding;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserProfileActivity extends CommonActivity {
    /**
     * Key for every lookup on this screen. The profile, business-unit and status requests send it
     * as "identityId", checkMessageChat sends it as "friendId", and temporary chat sessions are
     * keyed as "tmp_" followed by this value.
     */
    private String identityId;
    /**
     * Base URL used only by getUserInfo and getUserBusinessUnitData. The friend, contact and chat
     * requests use the registry URL or a gateway URL from user instead.
     */
    private String serverUrl;
    private String groupId;//群组id
    private String groupName;//群组name
    /**
     * True means the viewed user is in the current organization. In that case the frequent-contact
     * row is shown and its status is checked. When false, that row is hidden and only the friend
     * status is requested.
     */
    private boolean inOraganFlag = true;

    /**
     * Holds the data-binding views for em_activity_user_profile. Almost all view access in this
     * class goes through it; only the send-message and voice-call rows are found with
     * findViewById.
     */
    private EmActivityUserProfileBinding emActivityUserProfileBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.em_activity_user_profile);
        emActivityUserProfileBinding = DataBindingUtil.setContentView(
                this, R.layout.em_activity_user_profile);
        super.onCreate(savedInstanceState);

        setActionbarHeight(R.id.linear_actionbar_root);

        // The extra defaults to true, so a caller that omits "inOraganFlag" gets the
        // in-organization behaviour, including the frequent-contact check.
        inOraganFlag = getIntent().getBooleanExtra("inOraganFlag", true);
        identityId = getIntent().getStringExtra("identityId");
        serverUrl = getIntent().getStringExtra("serverUrl");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        initView();
        setListener();
        // Registration lets onEventMainThread reload the profile when another screen posts
        // "update_contact_current_session_info". It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The two requests run in parallel and may finish in either order. Until the business-unit
        // response arrives, the more-info button only shows its "详细信息不存在" toast.
        getUserInfo();
        getUserBusinessUnitData();
    }

    /**
     * Request codes for onActivityResult. startPhotoZoom launches the crop screen with
     * REQUESTCODE_CUTTING; a REQUESTCODE_PICK result is forwarded into that crop step.
     */
    private static final int REQUESTCODE_PICK = 0x1;        // 相册选图标记
    private static final int REQUESTCODE_CUTTING = 0x2;     // 图片裁切标记

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setActionBarTitle("个人详情", R.id.title);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UserProfileActivity.this.finish();

            }
        });
        // The label text decides the action. checkFriendStatus writes "加为好友" when there is no
        // friend relation and "取消好友" otherwise. Any text other than exactly "加为好友", including the
        // layout's initial text before the check returns, leads to delete().
        emActivityUserProfileBinding.linearUserAddfriend.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if ("加为好友".equals(emActivityUserProfileBinding.tvUserAddfriend.getText().toString())) {
                    addfriend();
                } else {
                    delete();
                }
            }
        }, null));

        emActivityUserProfileBinding.linearUserContact.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Works the same way as the friend toggle. Only the exact label "设为常用" adds a
                // frequent contact; any other text, such as "取消常用" written by checkUserIsContract,
                // removes it.
                if ("设为常用".equals(emActivityUserProfileBinding.tvUserSetContract.getText().toString())) {
                    addUserContract();
                } else {
                    delUserContract();
                }
            }
        }, null));

        // These two rows are looked up by id rather than through the binding. Each gets a
        // ClickProxy listener with 1000, like the other buttons here.
        LinearLayout ImageView_send_msg = (LinearLayout) findViewById(R.id.linear_user_send_msg);
        LinearLayout ImageView_call_voice = (LinearLayout) findViewById(R.id.linear_user_call_voice);

        ImageView_send_msg.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkMessageChat();
            }
        }, null));


        // The voice-call row only shows a toast and starts no call from this listener.
        ImageView_call_voice.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ToastUtil.showToast(UserProfileActivity.this, "该功能暂不开放");
            }
        }, null));

        // Switches the status view to loading and requests the profile again. It then reruns the
        // friend check, plus the contact check when inOraganFlag is set. The business-unit data is
        // not requested again here.
        emActivityUserProfileBinding.netStatusViewUserProfile.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                emActivityUserProfileBinding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getUserInfo();
                if (inOraganFlag) {
                    checkFriendStatus();
                    checkUserIsContract();
                } else {
                    checkFriendStatus();
                }
            }
        });

        emActivityUserProfileBinding.newtitleUserPhone.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //判断手机号是否为空
                if (null == emActivityUserProfileBinding.newtitleUserPhone.getSelectType() || StringUtils.isBlank(emActivityUserProfileBinding.newtitleUserPhone.getSelectType().getLabelName())) {
                    return;
                }
                //手机号被隐藏时不拨打
                if (emActivityUserProfileBinding.newtitleUserPhone.getSelectType().getLabelName().contains("*")) {
                    return;
                }

                //调用拨号窗口
                new CallPhoneDialog(UserProfileActivity.this, emActivityUserProfileBinding.newtitleUserPhone.getSelectType().getLabelName()).tipShow(null);
            }
        }, null));

        emActivityUserProfileBinding.scardviewSharCard.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded profile. Before getUserInfo succeeds, the click does
                // nothing.
                if (null == userInfo || userInfo.isEmpty()) {
                    return;
                }

                // LinkedMap keeps the insertion order of these entries. The "organ" key receives
                // the profile's "organName" value, and "photoUrl" is built from "userPhoto"
                // through getUserAvatorUrl.
                Map itemdata = new LinkedMap();
                itemdata.put("appKey", ImApplication.getAppImp().getCurrentAppKey());
                itemdata.put("photoUrl", RegisterRequestApi.getUserAvatorUrl(userInfo.get("userPhoto")));
                itemdata.put("userId", userInfo.get("userId"));
                itemdata.put("userName", userInfo.get("userName"));
                itemdata.put("mobile", userInfo.get("mobile"));
                itemdata.put("email", userInfo.get("email"));
                itemdata.put("identityId", userInfo.get("identityId"));
                itemdata.put("enterpriseId", userInfo.get("enterpriseId"));
                itemdata.put("enterpriseName", userInfo.get("enterpriseName"));

                itemdata.put("organId", userInfo.get("organId"));
                itemdata.put("organ", userInfo.get("organName"));
                itemdata.put("postId", userInfo.get("postId"));
                itemdata.put("postName", userInfo.get("postName"));
                new WXshareDialog(UserProfileActivity.this, itemdata, "4").tipShow();
            }
        }, null));

        emActivityUserProfileBinding.newtitleUserMoreInfo.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values must be non-blank. businessId and instantRoute are only set by
                // getUserBusinessUnitData, so an invalid or empty business-unit response leaves
                // this button showing the toast.
                if (StringUtils.isBlank(businessId) || StringUtils.isBlank(instantRoute) || StringUtils.isBlank(identityId)) {
                    ToastUtil.showToast(UserProfileActivity.this, "详细信息不存在");
                    return;
                }
                // If no local H5 URL is available for this page, the click returns silently with
                // no toast.
                String startUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/userspace/");
                if (StringUtils.isBlank(startUrl)) {
                    return;
                }
                // The path is base plus businessId plus "/" plus instantRoute. For example,
                // businessId "B1" and instantRoute "R2" give ".../index.html#/userspace/B1/R2".
                startUrl = startUrl + businessId + "/" + instantRoute;
                Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "MyWebViewActivity");
                viewMainIntent.putExtra("showNativeActionbar", "0");
                viewMainIntent.putExtra("tokenFlag", "0");
                viewMainIntent.putExtra("url", startUrl);
                startActivity(viewMainIntent);
            }
        }, null));
    }


    /**
     * These stay null until a valid, non-empty business-unit response arrives, and they are not
     * cleared afterwards.
     */
    private String businessId;
    private String instantRoute;

    /**
     * 查询用户的业务单元信息
     */
    private void getUserBusinessUnitData() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        // params is filled before the blank check. When identityId is blank, no request is sent at
        // all, so the more-info button keeps showing its toast.
        Map params = new LinkedMap();
        params.put("identityId", identityId);
        if (StringUtils.isBlank(identityId)) {
            return;
        }
        RegisterRequestApi.getUserBusinessData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return serverUrl;
            }
        }, headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseBody) {
                // A null or invalid response is ignored without touching the status view, unlike
                // getUserInfo.
                if (responseBody != null && responseBody.isVaild()) {
                    Map<String, String> returnMap = responseBody.getData();
                    if (null != returnMap && !returnMap.isEmpty()) {
                        businessId = returnMap.get("businessId");
                        instantRoute = returnMap.get("instantRoute");
                    }
                }
            }
        });
    }

    /**
     * Null until the first successful profile load. Each later success, for example after a reload
     * or an update event, replaces it with the new map.
     */
    private Map<String, String> userInfo;

    /**
     * 查询用户详情
     */
    private void getUserInfo() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("identityId", identityId);
        // A null or invalid response sets the status view to NET_FAILD, which lets the user retry
        // through the reload listener. A valid response goes to userInfoSuccess.
        ImContactRequestApi.getUserIdentityInfoByIdentityId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return serverUrl;
            }
        }, headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseBody) {
                if (responseBody != null) {
                    if (responseBody.isVaild()) {
                        userInfoSuccess(responseBody.getData());
                    } else {
                        emActivityUserProfileBinding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    emActivityUserProfileBinding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    private void userInfoSuccess(Map<String, String> returnMap) {
        // Valid but null data shows NET_SUCCESS_NO_DATA, and userInfo keeps whatever it held
        // before.
        if (null != returnMap) {
            userInfo = returnMap;
            // Passes the map to the layout binding, which renders the profile fields from it.
            emActivityUserProfileBinding.setUserInfo(returnMap);
            emActivityUserProfileBinding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);

            ImageLoader.getInstance().displayImage(
                    RegisterRequestApi.getUserAvatorUrl(userInfo.get("userPhoto")),
                    emActivityUserProfileBinding.ivUserHeadAvatar, ImApplication.userLogoDisplayImgOption);

            // The listener is set again on each successful load. Each one captures the returnMap
            // of its own load, so the preview opens the photo from the latest response as a
            // single-entry list.
            emActivityUserProfileBinding.ivUserHeadAvatar.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<FileEntity> fileEntities = new ArrayList<>();
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setShowPath(RegisterRequestApi.getUserAvatorUrl(returnMap.get("userPhoto")));
                    fileEntities.add(fileEntity);
                    new PictureShowDialog(UserProfileActivity.this, fileEntities, false, 0).tipShow();
                }
            }, null));

            // Viewing one's own profile hides the action panel and skips the friend and contact
            // checks. user.getUserId() is dereferenced here, so it must not be null.
            if (user.getUserId().equals(userInfo.get("userId"))) {
                emActivityUserProfileBinding.linearUserProfileOpt.setVisibility(View.GONE);
            } else {
                emActivityUserProfileBinding.linearUserProfileOpt.setVisibility(View.VISIBLE);
                // Chooses the same checks as the reload listener. The contact check and the
                // in-organization row only apply when inOraganFlag is true.
                if (inOraganFlag) {
                    emActivityUserProfileBinding.linearUserInCurorgan.setVisibility(View.VISIBLE);
                    checkFriendStatus();
                    checkUserIsContract();
                } else {
                    emActivityUserProfileBinding.linearUserInCurorgan.setVisibility(View.GONE);
                    checkFriendStatus();
                }
            }
        } else {
            emActivityUserProfileBinding.netStatusViewUserProfile.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        }
    }

    /**
     * Sends the request to the registry server, not serverUrl. The response data is unboxed as a
     * boolean, so a non-Boolean payload throws ClassCastException and a null payload throws
     * NullPointerException. When the response is invalid, the labels are left as they were.
     */
    private void checkFriendStatus() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("identityId", identityId);
        ImContactRequestApi.checkFriendStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseBody) {
                if (responseBody != null && responseBody.isVaild()) {
                    boolean isHasFriendRelation = (boolean) responseBody.getData();
                    if (!isHasFriendRelation) {
                        emActivityUserProfileBinding.setFriendStatus(false);
                        emActivityUserProfileBinding.tvUserAddfriend.setText("加为好友");
                        emActivityUserProfileBinding.ivUserAddfriend.setImageResource(R.drawable.friend);
                    } else {
                        // Only the friend branch writes the "好友" relation description; the
                        // non-friend branch leaves the previous description in place.
                        emActivityUserProfileBinding.newtitleUserRelative.setDiscrption("好友");
                        emActivityUserProfileBinding.setFriendStatus(true);
                        emActivityUserProfileBinding.tvUserAddfriend.setText("取消好友");
                        emActivityUserProfileBinding.ivUserAddfriend.setImageResource(R.drawable.del_friend);
                    }
                }
            }
        });
    }

    /**
     * Writes the frequent-contact label and icon that the linearUserContact click reads to choose
     * between adding and removing. The data is unboxed as a boolean in the same way as in
     * checkFriendStatus.
     */
    private void checkUserIsContract() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("identityId", identityId);
        ImContactRequestApi.checkUserIsContract(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseBody) {
                if (responseBody != null && responseBody.isVaild()) {
                    boolean isContract = (boolean) responseBody.getData();
                    if (isContract) {
                        emActivityUserProfileBinding.tvUserSetContract.setText("取消常用");
                        emActivityUserProfileBinding.ivUserContact.setImageResource(R.drawable.cancel_set_user_contract);
                    } else {
                        emActivityUserProfileBinding.tvUserSetContract.setText("设为常用");
                        emActivityUserProfileBinding.ivUserContact.setImageResource(R.drawable.set_user_contract);
                    }
                }
            }
        });
    }

    /**
     * Asks the message-center gateway for an existing session with this user. A valid response
     * with data becomes a local record keyed by the server's session id. A valid response with
     * null data, any exception inside that path, an invalid response or a null response instead
     * falls back to a temporary record keyed "tmp_" plus identityId. Every path inserts a record
     * and opens ChatActivity.
     */
    private void checkMessageChat() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("friendId", identityId);
        ImRecordRequestApi.checkMessageChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseBody) {
                if (responseBody != null) {
                    if (responseBody.isVaild()) {
                        try {
                            Map<String, String> userSessionIdMap = responseBody.getData();
                            if (null != userSessionIdMap) {
                                // Serializing the map and parsing it back copies its keys onto
                                // ImRecord fields with matching names.
                                ImRecord record = new Gson().fromJson(new Gson().toJson(userSessionIdMap), ImRecord.class);
                                if (null != record) {
                                    record.setLoginUserId(user.getUserId());
                                    record.setLoginIdentityId(user.getMyCurrentIdentity());
                                    // The key id is set equal to the session id so that later
                                    // local lookups by key find this record.
                                    record.setKeyId(record.getUserSessionId());
                                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                                            ImRecord.class).insert(record);
                                    // The session id handed to the chat screen is read from the
                                    // response map, not from the record.
                                    String userSessionId = userSessionIdMap.get("userSessionId");
                                    Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "ChatActivity");
                                    // The chat parameters go through ExtraDataUtil under the
                                    // "ChatActivity" key rather than as intent extras. Every path
                                    // stores the same three values.
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", identityId);
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    startActivity(viewMainIntent);
                                }
                            } else {
                                // Reads userInfo, so this branch assumes getUserInfo has already
                                // succeeded.
                                String sessionName = userInfo.get("userName");
                                // Reuses an earlier temporary record when one exists, which
                                // refreshes it instead of starting empty. For example, identityId
                                // "abc" gives the key "tmp_abc".
                                ImRecord record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + identityId);
                                if (null == record) {
                                    record = new ImRecord();
                                }
                                record.setUserSessionId("tmp_" + identityId);
                                record.setLoginUserId(user.getUserId());
                                record.setLoginIdentityId(user.getMyCurrentIdentity());
                                // identityId holds the logged-in user's current identity, while
                                // targetUserId holds the viewed user's userId.
                                record.setIdentityId(user.getMyCurrentIdentity());
                                record.setTargetUserId(userInfo.get("userId"));
                                record.setKeyId(record.getUserSessionId());
                                record.setSessionName(sessionName);
                                record.setSessionType("1");
                                // Stamps the session with the current time as its latest message
                                // time.
                                record.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                record.setMessageGatewayUrl(user.getMessageGatewayUrl());
                                record.setParentId("");
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                                        ImRecord.class).insert(record);
                                Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "ChatActivity");
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                                ExtraDataUtil.getInstance().put("ChatActivity", "identityId", identityId);
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                startActivity(viewMainIntent);
                            }
                        } catch (Exception e) {
                            String sessionName = userInfo.get("userName");
                            ImRecord record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + identityId);
                            if (null == record) {
                                record = new ImRecord();
                            }
                            record.setUserSessionId("tmp_" + identityId);
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(user.getMyCurrentIdentity());
                            record.setIdentityId(user.getMyCurrentIdentity());
                            record.setTargetUserId(userInfo.get("userId"));
                            record .setKeyId(record.getUserSessionId());
                            record.setSessionName(sessionName);
                            record.setSessionType("1");
                            record.setLastestMessageTime(CalendarUtil.getCurrentByString());
                            record.setMessageGatewayUrl(user.getMessageGatewayUrl());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                                    ImRecord.class).insert(record);
                            Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "ChatActivity");
                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                            ExtraDataUtil.getInstance().put("ChatActivity", "identityId", identityId);
                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                            startActivity(viewMainIntent);
                        }
                    } else {
                        String sessionName = userInfo.get("userName");
                        ImRecord record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + identityId);
                        if (null == record) {
                            record = new ImRecord();
                        }
                        record.setUserSessionId("tmp_" + identityId);
                        record.setLoginUserId(user.getUserId());
                        record.setLoginIdentityId(user.getMyCurrentIdentity());
                        record.setIdentityId(user.getMyCurrentIdentity());
                        record.setTargetUserId(userInfo.get("userId"));
                        record.setKeyId(record.getUserSessionId());
                        record.setSessionName(sessionName);
                        record.setSessionType("1");
                        record.setLastestMessageTime(CalendarUtil.getCurrentByString());
                        record.setMessageGatewayUrl(user.getMessageGatewayUrl());
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                                ImRecord.class).insert(record);
                        Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "ChatActivity");
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "identityId", identityId);
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                        startActivity(viewMainIntent);
                    }
                } else {
                    // A null response also builds the temporary session, setting the same fields
                    // as the invalid-response branch in a different order.
                    String sessionName = userInfo.get("userName");
                    ImRecord record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + identityId);
                    if (null == record) {
                        record = new ImRecord();
                    }
                    record.setUserSessionId("tmp_" + identityId);
                    record.setIdentityId(user.getMyCurrentIdentity());
                    record.setTargetUserId(userInfo.get("userId"));
                    record.setLoginUserId(user.getUserId());
                    record.setLoginIdentityId(user.getMyCurrentIdentity());
                    record.setKeyId(record.getUserSessionId());
                    record.setSessionName(sessionName);
                    record.setSessionType("1");
                    record.setLastestMessageTime(CalendarUtil.getCurrentByString());
                    record.setMessageGatewayUrl(user.getMessageGatewayUrl());
                    LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(),
                            ImRecord.class).insert(record);
                    Intent viewMainIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "ChatActivity");
                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", identityId);
                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                    startActivity(viewMainIntent);
                }
            }
        });
    }

    /**
     * Returns early without a loaded profile. Unlike the status checks, the request sends the
     * viewed user's userId rather than identityId.
     */
    private void addUserContract() {
        if (null == userInfo || userInfo.isEmpty()) {
            return;
        }
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("userId", userInfo.get("userId"));
        ImContactRequestApi.addUserContract(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseBody) {
                if (responseBody != null && responseBody.isVaild()) {
                    // Announces the change so that other screens can refresh their contact list,
                    // then rereads the status so the button label flips.
                    EventBus.getDefault().post(new EventBusObject("notification_contact_list"));
                    checkUserIsContract();
                }
            }
        });
    }

    /**
     * Mirrors addUserContract. It needs userInfo, sends the userId, and on success posts the same
     * event and rereads the status.
     */
    private void delUserContract() {
        if (null == userInfo || userInfo.isEmpty()) {
            return;
        }
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("userId", userInfo.get("userId"));
        ImContactRequestApi.delUserContract(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseBody) {
                if (responseBody != null && responseBody.isVaild()) {
                    EventBus.getDefault().post(new EventBusObject("notification_contact_list"));
                    checkUserIsContract();
                }
            }
        });
    }

    /**
     * Looks up the viewed user's IM account on the message gateway. VoiceCallActivity is opened
     * only when a non-empty IM username comes back, and that username is passed as the "huanxinId"
     * extra.
     */
    private void callVoice() {
        if (null == userInfo || userInfo.isEmpty()) {
            return;
        }
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        params.put("userId", userInfo.get("userId"));
        ImContactRequestApi.getContactImAccountByUser(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageGatewayUrl();
            }
        }, headers, params, new RequestListener<ImAccountResponse>() {
            @Override
            public void requestCallBack(ImAccountResponse responseBody) {
                if (responseBody != null && responseBody.isVaild()) {
                    ImAccountEntity responseEntity = responseBody.getData();
                    if (null != responseEntity) {
                        String huangxinId = responseEntity.getImUsername();
                        if (!StringUtils.isEmpty(huangxinId)) {
                            Intent viewVoiceCallIntent = StartActivityTools.getActivityIntent(UserProfileActivity.this, "VoiceCallActivity");
                            viewVoiceCallIntent.putExtra("huanxinId", huangxinId);
                            startActivity(viewVoiceCallIntent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by the greenrobot EventBus on the main thread for each posted EventBusObject. Only
     * the "update_contact_current_session_info" type triggers a reload; any other type is ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_contact_current_session_info".equals(event.getType())) {
            getUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                // A missing intent or URI returns at once, which also skips the
                // super.onActivityResult call at the end.
                if (data == null || data.getData() == null) {
                    return;
                }
                // The picked image goes on to cropping, and its result comes back here as
                // REQUESTCODE_CUTTING.
                startPhotoZoom(data.getData()); // 裁剪图片
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // resultCode is not checked. A cancelled crop that returns null data is simply
                // skipped.
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        // Reached for the crop result and for all other request codes, so the superclass still
        // sees those results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square 1:1 crop of 300 by 300 pixels. Because "return-data"
        // is true, the bitmap comes back inside the result extras and not as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Reads the bitmap from the "data" extra that the crop intent asked for. This method only
        // updates the avatar view on screen and uploads nothing.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), photo);
            emActivityUserProfileBinding.ivUserHeadAvatar.setImageDrawable(drawable);
        }
    }

    private void delete() {
        if (userInfo == null || userInfo.isEmpty()) {
            return;
        }
        // Nothing is sent until the user confirms the dialog. The deletion request then runs from
        // the tip callback, using the viewed user's userId as "friendUserId".
        new HintDialog(UserProfileActivity.this, "确认删除好友吗?", true).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object obj) {
                Map<String, String> headers = ImApplication.getAppImp().getHeader();
                Map params = new LinkedMap();
                params.put("friendUserId", userInfo.get("userId"));
                ImContactRequestApi.deleteContact(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return ApiApplication.getRegistryServerUrl();
                    }
                }, headers, params, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse responseBody) {
                        onsuccess(responseBody);
                    }
                });
            }
        });
    }

    /**
     * A null response is ignored silently. A valid one closes this profile screen, and an invalid
     * one shows the server's message as a toast.
     */
    private void onsuccess(BaseResponse loginResult) {
        if (loginResult == null) {
            return;
        }
        if (loginResult.isVaild()) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this, loginResult.getMessage());
        }
    }

    private void addfriend() {
        if (userInfo == null || userInfo.isEmpty()) {
            return;
        }
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map params = new LinkedMap();
        // Uses a fixed apply reason. Unlike the other requests, which pass the params map
        // directly, this one wraps the map in a JSONObject before sending.
        params.put("applyReason", "申请添加好友");
        params.put("friendUserId", userInfo.get("userId"));
        JSONObject jb = new JSONObject(params);
        ImContactRequestApi.addFriendApply(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headers, jb, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse responseBody) {
                onfriendsuccess(responseBody);
            }
        });
    }

    /**
     * Only success gives feedback, as a toast. A failure stays silent, and checkFriendStatus is
     * not rerun, so the friend label stays "加为好友".
     */
    private void onfriendsuccess(BaseResponse loginResult) {
        if (loginResult == null || !loginResult.isVaild()) {
            return;
        }
        ToastUtil.showToast(context, "申请添加成功");
    }

}
