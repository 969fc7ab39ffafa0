/*
 * Loads the business's fields for businessId, using the token from the loginTokenInfo extra of the
 * hosting Activity.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;

/** A card's 销假 application form. */
public class ApplyXiaojiaView extends ApplyFormView {

    public ApplyXiaojiaView(Context context) {
        super(context);
    }

    public void getApplyXiaojiaInfo(String businessId) {
        loadBusiness(businessId, loginTokenInfo());
    }
}
