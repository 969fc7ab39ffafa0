package com.cytalin.unificationapilibrary.im.chat;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/** The chat calls, on the message gateway the caller gives. */
public class ImChatRequestApi {
    /** Marks a business session (historyId) finished. */
    public static void finishedMessage(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_FINISH, BaseResponse.class, headers, params, RequestListener.of(listener));
    }
}
