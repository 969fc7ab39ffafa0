package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;

/**
 * The companies of the share center; rows as FilterListAdapter shows them.
 */
public class ShareCompanyListAdapter extends FilterListAdapter {

    public ShareCompanyListAdapter(Context context) {
        super(context);
    }
}
