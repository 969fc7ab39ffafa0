/*
 * Binds an ImChatMessageEntity to row_received_company_shenhe. The message's enterprise name goes
 * into a text view held in slot 1, while the other views are only mapped into fields. Two dirty
 * bits drive updates: setMessage sets 0x1 and invalidateAll sets 0x2. executeBindings reads and
 * clears both under the lock and rewrites the text when either bit is set. setVariable routes
 * BR.message to setMessage, so generic callers and the typed setter share one path.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds message to its views.
 */
public class RowReceivedCompanyShenheBindingImpl extends RowReceivedCompanyShenheBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 2 to 12 only. The root in slot 0 and the text view in slot 1 are found by their
     * tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.iv_userhead, 3);
        sViewsWithIds.put(R.id.linear_session, 4);
        sViewsWithIds.put(R.id.timestamp, 5);
        sViewsWithIds.put(R.id.tv_apply_joined_organ, 6);
        sViewsWithIds.put(R.id.tv_apply_opt_agreen, 7);
        sViewsWithIds.put(R.id.tv_apply_opt_refuse, 8);
        sViewsWithIds.put(R.id.tv_apply_title, 9);
        sViewsWithIds.put(R.id.tv_apply_user_phone, 10);
        sViewsWithIds.put(R.id.tv_apply_user_realname, 11);
        sViewsWithIds.put(R.id.tv_userid, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RowReceivedCompanyShenheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 for the root, 1 for the tagged text view, and 2 to 12 for the eleven id
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowReceivedCompanyShenheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The casts and field slots must stay in step with sViewsWithIds and with the parent
        // constructor's parameter order.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // This view shows the bound name, so it is kept privately; its mapping tag is cleared here
        // just like the root's.
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups of that view return this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidate bit, so the first pass
        // writes the text even before any message is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops a pending 0x1. The loss does not
                // matter because executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed; executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted; any other id returns false and changes nothing. A value
        // that is not an ImChatMessageEntity fails the cast with a ClassCastException.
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
        // The field is written outside the lock, while the dirty bit is set inside it.
        // executeBindings reads the field after clearing the flags.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that BR.message changed. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the null check and getEnterpriseName on the same object,
        // even if setMessage runs meanwhile.
        com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity message = mMessage;
        java.lang.String messageValue1 = null;

        // Example: after setMessage the flags are 0x1, and 0x1 & 0x3 = 0x1, so the name is read.
        // After invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2, with the same result. With 0
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null message leaves messageValue1 as null, and that null is what reaches the
                // text view.
                if (message != null) {
                    // read message.getEnterpriseName()
                    messageValue1 = message.getEnterpriseName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The TextViewBindingAdapter.setText call skips writing when the new text equals what
            // the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
