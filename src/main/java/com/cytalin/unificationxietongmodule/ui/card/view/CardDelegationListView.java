/*
 * Rebuilds itself from a CardInfo on each setDataCardInfo call, with one row per delegation map.
 * It hides itself when no row was added, whether the list is null or empty.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.card.entity.CardInfo;

import java.util.Map;

/** The delegations (sub-tasks) of a card: one line each, title and who carries it out; gone without any. */
public class CardDelegationListView extends LinearLayout {

    public CardDelegationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDataCardInfo(CardInfo cardInfo) {
        removeAllViews();
        if (cardInfo.getDelegationList() != null) {
            for (Map<String, String> delegation : cardInfo.getDelegationList()) {
                TextView row = new TextView(getContext());
                // Title and names are joined by one space, and a map missing either key shows the
                // text null in that place, from string concatenation.
                row.setText("委托:" + delegation.get("taskTitle") + " " + delegation.get("executeNames"));
                addView(row);
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
