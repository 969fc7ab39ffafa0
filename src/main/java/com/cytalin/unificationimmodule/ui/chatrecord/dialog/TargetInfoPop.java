package com.cytalin.unificationimmodule.ui.chatrecord.dialog;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The pop that shows the business a message is linked to: the business pop, given the message's
 * businessArgs.
 */
public class TargetInfoPop extends BusinessInfoPop {
    public TargetInfoPop(Context context, String businessArgs) {
        super(context, new JSONObject(Collections.singletonMap("businessArgs", businessArgs == null ? "" : businessArgs)).toString());
    }
}
