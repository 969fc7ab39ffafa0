/*
 * Binds one system-record list item: views are mapped into fields once, and changes to the record
 * or adapter are tracked in a bitmask of dirty flags. Each setter sets its bit and requests a
 * rebind; executeBindings takes and clears the mask under a lock, then writes the session name,
 * title and subtitle only into the text views whose inputs changed. The first pass writes all
 * three text views because the constructor calls invalidateAll.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CompanyShenheRecordSysItemLayoutBindingImpl extends CompanyShenheRecordSysItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four id-bearing views to slots 4 to 7 of the bindings array; slots 0 to 3 hold
        // the root and the three bound text views without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 4);
        sViewsWithIds.put(R.id.iv_sys_avator, 5);
        sViewsWithIds.put(R.id.tv_unread_msg_number, 6);
        sViewsWithIds.put(R.id.listview_content, 7);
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

    public CompanyShenheRecordSysItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots, indices 0 to 7, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CompanyShenheRecordSysItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are declared, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[5]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag from each bound view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of adding to it; 0x4 alone passes both the 0x5 and the
                // 0x7 checks in executeBindings.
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
        // Returns false for any variable id other than record or shenhequnAdapter.
        boolean variableSet = true;
        if (BR.record == variableId) {
            setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
        }
        else if (BR.shenhequnAdapter == variableId) {
            setShenhequnAdapter((com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter) variable);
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
            // Bit 0x1 marks the record as changed, which affects the session name, title and
            // subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }
    @Override
    public void setShenhequnAdapter(@Nullable com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter Adapter) {
        this.mShenhequnAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter as changed, which affects only the title and subtitle.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shenhequnAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock, so a setter called during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        com.cytalin.unificationapilibrary.im.record.entity.ImRecord record = mRecord;
        com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter shenhequnAdapter = mShenhequnAdapter;
        java.lang.String shenhequnAdapterShowMsgSubTitleRecordJavaLangStringShenhequnAdapterShowMsgTitleRecord = null;
        java.lang.String shenhequnAdapterShowMsgTitleRecord = null;
        java.lang.String recordSessionName = null;

        // Title and subtitle depend on both record and adapter; e.g. with only 0x2 set, this block
        // runs but the 0x5 blocks for the session name are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null adapter both strings stay null and are passed to setText as null;
                // the record is handed to the adapter even when it is null.
                if (shenhequnAdapter != null) {
                    // read shenhequnAdapter.showMsgTitle(record)
                    shenhequnAdapterShowMsgTitleRecord = shenhequnAdapter.showMsgTitle(record);
                    // read shenhequnAdapter.showMsgSubTitle(record)
                    shenhequnAdapterShowMsgSubTitleRecordJavaLangStringShenhequnAdapterShowMsgTitleRecord = shenhequnAdapter.showMsgSubTitle(record);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // A null record leaves the session name null.
                if (record != null) {
                    // read record.getSessionName()
                    recordSessionName = record.getSessionName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Session name goes to the first bound text view, only when the record or a full
            // invalidation is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordSessionName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Title and subtitle go to the second and third bound text views whenever any flag is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shenhequnAdapterShowMsgTitleRecord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shenhequnAdapterShowMsgSubTitleRecordJavaLangStringShenhequnAdapterShowMsgTitleRecord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): shenhequnAdapter
        flag 2 (0x4L): null
    flag mapping end*/
}
