/*
 * Binds one company row: a LinearLayout root holding a TextView that shows the company's
 * enterpriseName. setCompany, or setVariable with BR.company, stores the entity, raises dirty bit
 * 0x1, notifies listeners and requests a rebind. executeBindings later copies and clears the mask
 * under the object lock, calls getEnterpriseName once and writes the result to the text view.
 * invalidateAll uses bit 0x2 to force the same refresh with whatever company is current, and a
 * null company gives the text view null.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;

public class ShareJoinCompanyItemLayoutBindingImpl extends ShareJoinCompanyItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ShareJoinCompanyItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a two-slot array, with slot 0 as the root
        // LinearLayout and slot 1 as the TextView. No included layouts or id-only views exist,
        // which is why both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShareJoinCompanyItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after both views are assigned, so the first rebind never meets a null view; it
        // replaces the all-ones starting mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier 0x1 bit is dropped; 0x2 alone still passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.company is handled, and false tells the caller any other id was ignored; a value
        // of another type fails the cast with ClassCastException.
        if (BR.company == variableId) {
            setCompany((com.cytalin.unificationapilibrary.login.entity.CompanyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable com.cytalin.unificationapilibrary.login.entity.CompanyEntity Company) {
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyEnterpriseName = null;
        com.cytalin.unificationapilibrary.login.entity.CompanyEntity company = mCompany;

        // 0x3 covers both the company bit and the full-refresh bit: a mask of 0x1 after setCompany
        // or 0x2 after invalidateAll both enter here.
        if ((dirtyFlags & 0x3L) != 0) {



                if (company != null) {
                    // read company.enterpriseName
                    companyEnterpriseName = company.getEnterpriseName();
                }
        }
        // Guarded by the same mask, so the text is rewritten only when a read above happened.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, companyEnterpriseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): company
        flag 1 (0x2L): null
    flag mapping end*/
}
