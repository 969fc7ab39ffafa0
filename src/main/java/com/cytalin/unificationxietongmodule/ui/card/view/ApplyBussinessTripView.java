/*
 * Loads the business's fields for businessId, using the loginTokenInfo the caller passes in to
 * pick the server and token.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 出差 application form. */
public class ApplyBussinessTripView extends ApplyFormView {

    public ApplyBussinessTripView(Context context) {
        super(context);
    }

    public void getApplyBussinessTipInfo(String businessId, String loginTokenInfo) {
        loadBusiness(businessId, loginTokenInfo);
    }
}
