/*
 * Connects company_main_layout's views to the base class fields. Its binding pass colours the tab
 * layout with the theme's primary colour. The constructor collects ten slots through mapBindings,
 * clears the root's and tab layout's tags, and calls invalidateAll so the first pass runs. Nothing
 * else raises the dirty bit, so the colour is read again only after another invalidateAll.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

/** Concrete binding for company_main_layout: the tab layout follows the theme colour. */
public class CompanyMainLayoutBindingImpl extends CompanyMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight views are mapped by id to slots 2 to 9; slot 1, the tab layout, is not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbarview, 2);
        sViewsWithIds.put(R.id.rel_show_data, 3);
        sViewsWithIds.put(R.id.linear_identity, 4);
        sViewsWithIds.put(R.id.rel_native_data, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.linear_index_webview_auth, 8);
        sViewsWithIds.put(R.id.net_status_view, 9);
    }

    private long mDirtyFlags = -1L;

    public CompanyMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the tab layout and the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CompanyMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, e.g. slot 4 (identity row) second and
        // slot 1 (tab layout) fifth.
        super(bindingComponent, root, 0
                , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[9]
                , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView) bindings[6]
                , (com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        this.recyclerTabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and executeBindings tests just this bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, as the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after each invalidateAll, so a changed theme colour shows
        // only then.
        if ((dirtyFlags & 0x1L) != 0) {
            int primary = com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary"));
            // The indicator and the selected-tab text get the same colour value.
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmIndicatorColor(this.recyclerTabLayout, primary);
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmTextSelectColor(this.recyclerTabLayout, primary);
        }
    }
}
