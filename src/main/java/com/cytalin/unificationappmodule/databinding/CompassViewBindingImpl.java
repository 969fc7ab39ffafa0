/*
 * Concrete binding for compass_view: it finds every view once at construction, stores them in the
 * base class fields, and on each rebind colours the category tab layout from a theme value.
 * Construction maps the root hierarchy into a 10-slot array and casts each slot into the parent
 * constructor. It then clears the tags on the root LinearLayout and the tab layout and calls
 * invalidateAll, so the first executeBindings applies the colours. A single dirty bit in
 * mDirtyFlags, read and written under the instance lock, links invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

public class CompassViewBindingImpl extends CompassViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout and
        // slot 1 is the tab layout, which has no entry here, so the listed slots run from 2 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_search, 2);
        sViewsWithIds.put(R.id.iv_compass_shaixuan, 3);
        sViewsWithIds.put(R.id.rel_has_category_by_left, 4);
        sViewsWithIds.put(R.id.iv1, 5);
        sViewsWithIds.put(R.id.rel_add_category, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.net_status_view1, 8);
        sViewsWithIds.put(R.id.listview_task, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CompassViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 through 9 and must stay one above the highest slot used in
        // sViewsWithIds; otherwise mapBindings has no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CompassViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, frameSearch
        // comes from slot 2 while iv1 comes from slot 5, as set in the id table. Changing either
        // side without the other makes these casts pick the wrong view. Zero local fields means
        // nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Sets all bits; invalidateAll, called at the end of the constructor, narrows this to the
        // single bit 0x1 that executeBindings tests.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabTaskCategory.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the tab colours are the only values this binding
                // refreshes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment invalidateAll sets the bit until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that runs during this
            // pass sets the bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0)
        {
            // Looks up the theme value for "colorRes.primary", converts it with
            // ColorUtil.convertToColorInt and applies it as the indicator colour. The next line
            // repeats the lookup for the selected text colour.
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmIndicatorColor(this.tabTaskCategory, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmTextSelectColor(this.tabTaskCategory, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
