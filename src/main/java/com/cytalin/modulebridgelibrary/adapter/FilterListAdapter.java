/*
 * Adapts a list of CompanyEntity items into select_company_list_item rows showing each enterprise
 * name. A mark is visible only on the row whose enterprise id equals the one last given to
 * selectCompany, and it is read when a row is bound.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

/**
 * The user's companies, one row each (its name); the row of the selected enterprise id is marked.
 */
public class FilterListAdapter extends MyBaseAdapter<CompanyEntity> {
    /**
     * Null until selectCompany is called, and while null no row is marked.
     */
    private String selectedEnterpriseId;

    public FilterListAdapter(Context context) {
        super(context);
    }

    public void selectCompany(String enterpriseId) {
        selectedEnterpriseId = enterpriseId;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.select_company_list_item, null);
        CompanyEntity company = getItem(position);
        ((TextView) view.findViewById(R.id.tv_company_name)).setText(company.getEnterpriseName());
        // The comparison starts from the row's id, so a company with a null id is never marked,
        // even when nothing is selected.
        boolean selected = company.getEnterpriseId() != null && company.getEnterpriseId().equals(selectedEnterpriseId);
        view.findViewById(R.id.iv_company_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
