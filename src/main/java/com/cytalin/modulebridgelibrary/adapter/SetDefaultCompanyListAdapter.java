package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;

/**
 * The companies a default company is chosen from; rows as FilterListAdapter shows them.
 */
public class SetDefaultCompanyListAdapter extends FilterListAdapter {

    public SetDefaultCompanyListAdapter(Context context) {
        super(context);
    }
}
