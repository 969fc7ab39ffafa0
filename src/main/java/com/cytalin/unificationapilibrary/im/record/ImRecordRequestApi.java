package com.cytalin.unificationapilibrary.im.record;

import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;

import org.json.JSONObject;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import java.util.Map;

/** The chat session calls, on the message center gateway the caller gives. */
public class ImRecordRequestApi {
    public static final String IM_RECORD_CHECK_MESSAGE_CHAT = "/message/process/auth/runtime/session/friend";

    /** The existing private session with friendId, or no data when there is none. */
    public static void checkMessageChat(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_RECORD_CHECK_MESSAGE_CHAT, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    public static final String IM_RECORD_CLEAR_UNREAD = "/message/process/auth/runtime/session/clearUnread";

    /** Sets the session's (params' userSessionId) unread count to 0. */
    public static void clearRecordUnReadCount(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_RECORD_CLEAR_UNREAD, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Creates a one-to-one chat session; the answer's data is the new session (userSessionId, sessionId, ...). */
    public static void createSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    public static void createCardSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    public static void createCardGroupSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_GROUP_SESSION, headers, body, listener);
    }

    public static void createBusinessSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    public static void createBusinessGroupSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_GROUP_SESSION, headers, body, listener);
    }

    /** The user's session with the enterprise's auditor (body's enterpriseId); the server address holds the "/message/process" prefix. */
    public static void skipToAuditSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_SKIPTOAUDIT_SESSION, headers, body, listener);
    }

    /** Marks a business session (params' sessionId) finished. */
    public static void handleFinishBusiness(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_FINISH, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void createSession(String url, Map<String, String> headers, JSONObject body, RequestListener listener) {
        new Request<BaseResponse>().loadDataJsonByPost(url, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** One session of the user (params' userSessionId), on the message center gateway. */
    public static void getSessionDetail(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<RecordInfoResponse> listener) {
        new Request<RecordInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + "/message/center/auth/query/session/getUserSession", RecordInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String IM_RECORD_LIST_BY_TASK = "/message/process/auth/runtime/session/listByTask";

    /** The chat sessions of a card (params' cardId). */
    public static void getImRecordListByTask(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<com.cytalin.unificationapilibrary.im.record.response.RecordResponse> listener) {
        new Request<com.cytalin.unificationapilibrary.im.record.response.RecordResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_RECORD_LIST_BY_TASK, com.cytalin.unificationapilibrary.im.record.response.RecordResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
