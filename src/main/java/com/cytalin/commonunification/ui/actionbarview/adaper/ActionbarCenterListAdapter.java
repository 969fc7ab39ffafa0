package com.cytalin.commonunification.ui.actionbarview.adaper;

import android.content.Context;

/**
 * Entries in the middle of ActionBarView, drawn like the left ones.
 */
public class ActionbarCenterListAdapter extends ActionbarLeftListAdapter {

    public ActionbarCenterListAdapter(Context context, String theme) {
        super(context, theme);
    }
}
