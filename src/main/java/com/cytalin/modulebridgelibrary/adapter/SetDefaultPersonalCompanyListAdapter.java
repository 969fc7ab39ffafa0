package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;

/**
 * The business centers a default is chosen from; rows as FilterListAdapter shows them.
 */
public class SetDefaultPersonalCompanyListAdapter extends FilterListAdapter {

    public SetDefaultPersonalCompanyListAdapter(Context context) {
        super(context);
    }
}
