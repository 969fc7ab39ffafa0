/*
 * Handles Xiaomi push callbacks. A clicked notification whose content is a JSON object with a
 * non-blank "usid" starts the activity looked up as "InitActivity", passing the session id and
 * message id as extras. A successful "register" command result is posted on the default EventBus
 * as an EventBusObject keyed "xiaomi_push_regist_id_regist". The separate register-result callback
 * only logs. Arrival and pass-through callbacks do nothing, and the receiver holds no state
 * between calls.
 */
package com.cytalin.xiaomimodule.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.event.EventBusObject;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：小米消息接收者
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        String message = miPushMessage.getContent();
        // Blank content skips parsing, but the message is still logged at the end of the method.
        if (!StringUtils.isBlank(message)) {
/**
 * 消息内容格式：{"usid":"...","msgId":"..."}
 * */
            try {
                // Content that is not a JSON object throws here and the error is logged; no
                // activity is started.
                JSONObject jsonObject = new JSONObject(message);
                // optString yields an empty string for a missing key, so a missing msgId is passed
                // on as "".
                String userSessionId = jsonObject.optString("usid");
                String msgId = jsonObject.optString("msgId");
                // Only a non-blank session id opens the activity; the message id is not checked.
                if (!StringUtils.isBlank(userSessionId)) {
                    Intent mainIntent = StartActivityTools.getActivityIntent(context, "InitActivity");
                    // Starting an activity from a receiver's non-Activity context needs a new
                    // task.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("mi_push_userSessionId", userSessionId);
                    mainIntent.putExtra("mi_push_msgId", msgId);
                    context.startActivity(mainIntent);
                }
            } catch (Exception e) {
                LogUtils.paintE(true, "xiaomi notification click error=" + e, this);
            }
        }
        // Runs on every click, whether or not an activity was started or parsing failed.
        LogUtils.paintE(true, "xiaomi message=" + new Gson().toJson(miPushMessage), this);
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Takes the first command argument, or null when the list is null or empty; for a register
        // command it is logged as the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; other codes are ignored silently.
            if (miPushCommandMessage.getResultCode() == 0L) {
                LogUtils.paintE(true, "onCommandResult() mRegId=" + cmdArg1, this);
                // A blank id is logged but never posted.
                if (!StringUtils.isBlank(cmdArg1)) {
                    EventBus.getDefault().post(new EventBusObject("xiaomi_push_regist_id_regist", cmdArg1));
                }
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                LogUtils.paintE(true, "onReceiveRegisterResult() mRegId=" + cmdArg1, this);
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }


    /**
     * Pattern gives month-day and 12-hour time, such as "03-07 02:15:09", with no AM/PM marker.
     */
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Each element is followed by a space after a leading space; {"a","b"} gives " a b ".
     */
    public String arrayToString(String[] str) {
        StringBuffer sf = new StringBuffer(" ");

        for (String string : str) {
            sf.append(string + " ");
        }

        return sf.toString();
    }
}
