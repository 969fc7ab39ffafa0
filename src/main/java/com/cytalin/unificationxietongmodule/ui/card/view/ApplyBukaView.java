/*
 * Loads the business's fields for businessId, with the token taken from the hosting Activity's
 * loginTokenInfo extra.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 补卡 application form. */
public class ApplyBukaView extends ApplyFormView {

    public ApplyBukaView(Context context) {
        super(context);
    }

    public void getApplyBukaInfo(String businessId) {
        loadBusiness(businessId, loginTokenInfo());
    }
}
