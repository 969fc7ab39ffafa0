/*
 * Gives typed access to share_join_company_item_layout together with one company variable of type
 * CompanyEntity. The static inflate and bind overloads resolve DataBindingUtil's default component
 * when none is given and route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. setCompany is left to a subclass, and getCompany reads the protected field
 * shared with that subclass.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of share_join_company_item_layout that its Impl and users reach, and the variables company.
 */
public abstract class ShareJoinCompanyItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected CompanyEntity mCompany;
    protected ShareJoinCompanyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * This is abstract, so how a new company reaches the views is decided by the subclass.
     */
    public abstract void setCompany(@Nullable CompanyEntity company);

    @Nullable
    public CompanyEntity getCompany() {
        // May return null when no company has been set.
        return mCompany;
    }
    @NonNull
    public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareJoinCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.share_join_company_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShareJoinCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the caller to attach the returned root.
        return ViewDataBinding.<ShareJoinCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.share_join_company_item_layout, null, false, component);
    }
    @NonNull
    public static ShareJoinCompanyItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareJoinCompanyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShareJoinCompanyItemLayoutBinding)bind(component, view, R.layout.share_join_company_item_layout);
    }
}
