package com.cytalin.unificationapilibrary.compass;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/**
 * Calls to a company's task (compass) service, on the company's business server.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CompassRequestApi {
    public static final String COMPASS_TASK_COUNT = "/compass/auth/task/count";

    /** The task counts (undo, unallocated, ongoing) of the company params' "enterpriseId" names. */
    public static void getCompassTaskCountByCompany(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + COMPASS_TASK_COUNT, BaseResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
