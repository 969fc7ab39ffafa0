/*
 * Abstract binding for company_manager_layout: it exposes eight LinearLayout rows and three
 * bindable variables, certificationStatus, company and templateName. Each variable has a getter
 * here and an abstract setter that a subclass implements to store the value and refresh the views.
 * The inflate overloads all end in inflateInternal with this layout id, and the bind overloads in
 * bind. Each uses the default component when none is given.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import java.lang.String;

/**
 * Holds the views of company_manager_layout that its users reach, and the variables certificationStatus, company, templateName shown in it.
 */
public abstract class CompanyManagerLayoutBinding extends ViewDataBinding {
    /**
     * The row views are final and set once in the constructor, so a caller can attach click
     * handlers to them directly.
     */
    @NonNull
    public final LinearLayout itemviewApplyCompanyList;
    @NonNull
    public final LinearLayout itemviewCompanyAentication;
    @NonNull
    public final LinearLayout itemviewCompanyManagement;
    @NonNull
    public final LinearLayout itemviewCreateCompany;
    @NonNull
    public final LinearLayout itemviewJoinCompany;
    @NonNull
    public final LinearLayout itemviewShareJoin;
    @NonNull
    public final LinearLayout itemviewSwitchTemplate;
    @NonNull
    public final LinearLayout linearSwitchIdentity;
    @Bindable
    protected String mCertificationStatus;
    @Bindable
    protected CompanyEntity mCompany;
    @Bindable
    protected String mTemplateName;
    /**
     * Takes the rows already found by a subclass and stores them by position, so the subclass must
     * pass them in this parameter order.
     */
    protected CompanyManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemviewApplyCompanyList, LinearLayout itemviewCompanyAentication, LinearLayout itemviewCompanyManagement, LinearLayout itemviewCreateCompany, LinearLayout itemviewJoinCompany, LinearLayout itemviewShareJoin, LinearLayout itemviewSwitchTemplate, LinearLayout linearSwitchIdentity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemviewApplyCompanyList = itemviewApplyCompanyList;
        this.itemviewCompanyAentication = itemviewCompanyAentication;
        this.itemviewCompanyManagement = itemviewCompanyManagement;
        this.itemviewCreateCompany = itemviewCreateCompany;
        this.itemviewJoinCompany = itemviewJoinCompany;
        this.itemviewShareJoin = itemviewShareJoin;
        this.itemviewSwitchTemplate = itemviewSwitchTemplate;
        this.linearSwitchIdentity = linearSwitchIdentity;
    }
    /**
     * Storing the value and scheduling the rebind are left to the subclass; getCertificationStatus
     * only reads the field.
     */
    public abstract void setCertificationStatus(@Nullable String certificationStatus);

    @Nullable
    public String getCertificationStatus() {
        return mCertificationStatus;
    }
    public abstract void setCompany(@Nullable CompanyEntity company);

    /**
     * Returns whatever was last stored, or null; it does not read anything back from the views.
     */
    @Nullable
    public CompanyEntity getCompany() {
        return mCompany;
    }
    public abstract void setTemplateName(@Nullable String templateName);

    @Nullable
    public String getTemplateName() {
        return mTemplateName;
    }
    @NonNull
    public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for its layout
        // parameters.
        return ViewDataBinding.<CompanyManagerLayoutBinding>inflateInternal(inflater, R.layout.company_manager_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the view detached.
        return ViewDataBinding.<CompanyManagerLayoutBinding>inflateInternal(inflater, R.layout.company_manager_layout, null, false, component);
    }
    @NonNull
    public static CompanyManagerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CompanyManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from company_manager_layout.
        return (CompanyManagerLayoutBinding)bind(component, view, R.layout.company_manager_layout);
    }
}
