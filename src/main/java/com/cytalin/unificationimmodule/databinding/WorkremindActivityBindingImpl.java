/*
 * Concrete binding for workremind_activity that resolves six views in one pass of mapBindings: the
 * root at slot 0 and the five id-tagged views at slots 1 to 5. Each slot is handed to the base
 * constructor in field order. It has no variables, so its only state is the dirty flag under the
 * instance lock: set by invalidateAll and cleared by executeBindings, which writes nothing to
 * views.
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
public class WorkremindActivityBindingImpl extends WorkremindActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each R.id is given the slot it lands in; adding a view means a new entry here, a larger
        // slot count below and a matching constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search_record, 1);
        sViewsWithIds.put(R.id.linear_select_company, 2);
        sViewsWithIds.put(R.id.list_view, 3);
        sViewsWithIds.put(R.id.mytab_enterprise, 4);
        sViewsWithIds.put(R.id.newtitleview_add, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WorkremindActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WorkremindActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; slot 1 is the EditText, up to slot 5
        // the title view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView) bindings[3]
            , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; any non-zero value makes hasPendingBindings true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a concurrent invalidateAll either lands
            // before the reset or stays pending for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
