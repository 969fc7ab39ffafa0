/*
 * Loads the business's fields for businessId, reading the token from the hosting Activity's
 * loginTokenInfo extra.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 加班 application form. */
public class ApplyExtraWorkView extends ApplyFormView {

    public ApplyExtraWorkView(Context context) {
        super(context);
    }

    public void getApplyExtraworkInfo(String businessId) {
        loadBusiness(businessId, loginTokenInfo());
    }
}
