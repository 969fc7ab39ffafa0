package com.cytalin.unificationapilibrary.erp;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import com.cytalin.unificationapilibrary.erp.response.TaskTypeResponse;

import java.util.Map;

/** The ERP business calls, on the business gateway the caller gives. */
public class ErpRequestApi {
    public static final String ERP_BUSINESS_INFO = "/erp/auth/business/info";

    /** A business's details (params' businessId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void queryBusinessInfo(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ERP_BUSINESS_INFO, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** The create-task parameters of a business (the caller's url is the whole path). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getParamsByBusiness(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl(), BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** As getParamsByBusiness, for a children scene. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getParamsByBusinessScene(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        getParamsByBusiness(configServer, headers, params, listener);
    }

    /** The scene define (startTaskDefineId / sceneId) of a scene or task define. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getSceneDefineId(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        getParamsByBusiness(configServer, headers, params, listener);
    }

    /** The child task types of a task define. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getTaskTypeList(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<TaskTypeResponse> listener) {
        new Request<TaskTypeResponse>().loadDataByPathQueryGet(configServer.getServerUrl(), TaskTypeResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
