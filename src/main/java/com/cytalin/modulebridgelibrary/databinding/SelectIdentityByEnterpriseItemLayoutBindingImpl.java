/*
 * Binds one identity row: the post and organization names of a DbIdentityEntity go into two text
 * views, and a Boolean shows or hides a check image. Setting either variable stores it and calls
 * invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings later clears
 * the flag and writes all three views in one pass. The dirty flag is read and written only under
 * the object's lock.
 */
package com.cytalin.modulebridgelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytalin.modulebridgelibrary.BR;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

public class SelectIdentityByEnterpriseItemLayoutBindingImpl extends SelectIdentityByEnterpriseItemLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 to 3, so the constructor
     * asks mapBindings for four slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_identity_post, 1);
        sViewsWithIds.put(R.id.tv_identity_organ, 2);
        sViewsWithIds.put(R.id.iv_identity_selected, 3);
    }

    private long mDirtyFlags = -1;

    public SelectIdentityByEnterpriseItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SelectIdentityByEnterpriseItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match sViewsWithIds: slot 3 is the image, slot 2 the organization text
        // and slot 1 the post text.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than identity and selected returns false, telling the caller this
        // layout has no such variable.
        if (BR.identity == variableId) {
            setIdentity((DbIdentityEntity) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIdentity(DbIdentityEntity identity) {
        mIdentity = identity;
        invalidateAll();
    }

    @Override
    public void setSelected(Boolean selected) {
        mSelected = selected;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TextViewBindingAdapter.setText(tvIdentityPost, mIdentity == null ? null : mIdentity.getPostName());
        TextViewBindingAdapter.setText(tvIdentityOrgan, mIdentity == null ? null : mIdentity.getOrganName());
        // A null or false selected both give INVISIBLE, which hides the image but keeps its space
        // in the row.
        ivIdentitySelected.setVisibility(Boolean.TRUE.equals(mSelected) ? View.VISIBLE : View.INVISIBLE);
    }
}
