/*
 * Supplies the concrete binding for the registry-info row: it finds the layout's views by id and
 * hands them to the abstract parent in that parent's parameter order. Rebind state is tracked in a
 * single dirty-flag word. The layout binds no variables or observable fields, so setting a
 * variable stores nothing, field changes cause no work, and executing bindings only clears the
 * flags. After construction, every read and write of the flag word happens while holding this
 * object's lock.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public class RowReceivedRegistryinfoBindingImpl extends RowReceivedRegistryinfoBinding {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here and holds
        // the root view, so the ids fill slots 1 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.relat, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.ll_file_container, 6);
        sViewsWithIds.put(R.id.iv_regist_info, 7);
        sViewsWithIds.put(R.id.tv_registry_msg_title, 8);
        sViewsWithIds.put(R.id.linear_option_tip, 9);
        sViewsWithIds.put(R.id.tv_option_tip, 10);
        sViewsWithIds.put(R.id.linear_user_info, 11);
        sViewsWithIds.put(R.id.listview_content, 12);
        sViewsWithIds.put(R.id.linear_content_tip, 13);
        sViewsWithIds.put(R.id.iv_content_tip_icon, 14);
        sViewsWithIds.put(R.id.tv_content_tip, 15);
        sViewsWithIds.put(R.id.view_bottom_line, 16);
        sViewsWithIds.put(R.id.iv_content_tip_arrow, 17);
    }
    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 18 is the array size: the root plus the 17 id-mapped views. mapBindings walks the tree under
     * root and stores each view at the slot registered for its id.
     */
    public RowReceivedRegistryinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RowReceivedRegistryinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched. The arguments are
        // picked by slot to match the parent's parameter order. For example, the first parameter,
        // ivContentTipArrow, reads slot 17, which is the slot given to R.id.iv_content_tip_arrow
        // above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (RoundImageView) bindings[4]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[9]
            , (ChildClickableLinearLayout) bindings[11]
            , (ListViewForScrollView) bindings[12]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (View) bindings[16]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag now that it has been mapped into the array.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as soon as all views are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1. Any non-zero value
                // means a rebind is pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Both arguments are ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing changed, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no values to copy into the views.
            // hasPendingBindings reports false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
