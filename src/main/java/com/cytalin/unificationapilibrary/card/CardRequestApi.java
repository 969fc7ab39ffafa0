package com.cytalin.unificationapilibrary.card;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/** The card (task) server's calls, on the business gateway the caller gives. */
public class CardRequestApi {
    public static final String CARD_TASK_FORWARD_BY_BATCH = "/card/auth/task/forward/batch";
    public static final String CARD_BUSINESS_INFO = "/card/auth/business/info";

    /** The H5 page of a business (params: businessVariablesJson, linkResourceCode): h5Url, h5LocalKey, h5LocalUrl. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getBussinessInfo(ConfigServer configServer, Map<String, String> headers, JSONObject params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CARD_BUSINESS_INFO, null, params, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /** Forwards a task (taskId) to targetIdentityIds. */
    public static void taskForwardByBatch(ConfigServer configServer, Map<String, String> headers, JSONObject params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CARD_TASK_FORWARD_BY_BATCH, null, params, BaseResponse.class, headers, RequestListener.of(listener));
    }

    public static final String CARD_QUERY_TASK_ID = "/card/auth/task/queryTaskId";


    /** The card task id that belongs to a session (params); the answer's data is the id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void queryCardTaskId(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<String, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CARD_QUERY_TASK_ID, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }
}
