/*
 * Concrete binding for app_home_layout. Its constructor has ViewDataBinding.mapBindings walk the
 * inflated tree into an array of views, placing views found by id at the fixed indices in
 * sViewsWithIds, then passes the array slots to the parent's fields. There are no variables or
 * observed fields, so the only binding work is tinting the tab layout from the theme's primary
 * color, guarded by one dirty bit that invalidateAll sets and executeBindings clears under the
 * instance lock.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

public class AppHomeLayoutBindingImpl extends AppHomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // the root and the tab layout are located by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_actionbar, 2);
        sViewsWithIds.put(R.id.view_actionbar_status, 3);
        sViewsWithIds.put(R.id.linear_organ, 4);
        sViewsWithIds.put(R.id.iv_avator, 5);
        sViewsWithIds.put(R.id.linear_switch_company, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.select_company, 8);
        sViewsWithIds.put(R.id.actionbarview, 9);
        sViewsWithIds.put(R.id.rel_show_data, 10);
        sViewsWithIds.put(R.id.linear_identity, 11);
        sViewsWithIds.put(R.id.rel_native_data, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.app_home_banner_view, 14);
        sViewsWithIds.put(R.id.mybusinessroot_view, 15);
        sViewsWithIds.put(R.id.home_ad_view, 16);
        sViewsWithIds.put(R.id.viewpager, 17);
        sViewsWithIds.put(R.id.linear_index_webview_auth, 18);
        sViewsWithIds.put(R.id.linear_newuserhome_webview, 19);
        sViewsWithIds.put(R.id.net_status_view, 20);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Always false: no observable fields are registered, matching the 0 passed as the local field
     * count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public AppHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, indices 0 to 20: the root, the tab layout and the 19 views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AppHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[9]
                , (com.cytalin.unificationappmodule.ui.appmarket.view.AppHomeBannerView) bindings[14]
                , (com.cytalin.unificationappmodule.ui.appmarket.view.HomeAdView) bindings[16]
                , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (com.cytalin.unificationappmodule.ui.appmarket.view.MyHomeBusinessRootView) bindings[15]
                , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[20]
                , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView) bindings[13]
                , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit) bindings[17]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings used to locate these two views are cleared once they are
        // mapped.
        this.mboundView0.setTag(null);
        this.recyclerTabLayout.setTag(null);

        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // requestRebind schedules executeBindings rather than running it, so the theme colors land
        // on the next frame or on executePendingBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: an invalidateAll arriving after this sets the bit
            // again and asks for another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors are read from the theme only when the bit is set; a later theme change shows only
        // after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // tab indicator and selected text follow the theme's primary color
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmIndicatorColor(this.recyclerTabLayout,com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmTextSelectColor(this.recyclerTabLayout,com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
        }
    }
}
