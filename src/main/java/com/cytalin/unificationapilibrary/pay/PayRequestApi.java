package com.cytalin.unificationapilibrary.pay;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/** The payment calls, on the business gateway the caller gives. */
public class PayRequestApi {
    public static final String PAY_ORDER_INFO = "/pay/auth/order/info";

    /** The order string (orderId, paymentType) that the payment SDK is handed. */
    public static void getPayOrderInfo(ConfigServer configServer, Map<String, String> headers, JSONObject params, RequestListener<BaseResponse<String, String>> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + PAY_ORDER_INFO, null, params, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }
}
