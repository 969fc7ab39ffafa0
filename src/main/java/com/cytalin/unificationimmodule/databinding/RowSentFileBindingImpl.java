/*
 * Concrete binding for the sent-file row. It locates the root plus eleven views by id, hands them
 * to the base class, and then has nothing to bind, since it declares no variables or expressions.
 * Its dirty flag only records whether the one refresh requested by invalidateAll has run yet;
 * executeBindings just clears it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class RowSentFileBindingImpl extends RowSentFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 11, and slot 0 is the root, giving the 12 slots the constructor asks
        // mapBindings for.
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.iv_userhead, 3);
        sViewsWithIds.put(R.id.scardview_message_current_company, 4);
        sViewsWithIds.put(R.id.tv_message_current_company, 5);
        sViewsWithIds.put(R.id.ll_file_container, 6);
        sViewsWithIds.put(R.id.iv_default_file_icon, 7);
        sViewsWithIds.put(R.id.tv_file_name, 8);
        sViewsWithIds.put(R.id.tv_file_size, 9);
        sViewsWithIds.put(R.id.tv_cur_read_member, 10);
        sViewsWithIds.put(R.id.iv_sending, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowSentFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, the highest slot 11 plus one; a new id entry above 11 must raise
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowSentFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so ivDefaultFileIcon comes
        // first as slot 7 and tvMessageCurrentCompany last as slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the root is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 so one pass runs; after it, hasPendingBindings returns false until
        // invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this binding uses.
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
        // No variables exist: any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no field change is ever observed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
