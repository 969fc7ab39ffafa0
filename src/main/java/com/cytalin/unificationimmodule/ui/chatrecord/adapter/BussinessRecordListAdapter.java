package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;

/** The sessions of one business (the children of a notice session), shown like the message tab's rows. */
public class BussinessRecordListAdapter extends ChatRecordListAdapter {
    private final String messageGatewayUrl;

    public BussinessRecordListAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }
}
