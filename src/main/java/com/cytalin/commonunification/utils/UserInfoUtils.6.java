package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Static helpers that open chats and report results through UserInfoUtilsListener.
 */
public final class UserInfoUtils {

    /** Callback receiving the result of an asynchronous user info operation. */
    public interface UserInfoUtilsListener {
        /**
         * The result is untyped. The switchEnterprise callers here read it as a token-info string,
         * and a null or blank value means no usable result.
         */
        void infoUtilsListener(Object result);
    }

    /**
     * Opens a chat with the person in bridgeDataEntity. It first asks the message center whether a
     * session with that identity already exists. If the server returns one, that record is stored
     * and opened. In every other case a local placeholder session keyed "tmp_" + identityId is
     * built and opened: null response, invalid response, null data, or any exception. When the
     * entity carries an enterprise id, the placeholder is opened only after switchEnterprise
     * reports a non-blank token info.
     */
    public static void checkMessageChat(final Context context, final String loginTokenInfo, final BridgeDataEntity bridgeDataEntity) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // Authorization is taken from the loginTokenInfo passed in, so the check runs under that
        // login rather than whatever session is current.
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "token")));
        // The only parameter is the friend's identity id, which is also the suffix of the
        // placeholder key.
        Map<String, String> params = new LinkedMap();
        params.put("friendId", bridgeDataEntity.getIdentityId());
        UIHelper.showDialogForLoading(context, "", false);
        ImRecordRequestApi.checkMessageChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The request URL is resolved from the same loginTokenInfo each time it is asked
                // for.
                return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageCenterGatewayUrl"));
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(final BaseResponse<Map<String, String>, String> response) {
                // The loading dialog is dismissed before any branching, so every outcome closes
                // it, including a null response. The switchEnterprise callbacks below therefore
                // run with no loading dialog shown.
                UIHelper.hideDialogForLoading();
                if (response != null) {
                    if (response.isVaild()) {
                        // Everything in this block is covered by the catch below, including
                        // insert, startActivity and the switchEnterprise call. An exception thrown
                        // after the server record was stored, or after a chat was launched, still
                        // runs the placeholder fallback. That can store a "tmp_" record as well.
                        try {
                            Map<String, String> data = response.getData();
                            if (data != null) {
                                // Converts the response map to an ImRecord by serialising it back
                                // to JSON. Map keys must match ImRecord field names, and Gson
                                // skips keys with no matching field. All values arrive as strings.
                                ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                // If conversion yields null, nothing is stored and no chat is
                                // opened; the placeholder fallback is not used here.
                                if (imRecord != null) {
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    // The record is stored under its session id, the same keying
                                    // rule the placeholder branches use.
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                    // Read from the raw response map, so this value is what the
                                    // server sent even if the ImRecord mapping differs.
                                    String userSessionId = data.get("userSessionId");
                                    Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    // Chat arguments go through ExtraDataUtil under the
                                    // "ChatActivity" key, not the intent, so they must be written
                                    // before startActivity. This path adds no loginTokenInfo
                                    // extra, unlike every placeholder path.
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    context.startActivity(intent);
                                }
                            } else {
                                // Null data means the server has no session for this identity; a
                                // local placeholder is built instead.
                                ImRecord imRecord;
                                Intent intent;
                                // A blank enterprise id opens the chat under the given login.
                                // Otherwise the enterprise is switched first and the chat uses the
                                // token info that the switch returns.
                                if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                                    // The session name prefers userName and falls back to realName
                                    // only when userName is blank.
                                    String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                    // A placeholder from an earlier attempt is looked up by the
                                    // same key it is saved under, so repeated opens reuse and
                                    // refresh one record.
                                    imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                            bridgeDataEntity.getIdentityId());
                                    if(imRecord == null){
                                        imRecord = new ImRecord();
                                    }
                                    // For identityId "42" the session id and key both become
                                    // "tmp_42".
                                    imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    // Must follow setUserSessionId. Moved earlier, a reused record
                                    // would keep its old key and a new one would get a null key.
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    imRecord.setSessionName(sessionName);
                                    imRecord.setSessionType("1");
                                    // The timestamp is refreshed on each open, also for a reused
                                    // placeholder.
                                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                    // The record's gateway comes from "messageGatewayUrl", a
                                    // different token-info key from "messageCenterGatewayUrl",
                                    // which the session check is sent to.
                                    imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                    imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                    // The enterprise fields are cleared explicitly so a reused
                                    // placeholder does not keep enterprise data from an earlier
                                    // enterprise chat.
                                    imRecord.setCreateEnterpriseId("");
                                    imRecord.setCreateEnterpriseName("");
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                    intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    // The chat receives the same token info the session check
                                    // used.
                                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                                    context.startActivity(intent);
                                }else{
                                    // The switch result arrives as an Object and is turned into a
                                    // string. A blank result leaves the placeholder unsaved and
                                    // opens nothing, with no message shown.
                                    UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                        @Override
                                        public void infoUtilsListener(Object obj) {
                                            String switchedTokenInfo = StringUtils.nullToString(obj);
                                            if (!StringUtils.isBlank(switchedTokenInfo)) {
                                                String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                                ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                        bridgeDataEntity.getIdentityId());
                                                if(imRecord == null){
                                                    imRecord = new ImRecord();
                                                }
                                                imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                                imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                                // The login identity and gateway URL are still read
                                                // from the original loginTokenInfo, not the switched
                                                // one. Only the launch extra at the end uses the
                                                // switched token info.
                                                imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                                imRecord.setKeyId(imRecord.getUserSessionId());
                                                imRecord.setSessionName(sessionName);
                                                imRecord.setSessionType("1");
                                                imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                                imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                                imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                                // Enterprise placeholders record which enterprise
                                                // they were opened under, unlike the personal
                                                // branch, which clears these fields.
                                                imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                                imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                                LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                                Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                                ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                                // The chat is launched with the switched token info,
                                                // not the one the method was called with.
                                                intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the success path falls back to the same placeholder
                            // handling as null data, personal or enterprise.
                            ImRecord imRecord;
                            Intent intent;
                            if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                                String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                        bridgeDataEntity.getIdentityId());
                                if(imRecord == null){
                                    imRecord = new ImRecord();
                                }
                                imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                imRecord.setKeyId(imRecord.getUserSessionId());
                                imRecord.setSessionName(sessionName);
                                imRecord.setSessionType("1");
                                imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                imRecord.setCreateEnterpriseId("");
                                imRecord.setCreateEnterpriseName("");
                                LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                context.startActivity(intent);
                            }else{
                                // Same enterprise flow as the null-data case: the chat opens only
                                // when the switch returns non-blank token info.
                                UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                    @Override
                                    public void infoUtilsListener(Object obj) {
                                        String switchedTokenInfo = StringUtils.nullToString(obj);
                                        if (!StringUtils.isBlank(switchedTokenInfo)) {
                                            String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                            ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                    bridgeDataEntity.getIdentityId());
                                            if(imRecord == null){
                                                imRecord = new ImRecord();
                                            }
                                            imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                            imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                            imRecord.setKeyId(imRecord.getUserSessionId());
                                            imRecord.setSessionName(sessionName);
                                            imRecord.setSessionType("1");
                                            imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                            imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                            imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                            imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                            imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                            LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                            Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                            intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // A response that is not valid gets the same placeholder fallback as null
                        // data.
                        ImRecord imRecord;
                        Intent intent;
                        if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                            String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                            imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" + bridgeDataEntity.getIdentityId());
                            if (imRecord == null) {
                                imRecord = new ImRecord();
                            }
                            imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                            imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                            imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                            imRecord.setKeyId(imRecord.getUserSessionId());
                            imRecord.setSessionName(sessionName);
                            imRecord.setSessionType("1");
                            imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                            imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                            imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                            imRecord.setCreateEnterpriseId("");
                            imRecord.setCreateEnterpriseName("");
                            LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                            intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                            ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            context.startActivity(intent);
                        }else{
                            // Enterprise flow identical to the other fallback branches.
                            UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                                @Override
                                public void infoUtilsListener(Object obj) {
                                    String switchedTokenInfo = StringUtils.nullToString(obj);
                                    if (!StringUtils.isBlank(switchedTokenInfo)) {
                                        String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                        ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                                bridgeDataEntity.getIdentityId());
                                        if(imRecord == null){
                                            imRecord = new ImRecord();
                                        }
                                        imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                        imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                        imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                        imRecord.setKeyId(imRecord.getUserSessionId());
                                        imRecord.setSessionName(sessionName);
                                        imRecord.setSessionType("1");
                                        imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                        imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                        imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                        imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                        imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                        LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                        Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                        ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                        intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // No response at all gets the same placeholder fallback as an invalid
                    // response.
                    ImRecord imRecord;
                    Intent intent;
                    if(StringUtils.isBlank(bridgeDataEntity.getEnterpriseId())) {
                        String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                        imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                bridgeDataEntity.getIdentityId());
                        if(imRecord == null){
                            imRecord = new ImRecord();
                        }
                        imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                        imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                        imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                        imRecord.setKeyId(imRecord.getUserSessionId());
                        imRecord.setSessionName(sessionName);
                        imRecord.setSessionType("1");
                        imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                        imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                        imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                        imRecord.setCreateEnterpriseId("");
                        imRecord.setCreateEnterpriseName("");
                        LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                        intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        context.startActivity(intent);
                    }else{
                        // Enterprise flow identical to the other fallback branches.
                        UserInfoUtils.switchEnterprise(bridgeDataEntity.getEnterpriseId(), new UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object obj) {
                                String switchedTokenInfo = StringUtils.nullToString(obj);
                                if (!StringUtils.isBlank(switchedTokenInfo)) {
                                    String sessionName = StringUtils.isBlank(bridgeDataEntity.getUserName()) ? bridgeDataEntity.getRealName() : bridgeDataEntity.getUserName();
                                    ImRecord imRecord = LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId("tmp_" +
                                            bridgeDataEntity.getIdentityId());
                                    if(imRecord == null){
                                        imRecord = new ImRecord();
                                    }
                                    imRecord.setUserSessionId("tmp_" + bridgeDataEntity.getIdentityId());
                                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                                    imRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                    imRecord.setKeyId(imRecord.getUserSessionId());
                                    imRecord.setSessionName(sessionName);
                                    imRecord.setSessionType("1");
                                    imRecord.setLastestMessageTime(CalendarUtil.getCurrentByString());
                                    imRecord.setMessageGatewayUrl(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "messageGatewayUrl")));
                                    imRecord.setTargetUserId(bridgeDataEntity.getUserId());
                                    imRecord.setCreateEnterpriseId(bridgeDataEntity.getEnterpriseId());
                                    imRecord.setCreateEnterpriseName(bridgeDataEntity.getEnterpriseName());
                                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);

                                    Intent intent = StartActivityTools.getActivityIntent(context, "ChatActivity");
                                    ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "identityId", bridgeDataEntity.getIdentityId());
                                    ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                                    intent.putExtra("loginTokenInfo", switchedTokenInfo);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

}
