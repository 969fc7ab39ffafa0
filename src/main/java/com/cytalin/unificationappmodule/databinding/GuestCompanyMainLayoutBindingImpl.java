/*
 * Concrete binding for guest_company_main_layout: it collects the five views once, hands four of
 * them to the parent constructor and keeps the root LinearLayout privately. On each rebind it
 * colours the tab layout from a theme value. The constructor clears the tags on the root and the
 * tab layout, then calls invalidateAll so the first executeBindings applies the colours.
 * mDirtyFlags, guarded by the instance lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

public class GuestCompanyMainLayoutBindingImpl extends GuestCompanyMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table: slot 0 is the root and slot 1 is the tab layout, which has no id
        // entry, so the ids fill slots 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbarview, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.net_status_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GuestCompanyMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 is one more than the highest slot, 4; adding a view to the table
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GuestCompanyMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot picked for each argument matches the table. For example, netStatusView is slot
        // 4 and viewpager is slot 3, even though they appear in the other order here.
        super(bindingComponent, root, 0
            , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[4]
            , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit) bindings[3]
            );
        // All bits set until invalidateAll below reduces the flags to 0x1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerTabLayout.setTag(null);
        // Links the root view back to this binding so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it marks the tab colours as needing to be applied.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the colour bit is still set and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps an invalidateAll that arrives mid-pass
            // from being lost; it simply schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0)
        {
            // Both calls use the "colorRes.primary" theme value turned into a colour int: this one
            // for the indicator, the next for the selected tab text.
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmIndicatorColor(this.recyclerTabLayout, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmTextSelectColor(this.recyclerTabLayout, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
