/*
 * Concrete binding for the system message item layout, which declares no data variables. It only
 * locates the views and hands 23 of them to the parent's typed fields. The static id table gives
 * each view id a slot, and mapBindings fills a 24-slot array from the root, with slot 0 as the
 * root LinearLayout. The constructor then passes the slots to the parent in its parameter order.
 * Because nothing is bound, executeBindings only clears the dirty mask, and the single bit 0x1
 * just records that a refresh was requested.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class SystemMessageItemLayoutBindingImpl extends SystemMessageItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 23 without gaps and slot 0 is the root, which is why mapBindings is
        // asked for 24 entries; a new id means a new slot and a higher count.
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.linear_sys, 2);
        sViewsWithIds.put(R.id.linear_sys_content, 3);
        sViewsWithIds.put(R.id.iv_sys_avator, 4);
        sViewsWithIds.put(R.id.iv_read_status, 5);
        sViewsWithIds.put(R.id.tv_yingyong_name, 6);
        sViewsWithIds.put(R.id.tv_enterprise_name, 7);
        sViewsWithIds.put(R.id.tv_sys_msg_title, 8);
        sViewsWithIds.put(R.id.tv_sys_msg_column_content, 9);
        sViewsWithIds.put(R.id.linear_list_root, 10);
        sViewsWithIds.put(R.id.listview_content, 11);
        sViewsWithIds.put(R.id.linear_detail, 12);
        sViewsWithIds.put(R.id.tv_open_detail, 13);
        sViewsWithIds.put(R.id.iv_open_detail_arrow, 14);
        sViewsWithIds.put(R.id.task_chehui1, 15);
        sViewsWithIds.put(R.id.linear_business, 16);
        sViewsWithIds.put(R.id.linear_business_content, 17);
        sViewsWithIds.put(R.id.rel_business, 18);
        sViewsWithIds.put(R.id.iv_help_header_bussiness_img1, 19);
        sViewsWithIds.put(R.id.tv_bussiness_title1, 20);
        sViewsWithIds.put(R.id.tv_open_help, 21);
        sViewsWithIds.put(R.id.iv_open_help, 22);
        sViewsWithIds.put(R.id.task_chehui, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SystemMessageItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length must cover the highest slot number, 23, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SystemMessageItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter list, not slot order:
        // ivHelpHeaderBussinessImg1 is slot 19, ivOpenDetailArrow slot 14, down to tvYingyongName
        // at slot 6. A cast that does not match the view's real type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, because it is the one view located by tag rather than by
        // id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; it replaces the all-ones start value, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so clearing the mask under the lock is the whole pass and no view
        // is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
