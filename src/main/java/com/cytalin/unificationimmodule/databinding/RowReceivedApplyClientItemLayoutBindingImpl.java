/*
 * Turns an inflated client row into typed view references and holds the message set on it. Neither
 * setMessage nor executeBindings writes to any view. After the constructor, only invalidateAll and
 * executeBindings touch mDirtyFlags.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

public class RowReceivedApplyClientItemLayoutBindingImpl extends RowReceivedApplyClientItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 1 to 10, leaving slot 0 for the untagged root LinearLayout.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_selected, 1);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.timestamp, 2);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_sys_avator, 3);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_read_status, 4);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_title, 5);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_column_content, 6);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_sys_content, 7);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_apply_detail, 8);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_open_apply_detail, 9);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_open_apply_detail, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowReceivedApplyClientItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots, the root plus the ten id views that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowReceivedApplyClientItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Arguments follow the superclass parameter order, so slot 10
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it has been located, then setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-row bit; the first rebind only clears it.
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
        // Only BR.message is handled; other ids return false and change nothing.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity Message) {
        // Only assigns the field. No dirty bit, notifyPropertyChanged or rebind follows, so the
        // views keep their inflated content while getMessage returns the new value.
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit without writing a view, so hasPendingBindings is false after
        // each pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
