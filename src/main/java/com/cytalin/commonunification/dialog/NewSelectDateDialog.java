package com.cytalin.commonunification.dialog;

import android.content.Context;

/**
 * Picks a day and a time to the second; returns "yyyy-MM-dd HH:mm:ss".
 */
public class NewSelectDateDialog extends SelectDateDialog {

    public NewSelectDateDialog(Context context, String title) {
        super(context, title);
    }
}
