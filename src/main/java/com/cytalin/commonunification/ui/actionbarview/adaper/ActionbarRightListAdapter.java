package com.cytalin.commonunification.ui.actionbarview.adaper;

import android.content.Context;

/**
 * Entries on the right of ActionBarView, drawn like the left ones.
 */
public class ActionbarRightListAdapter extends ActionbarLeftListAdapter {

    public ActionbarRightListAdapter(Context context, String theme) {
        super(context, theme);
    }
}
