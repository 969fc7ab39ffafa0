/*
 * Fills two fixed TextViews, the creator line and one line for all members, each time setData is
 * called. The members text is rebuilt from scratch, so it is empty when taskUserList is null or
 * empty.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.card.entity.Member;

/** A card's creator and its members, each with the role ("钱二(执行者)"). */
public class CardOtherInfoView extends LinearLayout {
    private final TextView creator;
    private final TextView members;

    public CardOtherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        creator = new TextView(context);
        members = new TextView(context);
        addView(creator);
        addView(members);
    }

    public void setData(CardInfo cardInfo, String loginTokenInfo) {
        creator.setText("创建人:" + cardInfo.getCreateName());
        StringBuilder text = new StringBuilder();
        if (cardInfo.getTaskUserList() != null) {
            for (Member member : cardInfo.getTaskUserList()) {
                // A comma goes before every member except the first, so two members read
                // "A(x),B(y)" with no leading or trailing comma.
                text.append(text.length() > 0 ? "," : "").append(member.getUserName()).append('(').append(member.getUserTypeName()).append(')');
            }
        }
        members.setText(text);
    }
}
