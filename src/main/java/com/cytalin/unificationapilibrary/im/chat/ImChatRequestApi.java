package com.cytalin.unificationapilibrary.im.chat;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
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
    public static final String IM_CHAT_MESSAGE_STATUS = "/message/auth/chat/status";

    /** Marks a message (params' historyId) read for the signed-in user. */
    public static void setMessageStatus(ConfigServer server, Map<String, String> headers, Map params, RequestListener listener) {
        new Request<BaseResponse>().loadDataByPost(server.getServerUrl() + IM_CHAT_MESSAGE_STATUS, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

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

    /** A page (formData's pageSize) of the session's (body's userSessionId) messages sent before body's lastMessageDate. */
    public static void getChatListBySession(ConfigServer server, Map<String, String> headers, JSONObject body, Map formData, RequestListener<ImChatResponse> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_LIST, formData, body, ImChatResponse.class, headers, RequestListener.of(listener));
    }

    /** Sends a message; the server address already holds the path. The answer's data is the stored message. */
    public static void createChatMessage(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl(), null, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /** Deletes one message (params' historyId) for the user. */
    public static void deleteMesaage(ConfigServer server, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        new Request().loadDataByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_DELETE_MESSAGE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Deletes the messages whose historyIds the body lists. */
    public static void deleteMesaageBatch(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_DELETE_MESSAGE_BATCH, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Recalls a sent message (params' historyId). */
    public static void chehuiMesaage(ConfigServer server, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        new Request().loadDataByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_CHEHUI_MESSAGE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Starts an audio call in the session; the answer's data holds the call's room. */
    public static void createAudioCall(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_AUDIO_CALL, null, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /** Starts a video call in the session; the answer's data holds the call's room. */
    public static void createVideoCall(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_VIDEO_CALL, null, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /** Accepts or refuses an enterprise's link request (body's relationStatus). */
    public static void addEnterpriseCustomRelation(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<String, String>> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_ENTERPRISE_RELATION, null, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    public static String getImgShowUrl(String messageGatewayUrl, String fileId) {
        return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_SHOW_IMG + "?fileId=" + fileId;
    }

    public static String getChatFileDownloadUrl(String messageGatewayUrl, String fileId) {
        return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_DOWNLOAD_FILE + "?fileId=" + fileId;
    }

    public static String getChatFileUploadUrl(String messageGatewayUrl) {
        return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_UPLOAD_FILE;
    }

    /** One message by its history id (params' hid). */
    public static void getMessageDetail(ConfigServer server, Map<String, String> headers, Map<String, String> params, RequestListener<ImMessageResponse> listener) {
        new Request().loadDataByPathQueryGet(server.getServerUrl() + ImChatHttpConfig.IM_CHAT_MESSAGE_DETAIL, ImMessageResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String IM_CHAT_FORWARD = "/message/auth/chat/forward";

    /** Forwards a message (body's messageId) into each of body's sessionIds, as body's fromObjectId. */
    public static void forwardMessage(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + IM_CHAT_FORWARD, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    public static final String IM_SERVICE_GROUP_USER_LIST = "/message/auth/chat/serviceGroup/user/list";

    /** The members of a service group (params' sessionId). */
    public static void getServiceGroupUserList(ConfigServer server, Map<String, String> headers, Map params, RequestListener<com.cytalin.unificationapilibrary.im.chat.response.ServiceGroupUserResponse> listener) {
        new Request().loadDataByPathQueryGet(server.getServerUrl() + IM_SERVICE_GROUP_USER_LIST, com.cytalin.unificationapilibrary.im.chat.response.ServiceGroupUserResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
