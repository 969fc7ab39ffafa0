package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationxietongmodule.R;

/** What can be added to a card: dates, a picture, a photo, a file or members; returns the choice's action. */
public class CardDetailAddOptionDialog extends BaseDialog {
    private static final String[][] OPTIONS = {{"开始时间", "plan_begin_close"}, {"截止日期", "expire_close"}, {"图片", "call_back_img"},
            {"拍照", "call_back_camera"}, {"文件", "call_back_select_file"}, {"成员", "call_back_add_card_mem"}};

    public CardDetailAddOptionDialog(Context context, CardInfo cardInfo, String loginTokenInfo) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
    }

    /** listener runs whenever the dialog goes, by a choice or a tap outside. */
    public void touchOutSideClose(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        for (final String[] option : OPTIONS) {
            CardOptionRows.row(mContext, list, option[0], v -> tipCloseAndReturn(option[1]));
        }
    }
}
