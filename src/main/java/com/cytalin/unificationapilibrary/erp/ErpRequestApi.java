package com.cytalin.unificationapilibrary.erp;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/** The ERP business calls, on the business gateway the caller gives. */
public class ErpRequestApi {
    public static final String ERP_BUSINESS_INFO = "/erp/auth/business/info";

    /** A business's details (params' businessId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void queryBusinessInfo(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ERP_BUSINESS_INFO, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }
}
