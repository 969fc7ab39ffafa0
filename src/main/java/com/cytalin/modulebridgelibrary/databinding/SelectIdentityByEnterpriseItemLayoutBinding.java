/*
 * Abstract data binding for select_identity_by_enterprise_item_layout. It holds the row's
 * selection mark, organ and post views, and declares setters for the identity and selected
 * variables, which a concrete subclass binds into those views. inflate builds that concrete
 * binding through DataBindingUtil from the layout resource.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

/**
 * Binding of the select_identity_by_enterprise_item_layout layout: one identity of the user in a
 * company (its post and organ), marked when selected.
 */
public abstract class SelectIdentityByEnterpriseItemLayoutBinding extends ViewDataBinding {
    public final ImageView ivIdentitySelected;
    public final TextView tvIdentityOrgan;
    public final TextView tvIdentityPost;

    /**
     * These hold the last values given to the setters for the subclass to bind; they are null
     * until the setters run.
     */
    protected DbIdentityEntity mIdentity;
    protected Boolean mSelected;

    /**
     * The view fields are final and set once here, so a binding keeps the same three views for its
     * whole life.
     */
    protected SelectIdentityByEnterpriseItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivIdentitySelected, TextView tvIdentityOrgan, TextView tvIdentityPost) {
        super(bindingComponent, root, localFieldCount);
        this.ivIdentitySelected = ivIdentitySelected;
        this.tvIdentityOrgan = tvIdentityOrgan;
        this.tvIdentityPost = tvIdentityPost;
    }

    public abstract void setIdentity(DbIdentityEntity identity);

    public abstract void setSelected(Boolean selected);

    /**
     * When attachToRoot is false, as the identity adapter passes it, the list itself adds the
     * returned row to the parent.
     */
    public static SelectIdentityByEnterpriseItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.select_identity_by_enterprise_item_layout, root, attachToRoot);
    }
}
