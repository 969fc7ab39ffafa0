/*
 * Shows the profile user's name from the userInfo map in one text view, and shows or hides a
 * second text view according to friendStatus. The setters store a value, set a dirty bit (0x1 for
 * friendStatus, 0x2 for userInfo), notify observers and request a rebind. executeBindings copies
 * and clears those bits under the object lock and updates only the views whose masks match.
 * invalidateAll sets bit 0x4, which both masks include, so the first pass writes both views. The
 * constructor maps 17 slots: slots 3 to 16 go to the superclass, and slots 0 to 2 are the root and
 * the two bound text views.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds friendStatus, userInfo to its views.
 */
public class EmActivityUserProfileBindingImpl extends EmActivityUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 16 are id-only views. Slots 0 to 2 are found by tag, so they are not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_addfriend, 3);
        sViewsWithIds.put(R.id.iv_user_contact, 4);
        sViewsWithIds.put(R.id.iv_user_head_avatar, 5);
        sViewsWithIds.put(R.id.linear_user_addfriend, 6);
        sViewsWithIds.put(R.id.linear_user_contact, 7);
        sViewsWithIds.put(R.id.linear_user_in_curorgan, 8);
        sViewsWithIds.put(R.id.linear_user_profile_opt, 9);
        sViewsWithIds.put(R.id.net_status_view_user_profile, 10);
        sViewsWithIds.put(R.id.newtitle_user_more_info, 11);
        sViewsWithIds.put(R.id.newtitle_user_phone, 12);
        sViewsWithIds.put(R.id.newtitle_user_relative, 13);
        sViewsWithIds.put(R.id.scardview_shar_card, 14);
        sViewsWithIds.put(R.id.tv_user_addfriend, 15);
        sViewsWithIds.put(R.id.tv_user_set_contract, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public EmActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slots 0 through 16, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EmActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[12]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[13]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used to locate the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so both views are filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone means a full refresh.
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
        if (BR.friendStatus == variableId) {
            // The Boolean is unboxed into the primitive setter, so null throws
            // NullPointerException and a non-Boolean throws ClassCastException.
            setFriendStatus((java.lang.Boolean) variable);
        }
        else if (BR.userInfo == variableId) {
            // The map's type arguments are not checked by this cast.
            setUserInfo((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendStatus(@Nullable boolean FriendStatus) {
        this.mFriendStatus = FriendStatus;
        synchronized(this) {
            // OR-ed, so a pending userInfo change survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friendStatus);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x2 marks userInfo, combined with any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the setters' lock means a later setter sets a new bit and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean friendStatus = mFriendStatus;
        java.util.Map<java.lang.String, java.lang.String> userInfo = mUserInfo;
        java.lang.String userInfoValue1 = null;

        // 0x6 is the userInfo bit 0x2 plus the refresh bit 0x4. After setFriendStatus(true) alone,
        // the flags are 0x1. Then 0x1 & 0x6 is 0, so the name view is skipped, while 0x1 & 0x5 is
        // 1, so visibility is updated.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null map, or a map with no "userName" entry, leaves the value null, and null
                // text is written.
                if (userInfo != null) {
                    // read userInfo.get("userName")
                    userInfoValue1 = userInfo.get("userName");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoValue1);
        }
        int friendStatusValue2 = 0;

        // 0x5 is the friendStatus bit 0x1 plus the refresh bit 0x4. True gives VISIBLE. False
        // gives GONE, so the view takes no layout space.
        if ((dirtyFlags & 0x5L) != 0) {
                // read friendStatus ? android.view.View.VISIBLE : android.view.View.GONE
                friendStatusValue2 = friendStatus ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(friendStatusValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendStatus
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
