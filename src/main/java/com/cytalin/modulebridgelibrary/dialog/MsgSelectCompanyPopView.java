/*
 * Fills a full-width popup with one text row per company of the signed-in user, read from the
 * local company store, and closes it returning the tapped row's company. Rows are built in the
 * constructor, in the order the store returns them.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;

import java.util.List;

/**
 * Picks one of the user's companies whose system messages to list; returns its CompanyEntity. The
 * one chosen now (by enterpriseId) is marked.
 */
public class MsgSelectCompanyPopView extends BasePopWindow {

    public MsgSelectCompanyPopView(Context context, CompanyEntity selected) {
        super(context, R.layout.option_list_pop_layout);
        LinearLayout list = getContentView().findViewById(R.id.linear_option_list);
        List<CompanyEntity> companies = DbCompanyService.getInstance(context, CompanyEntity.class).getCompanyListByUserId(ModuleBridgeAppImp.getAppImp().getUserId());
        // A null list leaves the popup with no rows.
        if (companies != null) {
            for (final CompanyEntity company : companies) {
                TextView tv = new TextView(mContext);
                tv.setText(company.getEnterpriseName());
                tv.setPadding(32, 24, 32, 24);
                // Rows are matched by enterpriseId, not by object identity; with no current
                // company, no row is marked.
                tv.setSelected(selected != null && company.getEnterpriseId().equals(selected.getEnterpriseId()));
                tv.setOnClickListener(v -> closeAndReturn(company));
                list.addView(tv);
            }
        }
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup, not the screen under it, takes key input while it is shown.
        setFocusable(true);
    }
}
