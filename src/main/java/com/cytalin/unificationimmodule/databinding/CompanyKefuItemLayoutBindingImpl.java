/*
 * Concrete binding that shows a record's session name. The constructor maps ten views, hands the
 * eight id-tagged ones to the parent, keeps the root and one TextView, then requests a full
 * rebind. setRecord stores an ImRecord and sets flag 0x1, and invalidateAll sets flag 0x2.
 * executeBindings takes and clears the flags under the lock; if either flag is set, it writes the
 * record's session name into mboundView1.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

/**
 * Binds record to its views.
 */
public class CompanyKefuItemLayoutBindingImpl extends CompanyKefuItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the bindings-array slot that mapBindings fills with that id's view; slots
        // 0 and 1 hold the root and mboundView1, so the ids start at 2.
        sViewsWithIds.put(R.id.avatar_container, 2);
        sViewsWithIds.put(R.id.iv_sys_avator, 3);
        sViewsWithIds.put(R.id.linear_record_last_msg, 4);
        sViewsWithIds.put(R.id.linear_session, 5);
        sViewsWithIds.put(R.id.timestamp, 6);
        sViewsWithIds.put(R.id.tv_card_record_last_msg, 7);
        sViewsWithIds.put(R.id.tv_goutongtype, 8);
        sViewsWithIds.put(R.id.unread_msg_number, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CompanyKefuItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 to 9 as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CompanyKefuItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the null flag in the mapping below, and drops any pending 0x1;
                // either bit leads to the same rebind of mboundView1.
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
        // Any id other than BR.record is refused with false, telling the caller that this variable
        // isn't part of this layout.
        if (BR.record == variableId) {
            setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.cytalin.unificationapilibrary.im.record.entity.ImRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            // OR keeps a pending invalidate bit, and the lock stops executeBindings from clearing
            // the flags mid-update.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.record);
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
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.record.entity.ImRecord record = mRecord;
        java.lang.String recordValue1 = null;

        // 0x3 covers both bits; e.g. after only setRecord the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves recordValue1 null, so the text view gets null text.
                if (record != null) {
                    // read record.getSessionName()
                    recordValue1 = record.getSessionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
