/*
 * Wraps the vivo PushClient singleton: initVivoPush initializes it, and turnOnVivoPush or
 * turnOffVivoPush switch push on or off and log the state code the SDK reports. Only a successful
 * turn-on goes further. It reads the client's registration id and posts it, with phone type
 * "VIVO", the system version, the app key and the IM account id, to the device-registry endpoint.
 * That endpoint's base URL is read from the current user's stored DbUser record when the request
 * is made.
 */
package com.cytalin.vivomodule;

import android.content.Context;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public final class VivoPushUtil {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private VivoPushUtil(){

    }

    public static void initVivoPush(final Context context){
        //<!-- vivo手机推送SDK初始化-->
        PushClient pushClient = PushClient.getInstance(context);
        pushClient.initialize();
    }


    public static void turnOnVivoPush(final Context context){
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 counts as success. Any other value is logged with its code, and nothing
                // is registered.
                if (state != 0) {
                    LogUtils.paintE(true,"打开push异常,state="+state,VivoPushUtil.class);
                } else {
                    LogUtils.paintE(true,"打开push成功,regId="+PushClient.getInstance(context).getRegId(),VivoPushUtil.class);
                    // The id is read from PushClient again here, because the callback supplies
                    // only the state.
                    setDeviceRegistry("VIVO",PushClient.getInstance(context).getRegId());
                }
            }
        });
    }

    private static void setDeviceRegistry(String phoneType,String pushToken){
        Map<String, String> header = VivoApplicationImp.getAppImp().getHeader();
        // LinkedMap keeps the insertion order, so the fields below iterate in the order they are
        // put.
        Map<String, String> requestMap = new LinkedMap();
        requestMap.put("accountId", StringUtils.nullToString(VivoApplicationImp.getAppImp().getLoginTokenInfoValue("", "imAccountId")));
        requestMap.put("phoneType", phoneType);
        requestMap.put("phoneVersion", SystemUtil.getSystemVersion());
        requestMap.put("pushToken", pushToken);
        requestMap.put("appName", VivoApplicationImp.getAppImp().getCurrentAppKey());
        requestMap.put("pushType", "1");

        // The six string fields become a flat JSON object, which is sent as the request body.
        JSONObject jsonObject = new JSONObject(requestMap);
        ImContactRequestApi.setDeviceRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // This runs only when ImContactRequestApi asks for the URL. It looks up the
                // current user id in DbUserService and returns that record's message-center
                // gateway URL.
                return DbUserService.getInstance(VivoApplicationImp.getAppImp().getApplication(),DbUser.class).getUser(VivoApplicationImp.getAppImp().
                        getUserId()).getMessageCenterGatewayUrl();
            }
        },header,jsonObject, new RequestListener<BaseResponse<Boolean, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Boolean, String> requestContent) {

            }
        });
    }

    public static void turnOffVivoPush(final Context context){
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // Turning push off only logs the result. Unlike turning it on, it sends nothing to
                // the server.
                if (state != 0) {
                    LogUtils.paintE(true,"关闭push异常,state="+state,VivoPushUtil.class);
                } else {
                    LogUtils.paintE(true,"关闭push成功",VivoPushUtil.class);
                }
            }
        });
    }

}
