/*
 * Builds a binding with no expressions around a root view and eleven id-tagged child views. A
 * static table gives each child id a slot in the array that mapBindings fills, and the private
 * constructor casts each slot to its view type for the SystemMessageLayoutBinding constructor.
 * mDirtyFlags, guarded by synchronized(this), records whether a rebind is pending, and
 * executeBindings only clears it.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Binding with no variables or expressions. It only maps id-tagged views to fields.
 */
public class SystemMessageLayoutBindingImpl extends SystemMessageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[] indexes cast below: R.id.listview maps to 5 and
        // bindings[5] becomes a PullToRefreshListMenuView, so renumbering one side alone breaks a
        // cast.
        sViewsWithIds.put(R.id.actionbar, 1);
        sViewsWithIds.put(R.id.iv_close_tip, 2);
        sViewsWithIds.put(R.id.linear_select_company, 3);
        sViewsWithIds.put(R.id.linear_tip, 4);
        sViewsWithIds.put(R.id.listview, 5);
        sViewsWithIds.put(R.id.mytab_enterprise, 6);
        sViewsWithIds.put(R.id.net_status_view, 7);
        sViewsWithIds.put(R.id.newtitleview_add, 8);
        sViewsWithIds.put(R.id.root_layout, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
        sViewsWithIds.put(R.id.view_bg, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SystemMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve slots hold the root at 0 plus the eleven ids above, and an id not found under
        // root leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SystemMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 11 are passed in parameter order, and a view whose class does not match its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.ShapeRelativeLayout) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView) bindings[5]
            , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[7]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read.
        this.mboundView0.setTag(null);
        // Storing this binding on root lets a later bind on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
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
            // Clearing the flags is the entire pass, and no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
