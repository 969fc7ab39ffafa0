package com.cytalin.unificationapilibrary.im.record;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/** The chat session calls, on the message center gateway the caller gives. */
public class ImRecordRequestApi {
    public static final String IM_RECORD_CHECK_MESSAGE_CHAT = "/message/process/auth/runtime/session/friend";

    /** The existing private session with friendId, or no data when there is none. */
    public static void checkMessageChat(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_RECORD_CHECK_MESSAGE_CHAT, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** One session of the user (params' userSessionId), from the message center. */
    public static void getSessionDetail(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<RecordInfoResponse> listener) {
        ImHttpConfig.initImHttp();
        new Request<RecordInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DETAIL, RecordInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String IM_RECORD_CLEAR_UNREAD = "/message/process/auth/runtime/session/clearUnread";

    /** Sets the session's (params' userSessionId) unread count to 0. */
    public static void clearRecordUnReadCount(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_RECORD_CLEAR_UNREAD, BaseResponse.class, headers, params, RequestListener.of(listener));
    }
}
