/*
 * Binds a map of application details and a user-type string onto a join-enterprise application
 * screen. Each setter stores its value, sets a dirty bit and asks for a rebind. executeBindings
 * later reads the pending bits, derives texts and visibilities from the map's string entries and
 * writes them to the views. The dirty bits live in one long guarded by this object's lock: 0x1
 * means the user type changed, 0x2 means the map changed and 0x4 means a full refresh, while
 * higher bits are set only inside executeBindings to record which side of a condition was taken.
 * An included action-bar binding is invalidated, checked for pending work, given the lifecycle
 * owner and flushed together with this one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.BR;

public class JoinenterpriseApplyinfoLayoutBakBindingImpl extends JoinenterpriseApplyinfoLayoutBakBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array of bound views has 20 slots: 0 to 14 are views found through their layout
        // tags, 15 is the included action bar, and 16 to 19 are the id-carrying views listed
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Slot 15 under root slot 0 is filled by inflating the included action-bar layout and
        // keeping its own binding object there.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout_white"},
            new int[] {15},
            new int[] {com.cytalin.instantmessage.library.R.layout.actionbar_layout_white});
        // These ids carry no expressions; mapping them only lets the constructor hand them to the
        // parent as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_content, 16);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_audit_session, 17);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.listview_same_user, 18);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_same_user_tip, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding mboundView01;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView2;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView3;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView4;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView5;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView6;
    @NonNull
    private final com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public JoinenterpriseApplyinfoLayoutBakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 20-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private JoinenterpriseApplyinfoLayoutBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so no variable here is watched for changes
        // and updates arrive only through the setters.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[17]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing each tag removes the marker the layout used to locate the view, leaving the tag
        // free for other use.
        this.ivUserAvator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding) bindings[15];
        // Registering the included binding links its rebinds to this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvApplyOptAgreen.setTag(null);
        this.tvApplyOptCancel.setTag(null);
        // Storing this binding in the root's tag lets a later bind on the same view return this
        // object instead of building a new one.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes every view even if neither variable
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because bit 0x4 alone already
                // passes every 0x7 and 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in the included one both count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable is not part of
        // this layout.
        if (BR.apply_user_type == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setApplyUserType((java.lang.String) variable);
        }
        else if (BR.applyInfo == variableId) {
            setApplyInfo((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApplyUserType(@Nullable java.lang.String ApplyUserType) {
        this.mApplyUserType = ApplyUserType;
        synchronized(this) {
            // The lock matches executeBindings, which reads and clears the bits in one step, so a
            // bit set after that clear triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.apply_user_type);
        super.requestRebind();
    }
    public void setApplyInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> ApplyInfo) {
        this.mApplyInfo = ApplyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.applyInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included action bar follows the same lifecycle.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setters running during this pass add their
            // bits to a fresh set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from the values present
        // at its start.
        java.lang.String applyUserType = mApplyUserType;
        java.util.Map<java.lang.String, java.lang.String> applyInfo = mApplyInfo;
        boolean applyUserTypeEqualsPersonal = false;
        java.lang.String applyInfoGetApplyStatus = null;
        boolean applyStatusEquals4 = false;
        boolean applyStatusEquals1 = false;
        boolean applyStatusEquals2 = false;
        boolean applyStatusEquals3 = false;
        int ivUserAvatorVisibility = 0;
        java.lang.String applyInfoGetOrganName = null;
        java.lang.String applyInfoGetEnterpriseName = null;
        java.lang.String applyInfoGetApplyTime = null;
        java.lang.String applyInfoGetUserPostTypeName = null;
        java.lang.String applyInfoGetMobile = null;
        java.lang.String applyInfoGetHasSameUser = null;
        java.lang.String applyInfoGetRealName = null;
        java.lang.String applyInfoGetOperateTime = null;
        java.lang.String applyInfoGetIdCard = null;
        boolean applyInfoGetOrganNameIsBlank = false;
        boolean applyInfoGetUserPostTypeNameIsBlank = false;
        boolean applyInfoGetIdCardIsBlank = false;
        boolean hasSameUserEquals1 = false;
        java.lang.String applyInfoGetApplyTimeCalendarStrin = null;
        int tvApplyOptCancelVisibility = 0;
        java.lang.String vFAgreeApplyButton = null;
        java.lang.String organNameHint = null;
        java.lang.String idCardHint = null;
        java.lang.String userPostTypeNameHint = null;
        int personalGoneVisibility = 0;
        int sameUserVisibility = 0;
        int allowEditVisibility = 0;
        int pendingVisibility = 0;
        java.lang.String rejectedText = null;
        java.lang.String finishedStatusText = null;
        java.lang.String applyStatusText = null;

        // The user type, the map or a full refresh triggers the shared reads. With a null map
        // every entry stays null, so each equals test below becomes false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read "personal".equals(applyUserType)
                applyUserTypeEqualsPersonal = "personal".equals(applyUserType);
            // The type result is recorded as a bit: 0x10000000 when the type is "personal" and
            // 0x8000000 otherwise. The later same-user check runs only when the 0x8000000 bit is
            // set.
            if((dirtyFlags & 0x7L) != 0) {
                if(applyUserTypeEqualsPersonal) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                if (applyInfo != null) {
                    // read applyInfo.get("applyStatus")
                    applyInfoGetApplyStatus = applyInfo.get("applyStatus");
                }
            if((dirtyFlags & 0x6L) != 0) {
                    // read "4".equals(applyInfo.get("applyStatus"))
                    applyStatusEquals4 = "4".equals(applyInfoGetApplyStatus);
                    // Status "4" hides the avatar; any other value, including a missing one, shows
                    // it.
                    ivUserAvatorVisibility = (applyStatusEquals4) ? android.view.View.GONE : android.view.View.VISIBLE;
            }

                // read "1".equals(applyInfo.get("applyStatus"))
                applyStatusEquals1 = "1".equals(applyInfoGetApplyStatus);
            if((dirtyFlags & 0x7L) != 0) {
                if(applyStatusEquals1) {
                        // 0x4000 marks status "1" and is the only way personalGoneVisibility gets
                        // computed.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(applyStatusEquals1) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        // 0x20000 marks a status other than "1" while the map or a full refresh is
                        // pending, so the labels for statuses "2" and "3" are worked out only
                        // then.
                        dirtyFlags |= 0x20000L;
                }
            }
            // The remaining entries feed only the writes guarded by 0x6, so a change to the user
            // type alone skips these reads.
            if((dirtyFlags & 0x6L) != 0) {
                if (applyInfo != null) {
                    applyInfoGetOrganName = applyInfo.get("organName");
                    applyInfoGetEnterpriseName = applyInfo.get("enterpriseName");
                    applyInfoGetApplyTime = applyInfo.get("applyTime");
                    applyInfoGetUserPostTypeName = applyInfo.get("userPostTypeName");
                    applyInfoGetMobile = applyInfo.get("mobile");
                    applyInfoGetHasSameUser = applyInfo.get("hasSameUser");
                    applyInfoGetRealName = applyInfo.get("realName");
                    applyInfoGetOperateTime = applyInfo.get("operateTime");
                    applyInfoGetIdCard = applyInfo.get("idCard");
                }

                applyInfoGetOrganNameIsBlank = StringUtils.isBlank(applyInfoGetOrganName);
                // The apply time is reformatted into a year-month-day pattern for display, and the
                // raw value is still passed to the view beside it.
                applyInfoGetApplyTimeCalendarStrin = CalendarUtil.StringFormat(applyInfoGetApplyTime, "yyyy年MM月dd日");
                applyInfoGetUserPostTypeNameIsBlank = StringUtils.isBlank(applyInfoGetUserPostTypeName);
                // When hasSameUser is "1", the cancel option is hidden and the agree button gets
                // its other label.
                hasSameUserEquals1 = "1".equals(applyInfoGetHasSameUser);
                applyInfoGetIdCardIsBlank = StringUtils.isBlank(applyInfoGetIdCard);

                // read "1".equals(applyInfo.get("hasSameUser")) ? View.GONE : View.VISIBLE
                tvApplyOptCancelVisibility = (hasSameUserEquals1) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read "1".equals(applyInfo.get("hasSameUser")) ? "确定" : "同意"
                vFAgreeApplyButton = (hasSameUserEquals1) ? "确定" : "同意";
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Blank entries get placeholder hints, and the raw value, which may be null or
                // blank, still goes to the view as the second argument.
                userPostTypeNameHint = (applyInfoGetUserPostTypeNameIsBlank) ? "暂无身份" : applyInfoGetUserPostTypeName;
                idCardHint = (applyInfoGetIdCardIsBlank) ? "未设置" : applyInfoGetIdCard;
                organNameHint = (applyInfoGetOrganNameIsBlank) ? "暂无机构" : applyInfoGetOrganName;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // This runs only for status "1": a personal applicant hides the pending row, and
                // any other type shows it.
                personalGoneVisibility = (applyUserTypeEqualsPersonal) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x8020000L) != 0) {
            if ((dirtyFlags & 0x20000L) != 0) {
                if (applyInfo != null) {
                    applyInfoGetApplyStatus = applyInfo.get("applyStatus");
                }
                // read "2".equals(applyInfo.get("applyStatus"))
                applyStatusEquals2 = "2".equals(applyInfoGetApplyStatus);
                // 0x100000 means status "2"; 0x80000 passes control on to the status "3" test.
                if(applyStatusEquals2) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // Same-user visibility is computed only for applicants that are not personal. For
            // personal ones it stays 0, which is VISIBLE, but allowEditVisibility does not use it.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (applyInfo != null) {
                    applyInfoGetHasSameUser = applyInfo.get("hasSameUser");
                }
                hasSameUserEquals1 = "1".equals(applyInfoGetHasSameUser);
                // same-user hint is shown only when a user with the same identity exists
                sameUserVisibility = (hasSameUserEquals1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: a type other than "personal" with hasSameUser "1" gives VISIBLE, while
                // type "personal" gives GONE whatever the map holds.
                allowEditVisibility = (applyUserTypeEqualsPersonal) ? android.view.View.GONE : sameUserVisibility;
                // Example: status "1" with a type other than "personal" shows the pending row; any
                // other status hides it.
                pendingVisibility = (applyStatusEquals1) ? personalGoneVisibility : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                // read "3".equals(applyInfo.get("applyStatus")) ? "已驳回" : ""
                applyStatusEquals3 = "3".equals(applyInfoGetApplyStatus);
                rejectedText = (applyStatusEquals3) ? "已驳回" : "";
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                finishedStatusText = (applyStatusEquals2) ? "已通过" : rejectedText;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The status label is chosen as a chain: "1" gives the pending label, otherwise
                // "2" gives the approved label, otherwise "3" gives the rejected label, and
                // anything else gives an empty string, including a null map or status.
                applyStatusText = (applyStatusEquals1) ? "等待审核" : finishedStatusText;
        }

        // The view writes use the same masks, so a change to the user type alone touches only the
        // two rows in the 0x7 block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivUserAvator.setVisibility(ivUserAvatorVisibility);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView1, applyInfoGetRealName, applyInfoGetRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, applyInfoGetOperateTime);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView2, applyInfoGetMobile, applyInfoGetMobile);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView3, idCardHint, applyInfoGetIdCard);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView4, applyInfoGetEnterpriseName, applyInfoGetEnterpriseName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView5, organNameHint, applyInfoGetOrganName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView6, userPostTypeNameHint, applyInfoGetUserPostTypeName);
            com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView.setselectTypeLabel(this.mboundView7, applyInfoGetApplyTimeCalendarStrin, applyInfoGetApplyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, applyStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyOptAgreen, vFAgreeApplyButton);
            this.tvApplyOptCancel.setVisibility(tvApplyOptCancelVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView11.setVisibility(allowEditVisibility);
            this.mboundView12.setVisibility(pendingVisibility);
        }
        // The included action bar is flushed last, after this layout's own views.
        executeBindingsOn(mboundView01);
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces that with
     * 0x4 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): applyUserType
        flag 1 (0x2L): applyInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
