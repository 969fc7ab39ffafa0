package com.cytalin.unificationapilibrary.im.contact;



import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Calls to the message center about contacts.
 */
public class ImContactRequestApi {
    public static final String IM_CONTACT_IM_ACCOUNT = "/message/center/auth/contact/imAccount";
    public static final String IM_CONTACT_DEVICE_REGISTRY = "/message/center/auth/device/registry";
    public static final String IM_CONTACT_USER_INFO = "/registry/auth/user/info";

    /** The IM account named by params' "account", from the message center (configServer). */
    @SuppressWarnings("unchecked")
    public static void getContactImAccount(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImAccountResponse> listener) {
        new Request<ImAccountResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_IM_ACCOUNT, ImAccountResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Sends the device's push registration (account, phone type, push token and type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setDeviceRegistry(ConfigServer configServer, Map<String, String> headers, JSONObject jsonObject, RequestListener<BaseResponse<Boolean, String>> listener) {
        new Request().loadDataJsonByPost(configServer.getServerUrl() + IM_CONTACT_DEVICE_REGISTRY, null, jsonObject, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** The profile of the user params' "userId" names, from the registry server (configServer). */
    @SuppressWarnings("unchecked")
    public static void getContactInfoFromRegistry(ConfigServer configServer, Map<String, String> params, Map<String, String> headers, RequestListener<ImUserInfoResponse> listener) {
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_USER_INFO, ImUserInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String IM_CONTACT_CLEAR_REGISTRY = "/message/process/auth/runtime/clearRegistryId";
    public static final String IM_CONTACT_REGISTRY_IDENTITY = "/registry/auth/identity/info";


    /** Forgets the push registration of the IM account (params' accountId). */
    @SuppressWarnings("unchecked")
    public static void clearDeviceRegistry(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_CLEAR_REGISTRY, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** The profile of the user behind an identity (params' identityId). */
    @SuppressWarnings("unchecked")
    public static void getContactInfoFromRegistryByIdentity(ConfigServer configServer, Map<String, String> params, Map<String, String> headers, RequestListener<ImUserInfoResponse> listener) {
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_REGISTRY_IDENTITY, ImUserInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The IM account of a user (params' userId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getContactImAccountByUser(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<ImAccountResponse> listener) {
        getContactImAccount(configServer, headers, params, listener);
    }
}
