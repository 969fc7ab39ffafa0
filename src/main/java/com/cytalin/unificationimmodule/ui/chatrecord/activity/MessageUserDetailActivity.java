/*
 * Shows the settings page of a one-to-one chat session. It loads the session record from the local
 * store using the session key passed in the intent. It then fills in the avatar, the name and two
 * switches, and hides sections by session type. The record and the looked-up partner user are
 * shared state that the click handlers check before acting. Pinning, unpinning and do-not-disturb
 * flip the switch at once, send a request to the record's message gateway, and then call
 * getSessionDetail again so the switches show what the local store holds. Other handlers open a
 * group-chat picker, a profile web page, message search or a report page, or clear the chat after
 * a confirmation dialog.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 单聊聊天信息
 */
public class MessageUserDetailActivity extends CommonActivity {

    private ActionBarView actionbar;
    private RoundImageView iv_user_avator;
    private TextView tv_user_name;
    /**
     * Filled by the user-info callback in getSessionDetail and null until that callback runs.
     * While it is null, the group-chat click shows its toast and the avatar and search clicks
     * return without doing anything.
     */
    private DbUser targetUser;
    /**
     * Re-read from the local record store on every getSessionDetail call, so each request callback
     * replaces it. It is null when no stored record matches userSessionId, and then the failed
     * view is shown.
     */
    private ImRecord record;
    private NetStatusView net_status_view;
    private SwitchButton switch_session_top;
    private SwitchButton switch_session_disturb;
    private LinearLayout linear_clear_session;
    private TextView tv_clear_session;
    private ImageView iv_create_record;
    private NewTitleView titleview_search_message;
    private NewTitleView titleview_report;

