/*
 * A bottom dialog with three rows built by CardOptionRows, each sending one request about the
 * approval in item: agree and refuse call approveCard with approveStatus "1" and "2", and the
 * third calls deleteCardApprove without a status. Every request gets its server and header from
 * loginTokenInfo and hands done to CardOptionRows.then together with the context.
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

/** An approval row's choices: agree, refuse, or take the approver off the card; each refreshes the card. */
public class CardDelApproveDialog extends BaseDialog {
    /**
     * The approval row's data; only approvalId is read from it.
     */
    private final Map<String, String> item;
    private final String loginTokenInfo;

    public CardDelApproveDialog(Context context, Map<String, String> item, String loginTokenInfo) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.item = item;
        this.loginTokenInfo = loginTokenInfo;
    }

    /**
     * Closes the dialog, then posts update_cardinfo so listeners reload the card.
     */
    private Runnable done() {
        return () -> {
            tipClose();
            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
        };
    }

    /**
     * args("1") gives approvalId and approveStatus "1"; args(null) leaves the status out and gives
     * approvalId only, as the delete call sends.
     */
    private JSONObject args(String status) {
        Map<String, String> args = new LinkedMap();
        args.put("approvalId", item.get("approvalId"));
        if (status != null) {
            args.put("approveStatus", status);
        }
        return new JSONObject(args);
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        // Server and header are built anew on each tap, so they reflect the login info at that
        // moment.
        CardOptionRows.row(mContext, list, "同意", v -> CardRequestApi.approveCard(CardOptionRows.server(loginTokenInfo), CardOptionRows.header(loginTokenInfo), args("1"), CardOptionRows.then(mContext, done())));
        CardOptionRows.row(mContext, list, "驳回", v -> CardRequestApi.approveCard(CardOptionRows.server(loginTokenInfo), CardOptionRows.header(loginTokenInfo), args("2"), CardOptionRows.then(mContext, done())));
        CardOptionRows.row(mContext, list, "删除审批人", v -> CardRequestApi.deleteCardApprove(CardOptionRows.server(loginTokenInfo), CardOptionRows.header(loginTokenInfo), args(null), CardOptionRows.then(mContext, done())));
    }
}
