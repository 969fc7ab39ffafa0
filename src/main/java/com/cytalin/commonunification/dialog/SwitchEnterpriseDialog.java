/*
 * Loads the signed-in user's companies from the local company store, lists their names with a
 * check mark before the one whose enterpriseId matches, and on tap closes and returns the tapped
 * company's enterpriseId.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the companies stored for the signed-in user, the current one (enterpriseId) marked; a tap
 * closes the dialog and hands the chosen company's enterpriseId to the TipCallBack.
 */
public class SwitchEnterpriseDialog extends BaseDialog {
    private final String enterpriseId;

    public SwitchEnterpriseDialog(Context context, String enterpriseId) {
        super(context, R.layout.switch_enterprise_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, true, true);
        this.enterpriseId = enterpriseId;
    }

    @Override
    public void initView(View viewLayout) {
        // Read once when the view is built; the same list backs the names and the tap lookup, so
        // positions line up.
        final List<CompanyEntity> companies = DbCompanyService.getInstance(mContext, CompanyEntity.class).getCompanyListByUserId(CommonApplication.getAppImp().getUserId());
        List<String> names = new ArrayList<>();
        for (CompanyEntity company : companies) {
            // A company with a null enterpriseId is never marked; with ids A and B and current B,
            // the rows read "A-name" and "✓ B-name".
            names.add((company.getEnterpriseId() != null && company.getEnterpriseId().equals(enterpriseId) ? "✓ " : "") + company.getEnterpriseName());
        }
        ListView list = viewLayout.findViewById(R.id.lv_switch_enterprise);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        // position indexes companies directly because names was filled in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> tipCloseAndReturn(companies.get(position).getEnterpriseId()));
    }
}
