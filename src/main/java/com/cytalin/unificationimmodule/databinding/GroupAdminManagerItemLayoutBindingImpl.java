/*
 * Fills the group-admin item from an ImGroupMemEntity. The member's nickname goes to an untagged
 * TextView, and tvAdminStatus shows one of two strings chosen from the member's user type.
 * setGroupMem and invalidateAll record what changed in mDirtyFlags and call requestRebind.
 * executeBindings later reads and clears those flags under the same lock and writes only the views
 * they cover. The constructor locates the views, clears their lookup tags and forces a first full
 * bind.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds groupMem to its views.
 */
public class GroupAdminManagerItemLayoutBindingImpl extends GroupAdminManagerItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id get slots 2 and 3. Slot 0 is the root LinearLayout and slot 1 is the
        // expression-bound TextView, which gives the 4 slots passed to mapBindings.
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.tv_admin_status, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public GroupAdminManagerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array indexed by those slots.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GroupAdminManagerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view's tag is free afterward.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both text views even if setGroupMem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit. It falls inside the 0x3 mask in executeBindings,
                // so a full invalidation rewrites both text views.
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
        // Any other variable id leaves the binding untouched and returns false. A value of the
        // wrong type makes the cast throw ClassCastException.
        if (BR.groupMem == variableId) {
            setGroupMem((com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupMem(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity GroupMem) {
        this.mGroupMem = GroupMem;
        synchronized(this) {
            // Sets only bit 0x1. Bits accumulate until executeBindings clears them, so several
            // sets before one pass cause a single rebind.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.groupMem are told before the rebind runs. The views keep the old
        // member's text until executeBindings executes.
        notifyPropertyChanged(BR.groupMem);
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
            // Copying and clearing in one locked step means a setter called during this pass adds
            // its flags to the next pass, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity groupMem = mGroupMem;
        java.lang.String groupMemValue1 = null;
        java.lang.String groupMemUserType = null;

        // 0x3 covers both the member bit and the whole-binding bit. With neither bit set, both
        // views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a null member, both strings stay null. The nickname view is emptied, and
                // because "2".equals(null) is false, the status view shows contacts_admin_set.
                if (groupMem != null) {
                    // read groupMem.getUserNickName()
                    groupMemValue1 = groupMem.getUserNickName();
                    groupMemUserType = groupMem.getUserType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupMemValue1);
            // userType "2" is an admin, whom a tap makes a plain member; anyone else a tap makes an admin
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdminStatus, this.tvAdminStatus.getResources().getString(
                    "2".equals(groupMemUserType) ? R.string.contacts_admin_cancel : R.string.contacts_admin_set));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupMem
        flag 1 (0x2L): null
    flag mapping end*/
}
