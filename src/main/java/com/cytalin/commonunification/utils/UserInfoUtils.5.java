package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Static helpers that open session screens, hand message content to H5 pages, and fetch session or
 * message details from the message gateways.
 */
public final class UserInfoUtils {


    /**
     * Single callback for the async lookups. It receives an ImRecord, an ImChatMessageEntity, or
     * null when the request did not yield data.
     */
    public interface UserInfoUtilsListener{
        public void infoUtilsListener(Object data);
    }

    /**
     * Opens the H5 page for turning a message into a work target. The message history id, data
     * source and message content are packed into one JSON "params" value.
     */
    public static void convertContentToTarget(Context context,String msgHistryId,String dataSource,Map<String, Object> content) {
        // LinkedMap keeps insertion order, so the JSON always lists businessId, dataSource and
        // businessArgs in that order.
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        // The route sits after '#', so "?params=" added below becomes part of the H5 hash route
        // and not the page URL's own query.
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workTarget/targetAdd/message");
        // If the local H5 package gives no URL, the call does nothing and gives no signal to the
        // caller.
        if (!StringUtils.isBlank(url)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", url + "?params=" + jsonStr);
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            // The history id is sent twice: inside the JSON for the page and as a separate extra
            // for the web view screen.
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }

    /**
     * Same flow as convertContentToTarget, but it opens the message-relation route for linking the
     * message to a business item.
     */
    public static void convertContentToBusiness(Context context,String msgHistryId,String dataSource,Map<String, Object> content) {
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        String urlMsgrelation = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workrecueillir/msgrelation");
        if (!StringUtils.isBlank(urlMsgrelation)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", urlMsgrelation + "?params=" + jsonStr);
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }


    /**
     * Fetches one session by userSessionId from the message-center gateway for the given login
     * token. A valid result is stored locally before the listener runs. A failed or empty response
     * leaves the store unchanged and passes null.
     */
    public static void getSessionDetail(final String userSessionId, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("userSessionId", userSessionId);
        ImRecordRequestApi.getSessionDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL is looked up when the request runs, so it follows the account
                // named by loginTokenInfo.
                return CommonApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<RecordInfoResponse>() {
            @Override
            public void requestCallBack(RecordInfoResponse response) {
                ImRecord imRecord = null;
                if (response != null&&response.isVaild()&&response.getData() != null) {
                    imRecord = response.getData();
                    // The server record has no local ownership fields, so the login user and
                    // identity are stamped on before saving. This keeps records from different
                    // accounts apart.
                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                    imRecord.setLoginIdentityId(CommonApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                    // The local key is the userSessionId. Fetching the same session again targets
                    // the same key.
                    imRecord.setKeyId(imRecord.getUserSessionId());
                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                }
                // The listener is optional. Passing null just refreshes the local store.
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecord);
                }
            }
        });
    }

