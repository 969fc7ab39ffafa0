package com.cytalin.unificationapilibrary.im.organ;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The organisation calls of a company's business gateway (the caller's ConfigServer). */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ImOrganRequestApi {
    public static final String IM_ORGAN_SET_TOP = "/basic/auth/organ/top/set";
    public static final String IM_ORGAN_CANCEL_TOP = "/basic/auth/organ/top/cancel";
    public static final String IM_ORGAN_USER_LIST = "/basic/auth/organ/user/list";

    /** Pins an organ to the top (body: enterpriseId, identityId, organId). */
    public static void setTopOrgan(ConfigServer server, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request().loadDataJsonByPost(server.getServerUrl() + IM_ORGAN_SET_TOP, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Unpins an organ (params: identityId, organId). */
    public static void cancelTopOrgan(ConfigServer server, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request().loadDataByPost(server.getServerUrl() + IM_ORGAN_CANCEL_TOP, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** The people of a company (params' enterpriseId): each one's identityId, userId, userName, userPhoto. */
    public static void getOrganUserList(ConfigServer server, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<List<Map<String, String>>, String>> listener) {
        new Request().loadDataByPathQueryGet(server.getServerUrl() + IM_ORGAN_USER_LIST, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }
}
