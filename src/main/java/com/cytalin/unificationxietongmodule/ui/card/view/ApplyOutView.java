/*
 * Loads the business's fields for businessId, with the caller supplying the loginTokenInfo that
 * selects the server and token.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 外出 application form. */
public class ApplyOutView extends ApplyFormView {

    public ApplyOutView(Context context) {
        super(context);
    }

    public void getApplyOutInfo(String businessId, String loginTokenInfo) {
        loadBusiness(businessId, loginTokenInfo);
    }
}
