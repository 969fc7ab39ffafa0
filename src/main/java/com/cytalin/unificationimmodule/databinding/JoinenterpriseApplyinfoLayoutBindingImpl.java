/*
 * Binds an apply-info string map and an applicant-type string onto a join-request detail screen
 * that includes a white action bar. Each setter stores its value, sets a dirty bit (0x1 for the
 * type, 0x2 for the map) and requests a rebind; invalidateAll sets 0x4 for a full refresh.
 * executeBindings snapshots and clears those bits under the object's lock. It then derives every
 * text and visibility from the map's applyType, applyStatus, operateTime, hasSameUser and
 * hasSameUserData entries, and writes the results to the views. The included action bar binding is
 * invalidated with this one, given the same lifecycle owner, and executed at the end of each pass.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cytalin.instantmessage.library.R;
import com.cytalin.unificationimmodule.BR;

public class JoinenterpriseApplyinfoLayoutBindingImpl extends JoinenterpriseApplyinfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 17 binding slots; the root at index 0 includes the white action bar layout,
        // whose binding lands in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout_white"},
            new int[] {11},
            new int[] {R.layout.actionbar_layout_white});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expression land in slots 12 to 16 and are handed to the base
        // class as plain fields.
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.listview_same_user, 12);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_same_user_tip, 13);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.shapelinear_apply_opt_agreen, 14);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_apply_opt_cancel, 15);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_apply_opt_kip, 16);
    }
    // views
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding mContainedBinding0;
    /**
     * Bound views without ids are held here so executeBindings can set their text or visibility;
     * the suffix is the slot each was read from, except mboundView01, which is the root at slot 0.
     */
    private final android.widget.LinearLayout mboundView01;
    private final com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout mboundView10;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.LinearLayout mboundView7;

    /**
     * mapBindings walks the inflated root once and returns the 17-slot array of views and the
     * included binding, which the private constructor then casts apart.
     */
    public JoinenterpriseApplyinfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private JoinenterpriseApplyinfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[12]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[14]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing each bound view's tag removes the marker tag the layout gave it, so the root
        // tag set below is what links the view tree to this binding.
        this.linearContent.setTag(null);
        this.mContainedBinding0 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding) bindings[11];
        // Registers the action bar binding as a child of this one.
        setContainedBinding(this.mContainedBinding0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView10 = (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.shapelinearApplyOptCancel.setTag(null);
        this.tvApplyOptAgreen.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views get values before any setter runs; the field's
        // all-ones start value is replaced here by 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 and 0x2 bits, but 0x4 alone
                // passes every check on 0x6 or 0x7, so every view is still rebuilt.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, because its bindings are executed from this binding's
        // executeBindings.
        mContainedBinding0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any of this binding's bits remain or while the action bar still
            // has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContainedBinding0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id: an apply_user_type that is not a String, or an applyInfo
        // that is not a Map, fails the cast with ClassCastException, and any other id returns
        // false.
        if (BR.apply_user_type == variableId) {
            setApplyUserType((String) variable);
        }
        else if (BR.applyInfo == variableId) {
            setApplyInfo((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApplyUserType(@Nullable String ApplyUserType) {
        this.mApplyUserType = ApplyUserType;
        synchronized(this) {
            // Bit 0x1 marks only the applicant type as changed; executeBindings then rewrites just
            // the slot-5 and slot-7 visibilities, the only views that depend on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.apply_user_type);
        super.requestRebind();
    }
    @Override
    public void setApplyInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> ApplyInfo) {
        this.mApplyInfo = ApplyInfo;
        synchronized(this) {
            // Bit 0x2 marks the map as changed, which rewrites every bound view, since all of them
            // read it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.applyInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        mContainedBinding0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock; a setter that runs during the bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String applyUserType = mApplyUserType;
        java.util.Map<java.lang.String, java.lang.String> applyInfo = mApplyInfo;
        int personalSameUserVisibility = android.view.View.GONE;
        java.lang.String applyInfoOperateTime;
        boolean detailApplyTypeIsOne;
        java.lang.String applyInfoApplyStatus;
        boolean isApplyPending;
        boolean applyTypeIsOne;
        int mboundView10Visibility;
        java.lang.String sameUserTipText;

        // bits above 0x4 record which branch of each condition was taken
        if ((dirtyFlags & 0x7L) != 0) {
            // Bits 0x2 or 0x4 mean the map may have changed, so applyType and operateTime are read
            // again; with only 0x1 set, these stay null and false.
            long applyInfoDirty = dirtyFlags & 0x6L;
            if (applyInfoDirty != 0) {
                java.lang.String applyInfoGetApplyType;
                if (applyInfo != null) {
                    applyInfoGetApplyType = applyInfo.get("applyType");
                    applyInfoOperateTime = applyInfo.get("operateTime");
                }
                else {
                    applyInfoGetApplyType = null;
                    applyInfoOperateTime = null;
                }
                // Comparing a literal with equals keeps a missing or null entry at false instead
                // of throwing.
                detailApplyTypeIsOne = ("1").equals(applyInfoGetApplyType);
                if (applyInfoDirty != 0) {
                    if (detailApplyTypeIsOne) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                applyInfoOperateTime = null;
                detailApplyTypeIsOne = false;
            }
            java.lang.String applyInfoApplyType;
            // applyStatus and applyType are read on any dirty bit, because the applicant-type
            // views also depend on them.
            if (applyInfo != null) {
                applyInfoApplyStatus = applyInfo.get("applyStatus");
                applyInfoApplyType = applyInfo.get("applyType");
            }
            else {
                applyInfoApplyStatus = null;
                applyInfoApplyType = null;
            }
            // Status "1" counts as pending. The bits set below from these two results gate later
            // work; for example, 0x400000 (pending) and 0x100000000 (type "1") decide whether
            // applyUserType is read.
            isApplyPending = ("1").equals(applyInfoApplyStatus);
            applyTypeIsOne = ("1").equals(applyInfoApplyType);
            if ((dirtyFlags & 0x80000000L) != 0) {
                dirtyFlags |= isApplyPending ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isApplyPending) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= isApplyPending ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isApplyPending) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (applyTypeIsOne) {
                        dirtyFlags |= 0x40L | 0x400L | 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x200L | 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (applyTypeIsOne) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            long applyInfoDirtyAgain = dirtyFlags & 0x6L;
            // The tip text is one of two fixed messages, chosen by whether applyType is "1"; it
            // stays null when only the applicant type changed, and is then never written.
            sameUserTipText = applyInfoDirtyAgain != 0
                    ? (applyTypeIsOne
                    ? "该机构有如下相似人员，请确认是否有相同的人，并勾选"
                    : "经过系统自动匹配，已有校友与加入校友有相似信息，请您确认是否是同一人")
                    : null;
            if (applyInfoDirtyAgain != 0) {
                    // read ("2").equals(applyInfo.get("applyType"))
                    boolean applyTypeIsTwo = ("2").equals(applyInfoApplyType);
                if (applyInfoDirtyAgain != 0) {
                    dirtyFlags |= applyTypeIsTwo ? 0x1000000000L : 0x800000000L;
                }
                // The slot-10 view shows only for applyType "2"; a missing type or "1" makes it
                // GONE.
                mboundView10Visibility = applyTypeIsTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                mboundView10Visibility = 0;
            }
        }
        else {
            sameUserTipText = null;
            applyInfoApplyStatus = null;
            applyInfoOperateTime = null;
            mboundView10Visibility = 0;
            detailApplyTypeIsOne = false;
            isApplyPending = false;
            applyTypeIsOne = false;
        }

        boolean isPersonal;
        int mboundView7Visibility;
        // applyUserType is compared only when the type is "1" (0x100000000) or the status is
        // pending (0x400000), the two branches that use the result.
        if ((dirtyFlags & 0x100400000L) != 0) {
                // read ("personal").equals(apply_user_type)
                isPersonal = ("personal").equals(applyUserType);
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (isPersonal) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= isPersonal ? 0x4000L : 0x2000L;
            }
            // Here a pending applicant of type "personal" hides the slot-7 row; the non-pending
            // case is folded in further down.
            mboundView7Visibility = ((dirtyFlags & 0x400000L) != 0 && isPersonal) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            isPersonal = false;
            mboundView7Visibility = 0;
        }
        // This is GONE only when applyType is not "1" and the status is not pending; otherwise it
        // is VISIBLE.
        int notPendingVisibility = ((dirtyFlags & 0x80000000L) != 0 && !isApplyPending) ? android.view.View.GONE : android.view.View.VISIBLE;
        // 0x800 was set when the detail applyType is not "1", so this is GONE for a pending
        // request of any other type.
        int pendingGoneVisibility = ((dirtyFlags & 0x800L) != 0 && isApplyPending) ? android.view.View.GONE : android.view.View.VISIBLE;

        boolean isApproved;
        java.lang.String agreeButtonText;
        int cancelButtonVisibility;
        // This block runs when the status is not pending and the map is dirty (0x2000000), or when
        // applyType is "1" (0x40 and 0x400).
        if ((dirtyFlags & 0x2000440L) != 0) {
            long notPendingDirty = dirtyFlags & 0x2000000L;
            if (notPendingDirty != 0) {
                if (applyInfo != null) {
                    applyInfoApplyStatus = applyInfo.get("applyStatus");
                }
                // Status "2" counts as approved; it is evaluated only for a non-pending request.
                isApproved = ("2").equals(applyInfoApplyStatus);
                if (notPendingDirty != 0) {
                    if (isApproved) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
            else {
                isApproved = false;
            }
            if ((dirtyFlags & 0x440L) != 0) {
                java.lang.String applyInfoHasSameUser;
                if (applyInfo != null) {
                    applyInfoHasSameUser = applyInfo.get("hasSameUser");
                }
                else {
                    applyInfoHasSameUser = null;
                }
                // For type "1" requests, hasSameUser "1" hides the cancel button, and the agree
                // label set here is the one used for that type.
                boolean hasSameUser = ("1").equals(applyInfoHasSameUser);
                if ((dirtyFlags & 0x400L) != 0) {
                    dirtyFlags |= hasSameUser ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    dirtyFlags |= hasSameUser ? 0x40000L : 0x20000L;
                }
                agreeButtonText = (dirtyFlags & 0x400L) != 0 ? "同意" : null;
                cancelButtonVisibility = ((dirtyFlags & 0x40L) != 0 && hasSameUser) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                agreeButtonText = null;
                cancelButtonVisibility = 0;
            }
        }
        else {
            agreeButtonText = null;
            cancelButtonVisibility = 0;
            isApproved = false;
        }

        int contentVisibility;
        // For any type other than "1", the cancel button is forced GONE and the agree button gets
        // the other fixed label, overriding the values above. Content shows for type "1" and
        // otherwise hides only while pending: type "2" with status "1" gives GONE, and type "2"
        // with status "2" gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!applyTypeIsOne) {
                cancelButtonVisibility = android.view.View.GONE;
            }
            if (!applyTypeIsOne) {
                agreeButtonText = "确定";
            }
            contentVisibility = detailApplyTypeIsOne ? android.view.View.VISIBLE : pendingGoneVisibility;
        }
        else {
            agreeButtonText = null;
            cancelButtonVisibility = 0;
            contentVisibility = 0;
        }
        // Combined with the earlier check, the slot-7 row is VISIBLE only when the request is
        // pending and the applicant type is not "personal"; status "2" gives GONE whatever the
        // type.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!isApplyPending) {
                mboundView7Visibility = android.view.View.GONE;
            }
        }
        else {
            mboundView7Visibility = 0;
        }

        // 0x8000000 marks a request that is neither pending nor approved, the only case that needs
        // the rejected label.
        long rejectedDirty = dirtyFlags & 0x8000000L;
        java.lang.String rejectedText;
        if (rejectedDirty != 0) {
                // read ("3").equals(applyInfo.get("applyStatus"))
                boolean isRejected = ("3").equals(applyInfoApplyStatus);
            if (rejectedDirty != 0) {
                dirtyFlags |= isRejected ? 0x40000000L : 0x20000000L;
            }
            // Status "3" yields a fixed rejected label; any other status reaching here yields an
            // empty string, so "4" shows blank status text.
            rejectedText = isRejected ? "已驳回" : "";
        }
        else {
            rejectedText = null;
        }

        // 0x8 was set when applyType is "1" and the applicant is not "personal", the only case in
        // which hasSameUserData is read.
        long sameUserDataDirty = dirtyFlags & 0x8L;
        int sameUserDataVisibility;
        if (sameUserDataDirty != 0) {
                // read ("1").equals(applyInfo.get("hasSameUserData"))
                boolean hasSameUserData = ("1").equals(applyInfo != null ? applyInfo.get("hasSameUserData") : null);
            if (sameUserDataDirty != 0) {
                dirtyFlags |= hasSameUserData ? 0x10000L : 0x8000L;
            }
            sameUserDataVisibility = hasSameUserData ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            sameUserDataVisibility = 0;
        }
        // For type "1", a "personal" applicant keeps the initial GONE, while other applicants
        // follow hasSameUserData.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (!isPersonal) {
                personalSameUserVisibility = sameUserDataVisibility;
            }
        }
        else {
            personalSameUserVisibility = 0;
        }

        long applyInfoChanged = dirtyFlags & 0x6L;
        // A pending request gets the waiting label. A non-pending map change gets the approved
        // label for "2", otherwise the rejected text; for example, status "3" gives the rejected
        // label.
        java.lang.String applyStatusText = applyInfoChanged != 0
                ? (isApplyPending ? "等待审核"
                : ((dirtyFlags & 0x2000000L) != 0 ? (isApproved ? "已通过" : rejectedText) : null))
                : null;
        long anyChanged = dirtyFlags & 0x7L;
        // For type "1", slot 5 follows hasSameUserData for non-personal applicants and stays GONE
        // for personal ones; for any other type it is VISIBLE only while pending.
        int mboundView5Visibility = anyChanged != 0 ? (applyTypeIsOne ? personalSameUserVisibility : notPendingVisibility) : 0;

        // Views that read only the map are written only when the map or a full invalidation is
        // dirty; a change of applicant type alone leaves them untouched.
        if (applyInfoChanged != 0) {
            this.linearContent.setVisibility(contentVisibility);
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView2.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, applyStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, applyInfoOperateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, sameUserTipText);
            this.shapelinearApplyOptCancel.setVisibility(cancelButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyOptAgreen, agreeButtonText);
        }
        if (anyChanged != 0) {
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        // The include's pending bindings run as part of this same pass.
        executeBindingsOn(mContainedBinding0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
