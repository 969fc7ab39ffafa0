/*
 * Binds a MsgReadUserEntity onto a read-receipt row, showing its user name and read time in two
 * text views beside an avatar image view. setMsgReadUser stores the entity, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the bits
 * under the lock, then rewrites both texts whenever either bit is set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class MessageReadstatusItemBindingImpl extends MessageReadstatusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar view has an id but no expression, so it fills slot 3 and is handed to the
        // base class without being bound.
        sViewsWithIds.put(R.id.iv_user_avator, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public MessageReadstatusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageReadstatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clearing the tags of the bound views removes their layout markers before the root tag
        // links the tree to this binding.
        this.tvMsgReadTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings tests only 0x3; it also replaces
                // the field's all-ones start value.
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
        // Anything that is not a MsgReadUserEntity fails the cast with ClassCastException; any
        // other id returns false.
        if (BR.msgReadUser == variableId) {
            setMsgReadUser((com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgReadUser(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity MsgReadUser) {
        this.mMsgReadUser = MsgReadUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msgReadUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setter that runs mid-bind from being
            // lost, because its bit triggers another pass.
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity msgReadUser = mMsgReadUser;
        java.lang.String msgReadUserGetReadTime = null;
        java.lang.String msgReadUserGetUserName = null;

        // With a null entity both strings stay null, and the views are still written with those
        // nulls below.
        if ((dirtyFlags & 0x3L) != 0 && msgReadUser != null) {



                // read msgReadUser.getUserName()
                msgReadUserGetUserName = msgReadUser.getUserName();
                // read msgReadUser.getReadTime()
                msgReadUserGetReadTime = msgReadUser.getReadTime();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The user name goes to the unnamed TextView in slot 1, and the read time goes to
            // tvMsgReadTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, msgReadUserGetUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgReadTime, msgReadUserGetReadTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
