/*
 * Writes three text views from three independent variables. The friend's enterprise id goes to
 * view 1, the user's real name to view 2 and the identity id to view 3. Each setter sets its own
 * dirty bit and calls requestRebind. executeBindings snapshots and clears the bits under a lock,
 * then tests a separate mask per view, so only views whose source changed are rewritten. A full
 * invalidation sets bit 0x8, which every mask includes.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds identity, myfriend, user to its views.
 */
public class MyfriendItemLayoutBindingImpl extends MyfriendItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id views take slots 4 and 5, after the root (0) and the three expression-bound TextViews
        // (1 to 3), which gives the 6 slots passed to mapBindings.
        sViewsWithIds.put(R.id.catalog, 4);
        sViewsWithIds.put(R.id.iv_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MyfriendItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by those slots. The
        // private constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyfriendItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find each bound view, so the view's tag is free
        // afterward.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so all three text views are written even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-binding bit, which the masks 0xa, 0xc and 0x9 all include.
                mDirtyFlags = 0x8L;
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
        // Ids are checked in turn. An unknown id returns false without changing anything, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.identity == variableId) {
            setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
        }
        else if (BR.myfriend == variableId) {
            setMyfriend((com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity) variable);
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
    public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
        this.mIdentity = Identity;
        synchronized(this) {
            // Bit 0x1 (identity) feeds only mask 0x9, so this change rewrites only mboundView3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the views are rewritten, since the rebind runs
        // later.
        notifyPropertyChanged(BR.identity);
        super.requestRebind();
    }

    @Override
    public void setMyfriend(@Nullable com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity Myfriend) {
        this.mMyfriend = Myfriend;
        synchronized(this) {
            // Bit 0x2 (myfriend) feeds only mask 0xa, which updates mboundView1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myfriend);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x4 (user) feeds only mask 0xc. For example, after setUser alone the flags are
            // 0x4: 0x4 & 0xa and 0x4 & 0x9 are both 0, while 0x4 & 0xc is 4, so only mboundView2
            // changes.
            mDirtyFlags |= 0x4L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together means a setter called during this pass sets bits for
            // the next pass, so they are not lost.
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
        com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity myfriend = mMyfriend;
        com.cytalin.unificationapilibrary.user.db.entity.DbUser user = mUser;
        java.lang.String myfriendValue1 = null;

        // 0xa is the myfriend bit plus the whole-binding bit.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null friend leaves the value null, so mboundView1 is emptied.
                if (myfriend != null) {
                    // read myfriend.getEnterpriseId()
                    myfriendValue1 = myfriend.getEnterpriseId();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, myfriendValue1);
        }
        java.lang.String userValue2 = null;

        // 0xc is the user bit plus the whole-binding bit.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null user empties mboundView2.
                if (user != null) {
                    // read user.getUserRealName()
                    userValue2 = user.getUserRealName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userValue2);
        }
        java.lang.String identityValue3 = null;

        // 0x9 is the identity bit plus the whole-binding bit.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null identity leaves the value null, so mboundView3 is emptied on this pass.
                if (identity != null) {
                    // read identity.getIdentityId()
                    identityValue3 = identity.getIdentityId();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, identityValue3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): identity
        flag 1 (0x2L): myfriend
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