    private String userSessionId;//此处为ImRecord的sessionId,获取ImRecord的key
    private LinearLayout linear_session_top;
    private LinearLayout linear_session_user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.message_user_detail_layout);
        super.onCreate(savedInstanceState);

        // The only input of the page: every local lookup and every request below is keyed by this
        // value.
        userSessionId = getIntent().getStringExtra("userSessionId");

        initView();
        setListener();
        // Also rerun by the reload listener and after each switch request, so it must contain no
        // one-time setup.
        getSessionDetail();

    }


    private void initView() {


        actionbar.setLightStatusBar();

        // Tints the open-state image of each switch with the theme's primary colour, read under
        // the key colorRes.primary; both switches get the same colour.
        ViewUtils.changeImgColor((ImageView) switch_session_top.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor((ImageView) switch_session_disturb.findViewById(R.id.iv_switch_open), ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                // Any action bar tab click closes the page; the tab entity passed in is ignored.
                MessageUserDetailActivity.this.finish();
            }
        });

        iv_create_record.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 未配置时默认允许创建群聊
                Boolean createGroupChatFlag = true;
                // Pulls createGroupChatFlag from the stored config string under enterpriseConfig_
                // plus the enterprise id. Only a non-null result replaces the default: a missing
                // config or key leaves true, and a stored false turns creation off. The lookup
                // runs a second time to take the value.
                if (ImApplication.getAppImp().parseJson(ShareInfo.newInstance(MessageUserDetailActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class) != null) {
                    createGroupChatFlag = ImApplication.getAppImp().parseJson(ShareInfo.newInstance(MessageUserDetailActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class);
                }
                // Each of the three cases shows the same toast and stops. The record or targetUser
                // is still null while the page has not finished loading.
                if (record == null || targetUser == null || !createGroupChatFlag) {
                    ToastUtil.showToast(MessageUserDetailActivity.this, "当前企业禁止创建群聊，请联系管理员");
                    return;
                }


                String sessionType = record.getSessionType();
                Intent pickIntent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "PickUserListActivity");

                // LinkedMap keeps insertion order, so the current user comes before the chat
                // partner. Both maps get the same entries, keyed by user id. If the partner's id
                // equals the current user's id, the second put replaces the first and leaves one
                // entry.
                Map<String, Map<String, Object>> selectedList = new LinkedMap();
                Map<String, Map<String, Object>> disableList = new LinkedMap();
                Map<String, Object> userMap = new LinkedMap();
                userMap.put("userName", user.getUserRealName());
                userMap.put("userPhoto", user.getUserAvator());
                userMap.put("identityId", user.getCurrentIdentityId());
                userMap.put("userId", user.getUserId());
                selectedList.put(user.getUserId(), userMap);

                disableList.put(user.getUserId(), userMap);

                Map<String, Object> receiveUserMap = new LinkedMap();
                receiveUserMap.put("userName", targetUser.getUserRealName());
                receiveUserMap.put("userPhoto", targetUser.getUserAvator());
                // identityId takes the target user id here, the same value as userId.
                receiveUserMap.put("identityId", record.getTargetUserId());
                receiveUserMap.put("userId", record.getTargetUserId());
                selectedList.put(record.getTargetUserId(), receiveUserMap);

                disableList.put(record.getTargetUserId(), receiveUserMap);

                // Session types 3 and 7 open the picker in identity mode with business type yewu;
                // every other type uses normal mode with create_group_chat.
                if ("3".equals(sessionType) || "7".equals(sessionType)) {
                    pickIntent.putExtra("operType", "identity");
                    pickIntent.putExtra("bussinessType", "yewu");
                } else {
                    pickIntent.putExtra("operType", "normal");
                    pickIntent.putExtra("bussinessType", "create_group_chat");
                }
                pickIntent.putExtra("clearFlag", true);
                pickIntent.putExtra("selectedEditFlag", false);  //隐藏已选人头像列表
                pickIntent.putExtra("title", "发起群聊");
                pickIntent.putExtra("singleSelect", false);
                // The maps are cast to Serializable so Intent.putExtra stores them as serializable
                // extras.
                pickIntent.putExtra("selectedList", (Serializable) selectedList);
                pickIntent.putExtra("disableList", (Serializable) disableList);
                startActivity(pickIntent);

            }
        }, null));

        iv_user_avator.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without doing anything until both the record and its user are loaded.
                if (record == null || targetUser == null) {
                    return;
                }
                Intent intent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");

                intent.putExtra("showBackFlag", "0");
                intent.putExtra("tokenFlag", "1");


                // For a target user id u1, the string
                // ?userId=u1&identityId=u1&userType=2&btmType=2 is appended to the userdetail
                // asset URL. The id is inserted as it is, without URL encoding.
                intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + record.getTargetUserId() + "&identityId=" + record.getTargetUserId() + "&userType=2&btmType=2");
                startActivity(intent);
            }
        }, null));

        titleview_search_message.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null || targetUser == null) {
                    return;
                }
                // Passes the session key, its type and the record's message gateway URL so that
                // search works on the same session.
                String sessionType = record.getSessionType();
                Intent searchIntent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "ChatSearchMainActivity");
                searchIntent.putExtra("userSessionId", userSessionId);
                searchIntent.putExtra("sessionType", sessionType);
                searchIntent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                startActivity(searchIntent);
            }
        }, null));

        switch_session_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null) {
                    return;
                }
                // The switch flips before the request, and the branch reads the new state: on
                // pins, off unpins. Each request callback later corrects the switch through
                // getSessionDetail.
                switch_session_top.setSwitchStatus(!switch_session_top.isSwitchOpen());
                if (switch_session_top.isSwitchOpen()) {
                    //置顶
                    setRecordTop();
                } else {
                    //取消置顶
                    setRecordCancelTop();
                }

            }
        });

        switch_session_disturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record == null) {
                    return;
                }
                // Flipped first, then sent as 1 when the switch is open and 0 when it is closed.
                switch_session_disturb.setSwitchStatus(!switch_session_disturb.isSwitchOpen());
                setSessionDisturbSwitch(switch_session_disturb.isSwitchOpen() ? "1" : "0");
            }
        });

        tv_clear_session.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing needs only the record and does not wait for the target user.
                if (record == null) {
                    return;
                }
                clearMessageByRecord();
            }
        }, null));

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows the loading state and retries the local lookup; getSessionDetail then sets
                // the success or failed state again.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getSessionDetail();
            }
        });

        titleview_report.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The template holds a #{token} placeholder, which is replaced with the
                // URI-encoded Authorization header value. When the helper returns a blank URL,
                // nothing opens.
                String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/application/mobile/ld_jbgl/#{token}");
                if (!StringUtils.isBlank(url)) {
                    String token = ImApplication.getAppImp().getHeader().get("Authorization");
                    url = url.replace("#{token}", Uri.encode(token));
                    Intent intent = StartActivityTools.getActivityIntent(MessageUserDetailActivity.this, "MyWebViewActivity");
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("url", url);
                    intent.putExtra("tokenFlag", "1");
                    startActivity(intent);
                }
            }

        }, null));

    }

    /**
     * Rebuilds the page state from the local store. On a hit it asks for the partner's user info,
     * sets both switches from the stored flags, toggles sections by session type and shows the
     * data view. On a miss it shows the failed view. It runs on create, on reload and after every
     * switch request.
     */
    private void getSessionDetail() {
        record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
        if (record != null) {
            // User info arrives through a listener. Only a non-null user updates the avatar and
            // name, so the earlier values stay when the lookup yields nothing.
            UserInfoUtils.getUserInfoByUserId(record.getTargetUserId(), new UserInfoUtils.UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object object) {
                    targetUser = (DbUser) object;
                    if (targetUser != null) {
                        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(targetUser.getUserAvator()), iv_user_avator, ImApplication.userLogoDisplayImgOption);
                        tv_user_name.setText(targetUser.getUserRealName());
                    }
                }
            });

            // Only the string 1 turns a switch on; any other flag value, null included, turns it
            // off.
            switch_session_top.setSwitchStatus("1".equals(record.getTopFlag()));
            switch_session_disturb.setSwitchStatus("1".equals(record.getDisturbSwitch()));
            String sessionType = record.getSessionType();

            //隐藏第二块区域：置顶会话、设置会话免打扰
            if ("3".equals(sessionType) || "4".equals(sessionType) || "7".equals(sessionType) || "8".equals(sessionType)) {
                // Types 3, 4, 7 and 8 hide the pin and do-not-disturb block. Type 4, for example,
                // hides this block but keeps the user area, search, clear and report visible.
                linear_session_top.setVisibility(View.GONE);
            } else {
                linear_session_top.setVisibility(View.VISIBLE);
            }

            //以下会话类型隐藏用户信息区域
            if ("16".equals(sessionType) || "5".equals(sessionType) || "88".equals(sessionType) || "18".equals(sessionType) || "20".equals(sessionType) || "22".equals(sessionType)) {
                // The same six types (16, 5, 88, 18, 20 and 22) hide the user area here and also
                // search, clear and report in the next three checks. Type 5, for instance, keeps
                // the pin block visible but hides those four.
                linear_session_user.setVisibility(View.GONE);
            } else {
                linear_session_user.setVisibility(View.VISIBLE);
            }

            //以下会话类型隐藏搜索、清空记录
            if ("16".equals(sessionType) || "5".equals(sessionType) || "88".equals(sessionType) || "18".equals(sessionType) || "20".equals(sessionType) || "22".equals(sessionType)) {
                titleview_search_message.setVisibility(View.GONE);
            } else {
                titleview_search_message.setVisibility(View.VISIBLE);
            }

            if ("16".equals(sessionType) || "5".equals(sessionType) || "88".equals(sessionType) || "18".equals(sessionType) || "20".equals(sessionType) || "22".equals(sessionType)) {
                linear_clear_session.setVisibility(View.GONE);
            } else {
                linear_clear_session.setVisibility(View.VISIBLE);
            }

            /**
             * 举报，不为正常用户不显示举报
             */
            if ("16".equals(sessionType) || "5".equals(sessionType) || "88".equals(sessionType) || "18".equals(sessionType) || "20".equals(sessionType) || "22".equals(sessionType)) {
                titleview_report.setVisibility(View.GONE);
            } else {
                titleview_report.setVisibility(View.VISIBLE);
            }


            // Set once the record is found, without waiting for the user-info callback to fill in
            // the avatar and name.
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }

    /**
     * <remark>设置ImRecord用户会话免打扰开关</remark>
     */
    private void setSessionDisturbSwitch(String disturbSwitchOn) {

        // Unlike the pin requests, this request sends its parameters as a JSONObject built from
        // the map.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("disturbSwitchOn", disturbSwitchOn);
        params.put("userSessionId", userSessionId);
        JSONObject paramsJson = new JSONObject(params);

        ImRecordRequestApi.setSessionDisturbSwitch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Returns the gateway URL of whatever record the field holds when the URL is asked
                // for. The record must therefore be loaded before this request is sent, which the
                // click handler checks.
                return record.getMessageGatewayUrl();
            }
        }, header, paramsJson, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {

                // Every response, a null or invalid one too, reloads the record and sets the
                // switch from the stored value.
                getSessionDetail();
            }
        });
    }


    /**
     * <remark>设置用户会话置顶</remark>
     */
    private void setRecordTop() {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", userSessionId);

        ImRecordRequestApi.setRecordTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, header, params, new RequestListener() {
            @Override
            public void requestCallBack(Object obj) {

                // Anything that is not a valid BaseResponse, null included, skips the local write.
                // The reload then sets the switch back to the stored topFlag.
                if (!(obj instanceof BaseResponse) || !((BaseResponse) obj).isVaild()) {
                    getSessionDetail();
                    return;
                }
                // On success the flag is stored locally through insert, so the reload below reads
                // 1 and keeps the switch on.
                record.setTopFlag("1");
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                getSessionDetail();

            }
        });
    }

    /**
     * <remark>取消用户会话置顶</remark>
     */
    private void setRecordCancelTop() {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("userSessionId", userSessionId);
        ImRecordRequestApi.setRecordCancelTopStatus(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, header, params, new RequestListener() {
            @Override
            public void requestCallBack(Object obj) {

                // Same flow as setRecordTop, with 0. On failure the reload restores the stored
                // flag; on success 0 is stored, so the switch stays off.
                if (!(obj instanceof BaseResponse) || !((BaseResponse) obj).isVaild()) {
                    getSessionDetail();
                    return;
                }
                record.setTopFlag("0");
                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                getSessionDetail();
            }
        });
    }

    /**
     * 清空聊天记录
     */
    private void clearMessageByRecord() {

        // The clear request is sent from the dialog's callback, so nothing is cleared until that
        // callback runs.
        new HintDialog(this, "确定清空聊天记录吗?", true).tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object data) {
                Map<String, String> header = ImApplication.getAppImp().getHeader();
                Map<String, String> params = new LinkedMap();
                params.put("userSessionId", userSessionId);
                ImRecordRequestApi.clearMessageList(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        return record.getMessageGatewayUrl();
                    }
                }, header, params, new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse result) {

                        // A null or invalid response leaves the local messages and the page
                        // untouched.
                        if (result == null || !result.isVaild()) {
                            return;
                        }
                        // Local messages are deleted by the record's sessionId. Then a
                        // notification_chat_refresh_message event is posted on the default
                        // EventBus for subscribers to refresh their message lists.
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByRecord(record.getSessionId());
                        EventBusObject eventBus = new EventBusObject("notification_chat_refresh_message");
                        EventBus.getDefault().post(eventBus);
                    }
                });
            }
        });
    }

}
