package com.cytalin.unificationapilibrary.im.chat;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * The IM message gateway's calls (the gateway address comes from the caller's ConfigServer).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ImChatRequestApi {
    public static final String IM_PUSH_STATUS_MSG = "/message/auth/chat/pushStatusMsg";
    public static final String IM_CHAT_BUSINESS_FINISH = "/message/process/auth/runtime/session/status/finished";
    public static final String IM_JITSI_TOKEN = "/message/auth/chat/jitsiToken";

    /** Sends a call status ({"sessionId", "messageContent": {"status": ...}}) to the session's peer. */
    public static void pushStatusMsg(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + IM_PUSH_STATUS_MSG, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** A token for the meeting server; the answer's data is the token. */
    public static void getJitsiToken(ConfigServer server, Map<String, String> headers, RequestListener<BaseResponse<String, String>> listener) {
        new Request().loadDataByPathQueryGet(server.getServerUrl() + IM_JITSI_TOKEN, BaseResponse.class, null, headers, null, RequestListener.of(listener));
    }

    /** Marks a business session (params' historyId) finished. */
    @SuppressWarnings("unchecked")
    public static void finishedMessage(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CHAT_BUSINESS_FINISH, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    public static final String IM_CHAT_MESSAGE_DETAIL = "/message/auth/chat/detail";

    /** One message (params' hid), from the message gateway. */
    @SuppressWarnings("unchecked")
    public static void getMessageDetail(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImMessageResponse> listener) {
        new Request<ImMessageResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CHAT_MESSAGE_DETAIL, ImMessageResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
