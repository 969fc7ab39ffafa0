/*
 * Adapts a list of DbIdentityEntity items into data-bound rows of
 * SelectIdentityByEnterpriseItemLayoutBinding. Each row is given its identity and a flag saying
 * whether that identity's id equals the one last given to selectCompany.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.modulebridgelibrary.databinding.SelectIdentityByEnterpriseItemLayoutBinding;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

/**
 * The user's identities in one company; the current identity's row is marked.
 */
public class SelectIdentityListByEnterpriseAdapter extends MyBaseAdapter<DbIdentityEntity> {
    /**
     * Set through selectCompany; a row with a null identity id is never marked.
     */
    private String selectedIdentityId;

    public SelectIdentityListByEnterpriseAdapter(Context context) {
        super(context);
    }

    public void selectCompany(String identityId) {
        selectedIdentityId = identityId;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A fresh binding is inflated on every call; convertView is not reused.
        SelectIdentityByEnterpriseItemLayoutBinding binding = SelectIdentityByEnterpriseItemLayoutBinding.inflate(mInflater, parent, false);
        DbIdentityEntity identity = getItem(position);
        binding.setIdentity(identity);
        binding.setSelected(identity.getIdentityId() != null && identity.getIdentityId().equals(selectedIdentityId));
        // Applies the identity and selection at once, before the row is returned, rather than on a
        // later frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
