/*
 * Requests a card's reminders with CardRequestApi.getCardRemindList and lists one row per
 * reminder, using the server and token named by the hosting Activity's loginTokenInfo extra. The
 * view starts hidden. After each answer it is shown only if it holds at least one row, so a failed
 * or empty answer keeps it hidden or hides it.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.Constant;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** A card's reminders: the time and how it repeats ("2031-01-10 09:00 每天"); gone without any. */
public class CardRemindListView extends LinearLayout {

    public CardRemindListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void getCardRemindList(String cardId) {
        // This cast requires the view's context to be an Activity.
        final String loginTokenInfo = ((Activity) getContext()).getIntent().getStringExtra("loginTokenInfo");
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> params = new LinkedMap();
        params.put("taskId", cardId);
        CardRequestApi.getCardRemindList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, response -> {
            // Clears the earlier rows so that repeated loads do not stack.
            removeAllViews();
            if (response != null && response.isVaild() && response.getData() != null) {
                for (Map<String, String> remind : response.getData()) {
                    // repeatType becomes a display label through REPEATLIST; a code the list does
                    // not know gives an empty label, so the row is the time followed by one space.
                    DictEntity repeat = Constant.CardRemindConfigRepeatType.REPEATLIST.get(remind.get("repeatType"));
                    TextView row = new TextView(getContext());
                    row.setText(remind.get("remindTime") + " " + (repeat == null ? "" : repeat.getLabel()));
                    addView(row);
                }
            }
            setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
        });
    }
}