    /**
     * Fetches one message by hid from the message gateway for the given login token. The result is
     * not stored locally.
     */
    public static void getMessageDetail(final String hid, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("hid", hid);
        ImChatRequestApi.getMessageDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<ImMessageResponse>() {
            @Override
            public void requestCallBack(ImMessageResponse response) {
                ImChatMessageEntity imRecordMessage = null;
                // Only validity is checked, so a valid response with no data still reaches the
                // listener as null.
                if (response != null&&response.isVaild()) {
                    imRecordMessage = response.getData();
                }
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecordMessage);
                }
            }
        });
    }

    /**
     * Opens the screen that matches the record's sessionType. The record must not be null. Every
     * call, whatever the type, first stores the session in the recently-opened list. Extras put in
     * ExtraDataUtil must be set before startActivity so the target screen finds them. Any type not
     * listed here, including null, falls through to an ordinary contact chat.
     */
    public static void openRecord(Context context, ImRecord imRecord, CompanyEntity companyEntity) {
        // Runs before the type dispatch, so even the list_header banner and the no-company page
        // get an entry.
        saveOpenRecord(context, imRecord.getSessionId());
        String sessionType = imRecord.getSessionType();
        // The system-message style screens get ids through Intent extras. Only some of them also
        // get the company through ExtraDataUtil.
        if ("5".equals(sessionType)) {
            //消息会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("19".equals(sessionType)) {
            //组织架构测试消息会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("9".equals(sessionType)) {
            //通知会话
            ExtraDataUtil.getInstance().put("BussinessRecordListActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "BussinessRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("6".equals(sessionType)) {
            //公告会话
            Intent intent = StartActivityTools.getActivityIntent(context, "AnnouncementListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("88".equals(sessionType)) {
            //系统会话
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("12".equals(sessionType)||"13".equals(sessionType)) {
            //审批会话
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        } else if ("10".equals(sessionType)) {
            //小铜人会话
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","normal");
            // Chat screens get their arguments only through ExtraDataUtil, keyed by the
            // "ChatActivity" tag, and not through the Intent.
            context.startActivity(intent);
        } else if ("15".equals(sessionType)) {
            //公开通知类型
            Intent intent = StartActivityTools.getActivityIntent(context, "CompanyRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("17".equals(sessionType)) {
            //个人通告类型
            Intent intent = StartActivityTools.getActivityIntent(context, "BussinessRecordListActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if ("18".equals(sessionType)) {
            //个人测试消息会话(个人主页架构)
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        }else if("20".equals(sessionType)){
            //个人消息(个人主页架构)
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        }else if("21".equals(sessionType)){
            //无公司页
            StartActivityTools.startActivity(context, "NoCompanyActivity");
        }else if("22".equals(sessionType)){
            //重要消息(个人主页架构)
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);
        }
        else if("3".equals(imRecord.getSessionType())||"4".equals(imRecord.getSessionType())){
            //卡片群聊聊天
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","create_card_group_chat");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);
        } else if("7".equals(imRecord.getSessionType())||"8".equals(imRecord.getSessionType())){
            //客户业务群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","yewu");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);

        }
        else if("14".equals(imRecord.getSessionType())){
            //审核流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","audit");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            // Along with the chat arguments, this also sets a value read by the enterprise apply
            // screen, so that screen treats the applicant as personal.
            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
            context.startActivity(intent);
        }else if("11".equals(imRecord.getSessionType())){
            //小驱机器人
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "XieTongRobotActivity");
            //聊天页面小驱机器人不使用businessArgs字段，使用userSessionId作为与机器人聊天的标示
            ExtraDataUtil.getInstance().put("XieTongRobotActivity", "userSessionId", imRecord.getUserSessionId());
            context.startActivity(intent);
        }
        else if("23".equals(imRecord.getSessionType())){
            //向导机器人
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "XieTongRobotActivity");
            //聊天页面向导机器人不使用businessArgs字段，使用userSessionId作为与机器人聊天的标示
            ExtraDataUtil.getInstance().put("XieTongRobotActivity", "userSessionId", imRecord.getUserSessionId());
            context.startActivity(intent);
        }
        else if("16".equals(imRecord.getSessionType())){
            //机构群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","yewu");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);
        }
        else if("26".equals(sessionType)||"27".equals(sessionType)){
            //工作任务
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        } else if("28".equals(imRecord.getSessionType())){
            //岗位群流程
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","post");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
            context.startActivity(intent);

        } else if("29".equals(sessionType)){
            //公司未读数统计
            ExtraDataUtil.getInstance().put("SystemMsgActivity", "enterprise", companyEntity);
            Intent intent = StartActivityTools.getActivityIntent(context, "SystemMsgActivity");
            intent.putExtra("sessionId", imRecord.getSessionId());
            intent.putExtra("userSessionId", imRecord.getUserSessionId());
            intent.putExtra("sessionType", sessionType);
            intent.putExtra("sessionName", imRecord.getSessionName());
            intent.putExtra("messageGatewayUrl", imRecord.getMessageGatewayUrl());
            context.startActivity(intent);

        }else if("list_header".equals(sessionType)){
            //列表页面的banner
            Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/chatbda"));
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("tokenFlag", "1");
            context.startActivity(intent);
        } else {
            //通讯录聊天
            clearRecordUnReadCount(imRecord.getUserSessionId(), null);
            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType","normal");
            ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");
            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
            context.startActivity(intent);
        }
    }

    /**
     * Records that the session was just opened, in the per-user list stored under
     * "myNearMessageList" plus the current user id, so each account keeps its own history. Any
     * earlier entry with the same sessionId is removed before the new one is appended, so a
     * session appears at most once and the list runs from oldest open to most recent.
     */
    public static void saveOpenRecord(Context context, final String sessionId) {
        String myNearMessageList = ShareInfo.newInstance(context).getString("myNearMessageList" + CommonApplication.getAppImp().getUserId());
        List<Map<String, String>> sessionList = null;
        if (!StringUtils.isBlank(myNearMessageList)) {
            // Gson parses the untyped list into plain maps, which is why entries are read through
            // Map and keyed by the string "sessionId".
            sessionList = new Gson().fromJson(myNearMessageList, List.class);
            // Matching entries are collected first and removed in one call, so the list is not
            // modified while the predicate walks it.
            sessionList.removeAll(ObjectUtils.checkList(sessionList, new Predicate() {
                @Override
                public boolean evaluate(Object o) {
                    return StringUtils.nullToString(((Map) o).get("sessionId")).equals(sessionId);
                }
            }));
        } else {
            // An empty or missing stored value starts a fresh list instead of failing to parse.
            sessionList = new ArrayList<>();
        }
        // Entries hold only sessionId and openTime. The list is rewritten as a whole below, so any
        // extra fields must be added here to survive.
        Map<String, String> recordSession = new LinkedMap();
        recordSession.put("sessionId", sessionId);
        recordSession.put("openTime", CalendarUtil.getCurrentByString());
        sessionList.add(recordSession);

        ShareInfo.newInstance(context).put("myNearMessageList" + CommonApplication.getAppImp().getUserId(), new Gson().toJson(sessionList));
    }



}
