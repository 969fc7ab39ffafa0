/*
 * A bottom dialog with one row per status in STATUS; tapping a row sends updateCardStatus with the
 * card's taskId and that status's number. The dialog closes and returns "success_update_cardinfo"
 * only through the callback passed to CardOptionRows.then, not at the moment of the tap.
 */
package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/** Picks a card's status (待办, 进行中, 已完成, 挂起); after the server took it, returns "success_update_cardinfo". */
public class CardDetailCardStatusDialog extends BaseDialog {
    /**
     * Order matters: the status at index i is sent as taskStatus i + 1, so 待办 is "1", 进行中 "2", 已完成
     * "3" and 挂起 "4".
     */
    private static final String[] STATUS = {"待办", "进行中", "已完成", "挂起"};
    private final CardInfo cardInfo;
    private final String loginTokenInfo;

    public CardDetailCardStatusDialog(Context context, CardInfo cardInfo, String loginTokenInfo) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.cardInfo = cardInfo;
        this.loginTokenInfo = loginTokenInfo;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        for (int i = 0; i < STATUS.length; i++) {
            // A final copy per pass lets each row's lambda keep its own number.
            final String status = String.valueOf(i + 1);
            CardOptionRows.row(mContext, list, STATUS[i], v -> {
                Map<String, String> args = new LinkedMap();
                args.put("taskId", cardInfo.getTaskId());
                args.put("taskStatus", status);
                // The dialog stays open until the request's callback runs.
                CardRequestApi.updateCardStatus(CardOptionRows.server(loginTokenInfo), CardOptionRows.header(loginTokenInfo), new JSONObject(args),
                        CardOptionRows.then(mContext, () -> tipCloseAndReturn("success_update_cardinfo")));
            });
        }
    }
}
