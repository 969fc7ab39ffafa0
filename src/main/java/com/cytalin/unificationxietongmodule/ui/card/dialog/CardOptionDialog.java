/*
 * Shows a bottom dialog with two rows, delete and cancel, built into linear_card_option_list
 * through CardOptionRows. Delete sends the card's taskId to CardRequestApi.deleteCard, using the
 * server and token that loginTokenInfo selects. Only a valid answer closes the dialog with
 * "delete_card" and posts the two EventBus events; a failed answer leaves the dialog open and
 * shows a toast.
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

/** The card's "more" menu: delete the card, which closes its detail and refreshes the card lists. */
public class CardOptionDialog extends BaseDialog {
    private final CardInfo cardInfo;
    private final String loginTokenInfo;

    public CardOptionDialog(Context context, CardInfo cardInfo, String loginTokenInfo) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.cardInfo = cardInfo;
        this.loginTokenInfo = loginTokenInfo;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        CardOptionRows.row(mContext, list, "删除任务", v -> {
            Map<String, String> args = new LinkedMap();
            args.put("taskId", cardInfo.getTaskId());
            // The args map becomes the JSON request body, and CardOptionRows.then decides between
            // the success block and the toast.
            CardRequestApi.deleteCard(CardOptionRows.server(loginTokenInfo), CardOptionRows.header(loginTokenInfo), new JSONObject(args), CardOptionRows.then(mContext, () -> {
                // tipCloseAndReturn hands back "delete_card" first, and the list refresh and the
                // detail-screen close then go out as events to any registered subscriber.
                tipCloseAndReturn("delete_card");
                EventBus.getDefault().post(new EventBusObject("update_card_list"));
                EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
            }));
        });
        CardOptionRows.row(mContext, list, "取消", v -> tipClose());
    }
}
