/*
 * Fills one list row from a group member entity: the constructor finds the row's root layout, a
 * TextView and an image view by slot, and executeBindings writes the member's nickname into the
 * TextView. setGroupUser and invalidateAll each set a dirty bit and ask for a rebind. The later
 * executeBindings takes and clears the bits under the object lock, then updates the text if either
 * bit was set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class ChatAtMemberListItemBindingImpl extends ChatAtMemberListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view needs an id entry; slots 0 and 1 (root and TextView) are filled by
        // mapBindings without one, which is why three slots are asked for.
        sViewsWithIds.put(R.id.iv_user_avator, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ChatAtMemberListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatAtMemberListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run even if setGroupUser is never called, so the
        // TextView is then given a null nickname.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending 0x1 bit is dropped, but 0x2 alone still passes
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

    /**
     * Only BR.groupUser is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.groupUser == variableId) {
            setGroupUser((com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupUser(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity GroupUser) {
        this.mGroupUser = GroupUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setGroupUser made during the
        // text write sets a fresh bit and rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity groupUser = mGroupUser;
        java.lang.String groupUserUserNickName = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the nickname
        // is read; with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (groupUser != null) {
                    // read groupUser.userNickName
                    groupUserUserNickName = groupUser.getUserNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupUserUserNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupUser
        flag 1 (0x2L): null
    flag mapping end*/
}
