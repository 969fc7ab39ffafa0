package com.cytalin.unificationapilibrary.im.contact;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/**
 * Calls to the message center about contacts.
 */
public class ImContactRequestApi {
    public static final String IM_CONTACT_IM_ACCOUNT = "/message/center/auth/contact/imAccount";

    /** The IM account named by params' "account", from the message center (configServer). */
    @SuppressWarnings("unchecked")
    public static void getContactImAccount(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImAccountResponse> listener) {
        new Request<ImAccountResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_IM_ACCOUNT, ImAccountResponse.class, null, headers, params, RequestListener.of(listener));
    }
}
