/*
 * Builds a full-width popup list: a first row that stands for all messages, then one row per
 * company of the signed-in user from the local company store. Tapping a row closes the popup and
 * returns that row's company, or null for the first row.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;

import java.util.List;

/**
 * Picks one of the user's companies to filter by: "全部消息" returns null, a company returns its
 * CompanyEntity; the chosen one (by enterpriseId) is marked.
 */
public class SelectCompanyPopView extends BasePopWindow {
    private final CompanyEntity selected;

    public SelectCompanyPopView(Context context, CompanyEntity selected) {
        super(context, R.layout.option_list_pop_layout);
        // Must be set before any addItem call, since addItem reads it to mark the current row.
        this.selected = selected;
        LinearLayout list = getContentView().findViewById(R.id.linear_option_list);
        addItem(list, "全部消息", null);
        List<CompanyEntity> companies = DbCompanyService.getInstance(context, CompanyEntity.class).getCompanyListByUserId(ModuleBridgeAppImp.getAppImp().getUserId());
        // With a null list, only the all-messages row is shown.
        if (companies != null) {
            for (CompanyEntity company : companies) {
                addItem(list, company.getEnterpriseName(), company);
            }
        }
    }

    private void addItem(LinearLayout list, String title, final CompanyEntity company) {
        TextView tv = new TextView(mContext);
        tv.setText(title);
        tv.setPadding(32, 24, 32, 24);
        // The all-messages row passes a null company and so is never marked, even when nothing is
        // chosen.
        tv.setSelected(company != null && selected != null && company.getEnterpriseId().equals(selected.getEnterpriseId()));
        tv.setOnClickListener(v -> closeAndReturn(company));
        list.addView(tv);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }
}
