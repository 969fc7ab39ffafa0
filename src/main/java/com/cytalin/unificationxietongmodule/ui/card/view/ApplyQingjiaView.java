/*
 * Loads the business's fields for businessId, using the token from the hosting Activity's
 * loginTokenInfo extra.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 请假 application form. */
public class ApplyQingjiaView extends ApplyFormView {

    public ApplyQingjiaView(Context context) {
        super(context);
    }

    public void getApplyQingjiaInfo(String businessId) {
        loadBusiness(businessId, loginTokenInfo());
    }
}
