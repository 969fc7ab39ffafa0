package com.cytalin.unificationapilibrary.im.group;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/** The group calls, on the message gateway the caller gives. */
public class ImGroupRequestApi {
    public static final String IM_GROUP_MEM_LIST = "/message/auth/group/member/list";

    /** The members of the group (params' groupId). */
    public static void getMemListByGroup(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImGroupMemResponse> listener) {
        new Request<ImGroupMemResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_GROUP_MEM_LIST, ImGroupMemResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
