/*
 * Keeps three text views of the company manager layout in step with three variables: the company's
 * enterprise name, a certification status string and a template name. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies observers and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only the text
 * views whose bits are set. invalidateAll sets bit 0x8, which every mask in executeBindings
 * includes, so the first pass after construction writes all three views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds certificationStatus, company, templateName to its views.
 */
public class CompanyManagerLayoutBindingImpl extends CompanyManagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 4 to 11 hold the id-tagged
        // containers handed to the superclass. Slots 0 to 3 are the root and the three bound text
        // views, which mapBindings finds by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemview_apply_company_list, 4);
        sViewsWithIds.put(R.id.itemview_company_aentication, 5);
        sViewsWithIds.put(R.id.itemview_company_management, 6);
        sViewsWithIds.put(R.id.itemview_create_company, 7);
        sViewsWithIds.put(R.id.itemview_join_company, 8);
        sViewsWithIds.put(R.id.itemview_share_join, 9);
        sViewsWithIds.put(R.id.itemview_switch_template, 10);
        sViewsWithIds.put(R.id.linear_switch_identity, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CompanyManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11, the highest index put
        // into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CompanyManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle. The casts must follow the superclass constructor's parameter order, slot 4
        // first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills the views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone stands for a full refresh, because each
                // mask tested in executeBindings (0xa, 0x9, 0xc) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for an id this layout does not bind. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BR.certificationStatus == variableId) {
            setCertificationStatus((java.lang.String) variable);
        }
        else if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else if (BR.templateName == variableId) {
            setTemplateName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertificationStatus(@Nullable java.lang.String CertificationStatus) {
        this.mCertificationStatus = CertificationStatus;
        synchronized(this) {
            // OR-ed, so bits for other variables already pending in the same frame are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.certificationStatus);
        super.requestRebind();
    }

    @Override
    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    public void setTemplateName(@Nullable java.lang.String TemplateName) {
        this.mTemplateName = TemplateName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.templateName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under the same lock the setters take. A setter that runs
        // after this point sets a fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String certificationStatus = mCertificationStatus;
        com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = mCompany;
        java.lang.String templateName = mTemplateName;
        java.lang.String companyValue1 = null;

        // 0xa is the company bit 0x2 plus the refresh bit 0x8. After setCompany alone, dirtyFlags
        // is 0x2. Then 0x2 & 0xa is nonzero and this view is written, while 0x2 & 0x9 and 0x2 &
        // 0xc are zero and the other two views stay untouched.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null company leaves companyValue1 null, so null text is written instead of the
                // call failing.
                if (company != null) {
                    // read company.getEnterpriseName()
                    companyValue1 = company.getEnterpriseName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, companyValue1);
        }
        java.lang.String certificationStatusValue2 = null;

        // 0x9 is the certificationStatus bit 0x1 plus the refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                if (certificationStatus != null) {
                    // read certificationStatus
                    certificationStatusValue2 = certificationStatus;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, certificationStatusValue2);
        }
        java.lang.String templateNameValue3 = null;

        // 0xc is the templateName bit 0x4 plus the refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                if (templateName != null) {
                    // read templateName
                    templateNameValue3 = templateName;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, templateNameValue3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): certificationStatus
        flag 1 (0x2L): company
        flag 2 (0x4L): templateName
        flag 3 (0x8L): null
    flag mapping end*/
}
