/*
 * Concrete binding for row_invite_msg that writes the apply user id into one TextView and the
 * user's real name into another. Three dirty bits track work: 0x1 for the entity, 0x2 for the user
 * and 0x4 for a full invalidate. Each setter stores its value, raises its bit and calls
 * requestRebind. executeBindings later takes and clears the bits under the lock and updates only
 * the views whose mask matches. The other four views are reached only through id mapping.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds applyAddFriendEntity, user to its views.
 */
public class RowInviteMsgBindingImpl extends RowInviteMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to its slot after the three tagged views at indexes 0 to 2. For
        // example, avatar lands in slot 6, which the constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apply_aggreen, 3);
        sViewsWithIds.put(R.id.apply_cancel, 4);
        sViewsWithIds.put(R.id.apply_disagree, 5);
        sViewsWithIds.put(R.id.avatar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RowInviteMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 2 hold the root and the two bound TextViews, and indexes 3 to
        // 6 hold the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowInviteMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Tagged views are captured and their tags cleared, root first, then the two TextViews
        // that executeBindings writes.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings (0x5 and 0x6), so one invalidate
                // refreshes both texts.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the BR id. A value of the wrong class for the id throws ClassCastException
        // at the cast, and an unknown id returns false without changing anything.
        if (BR.applyAddFriendEntity == variableId) {
            setApplyAddFriendEntity((com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApplyAddFriendEntity(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity ApplyAddFriendEntity) {
        // The field is assigned before the bit is raised and the pass requested, so that pass
        // reads the new value.
        this.mApplyAddFriendEntity = ApplyAddFriendEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding first, then requests a pass that will run
        // executeBindings.
        notifyPropertyChanged(BR.applyAddFriendEntity);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask, so setting the user leaves the apply-id text
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits raised by a setter after this swap stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, so each branch works from the same snapshot.
        com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity applyAddFriendEntity = mApplyAddFriendEntity;
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        java.lang.String applyAddFriendEntityValue1 = null;

        // Mask 0x5 covers the entity bit or a full invalidate. After only setUser, the flags are
        // 0x2 and 0x2 & 0x5 is 0, so this branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                if (applyAddFriendEntity != null) {
                    // read applyAddFriendEntity.getApplyUserId()
                    applyAddFriendEntityValue1 = applyAddFriendEntity.getApplyUserId();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null entity leaves the value null, so the TextView is set to null rather than
            // keeping its old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, applyAddFriendEntityValue1);
        }
        java.lang.String userValue2 = null;

        // Mask 0x6 covers the user bit or a full invalidate. Flags of 0x4 from invalidateAll give
        // 0x4 & 0x6 = 0x4, so the name is refreshed too.
        if ((dirtyFlags & 0x6L) != 0) {

                if (user != null) {
                    // read user.getUserRealName()
                    userValue2 = user.getUserRealName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null user writes null, which clears the name view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): applyAddFriendEntity
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
