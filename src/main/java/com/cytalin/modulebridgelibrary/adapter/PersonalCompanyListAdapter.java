package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;

/**
 * The user's business centers (personal workspaces); rows as FilterListAdapter shows them.
 */
public class PersonalCompanyListAdapter extends FilterListAdapter {

    public PersonalCompanyListAdapter(Context context) {
        super(context);
    }
}
