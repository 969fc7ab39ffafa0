/*
 * Handles two vivo push SDK callbacks. A tapped notification is logged, and if its "usid"
 * parameter is not blank, InitActivity starts with that value and the "hid" parameter as extras. A
 * new registration id is logged and, when not blank, posted on the default EventBus under the tag
 * "vivo_push_regist_id_regist".
 */
package com.cytalin.vivomodule;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.event.EventBusObject;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver  {
    /** * 通知点击回调。 *
     * @param context 上下文 *
     * @param uPSNotificationMessage 消息 */
    @Override
    public void onNotificationMessageClicked(Context context,
                                             UPSNotificationMessage uPSNotificationMessage) {
        // Gson serialises the whole message only to build this log line.
        String notifyString = "通知点击 msgId " + uPSNotificationMessage.getMsgId()
                + " ;msg=" + new Gson().toJson(uPSNotificationMessage);
        LogUtils.paintE(true,"notifyString="+notifyString,PushMessageReceiverImpl.this);
        Map<String, String> stringMap = uPSNotificationMessage.getParams();
        String userSessionId = stringMap.get("usid");
        String msgId = stringMap.get("hid");
        // A tap with a blank or missing "usid" is only logged and opens nothing.
        if(!StringUtils.isBlank(userSessionId)) {
            Intent intent = StartActivityTools.getActivityIntent(context,"InitActivity");
            // A receiver's context is not an Activity, and Android requires a new task when an
            // Activity is started from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mi_push_userSessionId", userSessionId);
            // msgId is null when the notification had no "hid" parameter, and it is passed on in
            // that state.
            intent.putExtra("mi_push_msgId", msgId);
            context.startActivity(intent);
        }
    }
    /** * 注册ID接收回调。 * @param context 上下文 * @param regId token */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtils.paintE(true,"regId="+regId,PushMessageReceiverImpl.this);
        // A blank or null id is logged but not posted.
        if(!StringUtils.isBlank(regId)) {
              EventBus.getDefault().post(new EventBusObject("vivo_push_regist_id_regist", regId));
        }
    }
}
