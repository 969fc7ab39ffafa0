/*
 * Locates the views of a list row and exposes them through the superclass fields. No values are
 * bound into them. Only one flag exists, and executeBindings just clears it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowReceivedApplyPostAdminItemLayoutBindingImpl extends RowReceivedApplyPostAdminItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 1 to 10; slot 0 is the untagged root LinearLayout.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_selected, 1);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.timestamp, 2);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_sys_avator, 3);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_read_status, 4);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_title, 5);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_status, 6);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_status, 7);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_column_content, 8);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.listview_content, 9);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_apply_detail, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowReceivedApplyPostAdminItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: the root plus ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowReceivedApplyPostAdminItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Arguments follow the superclass parameter order, so slot 4
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after it has been located, then setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks the whole row.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, since this class has no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without writing a view; after this hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
