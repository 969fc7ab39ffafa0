package com.cytalin.unificationapilibrary.application;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.application.resonance.AppInfoResponse;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app market's calls, on the business gateway the caller gives. */
public class ApplicationRequestApi {
    public static final String APPLICATION_MARKET_DETAIL = "/market/auth/application/detail";
    public static final String APPLICATION_COMPONENT_INFO = "/market/auth/component/info";

    /** One micro-app of the market by marketApplicationId and deviceType. */
    public static void getAppDetailInfoByMarket(ConfigServer configServer, Map<String, String> headers, Map<String, Object> params, RequestListener<AppInfoResponse> listener) {
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            query.put(e.getKey(), String.valueOf(e.getValue()));
        }
        new Request<AppInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + APPLICATION_MARKET_DETAIL, AppInfoResponse.class, null, headers, query, RequestListener.of(listener));
    }

    /** A component's info by componentId: how a phone opens it (componentSkipMobile) and with what (componentSkipArgs). */
    public static void getComponentInfo(ConfigServer configServer, Map<String, String> headers, Map<String, ?> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + APPLICATION_COMPONENT_INFO, BaseResponse.class, null, headers, (Map) params, RequestListener.of((RequestListener) listener));
    }

    public static final String APPLICATION_ALL_LIST = "/market/auth/application/all";

    /** Every application of the user's company (applicationId, applicationName, applicationIcon). */
    public static void getAllApplicationList(ConfigServer configServer, Map<String, String> headers, RequestListener<AppResponse> listener) {
        new Request<AppResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + APPLICATION_ALL_LIST, AppResponse.class, null, headers, new LinkedHashMap<>(), RequestListener.of(listener));
    }

    public static final String APPLICATION_ICON = "/market/unauth/application/icon";

    /** The address of an application's icon picture (by its file id) on the business gateway. */
    public static String getAppIconUrl(String businessUrl, String iconId) {
        return businessUrl + APPLICATION_ICON + "?fileId=" + iconId;
    }
}
