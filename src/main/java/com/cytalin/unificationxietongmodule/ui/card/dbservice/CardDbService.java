package com.cytalin.unificationxietongmodule.ui.card.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/** The card detail's section states kept on the device (table card_expand_status). */
public class CardDbService<T> extends DbJsonService<T> {

    public CardDbService(Context context, Class<T> type) {
        super(context, "card_expand_status", type);
    }
}
