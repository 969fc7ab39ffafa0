package com.cytalin.unificationapilibrary.commonapi;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/**
 * Calls to a company's business gateway.
 */
public class CommonRequestApi {
    public static final String COMMON_DATA_SYNC = "/basic/auth/data/sync";
    public static final String COMMON_BAR_SCANNER_DATA = "/basic/auth/barScanner/data";

    /** Reports a scanned code (params' barId) to the business gateway (configServer). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getBarScannerData(ConfigServer configServer, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + COMMON_BAR_SCANNER_DATA, BaseResponse.class, null, params, RequestListener.of((RequestListener) listener));
    }

    /** Tells the business gateway (configServer) that the user logged in, so it syncs its data. */
    @SuppressWarnings("unchecked")
    public static void dataSync(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + COMMON_DATA_SYNC, BaseResponse.class, headers, null, RequestListener.of(listener));
    }

    /** The school index template's data (params' enterpriseId); configServer gives the full address. */
    @SuppressWarnings("unchecked")
    public static void getIndexTemplateMobileData(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl(), BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }
}
