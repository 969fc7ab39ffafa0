/*
 * Concrete binding for share_center_main_layout: it resolves all twelve views in one pass at
 * construction and passes eleven of them, in the parent's parameter order, to the parent
 * constructor. It keeps the root LinearLayout privately. When rebinding, it colours the tab layout
 * from a theme value. The constructor clears the tags on the root and the tab layout, then calls
 * invalidateAll so the first executeBindings applies the colours. One dirty bit in mDirtyFlags,
 * protected by the instance lock, ties invalidateAll, hasPendingBindings and executeBindings
 * together.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.R;

public class ShareCenterMainLayoutBindingImpl extends ShareCenterMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns ids to slots 2 through 11. Slot 0 is the root LinearLayout and slot 1 is the tab
        // layout, which is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_actionbar, 2);
        sViewsWithIds.put(R.id.view_actionbar_status, 3);
        sViewsWithIds.put(R.id.linear_organ, 4);
        sViewsWithIds.put(R.id.iv_avator, 5);
        sViewsWithIds.put(R.id.linear_switch_company, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.select_company, 8);
        sViewsWithIds.put(R.id.actionbarview, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.net_status_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareCenterMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slots 0 to 11 and must stay one above the highest slot listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShareCenterMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned: actionbarview is slot 9 and ivAvator is
        // slot 5, although they come first here. Four LinearLayout casts (slots 2, 4, 6 and 3)
        // feed linearActionbar, linearOrgan, linearSwitchCompany and viewActionbarStatus in that
        // order, so moving a slot silently swaps views.
        super(bindingComponent, root, 0
            , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[11]
            , (com.cytalin.commonunification.ui.customtab.view.MyTabLayout) bindings[1]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit) bindings[10]
            );
        // Starts with every bit set; invalidateAll narrows it to 0x1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerTabLayout.setTag(null);
        // Records this binding on the root so a later bind on that view returns the same binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the tab colours that executeBindings applies.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while the colour bit is set, that is, from invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means an invalidateAll during the pass
            // sets the bit again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0)
        {
            // Resolves the theme value for "colorRes.primary" through UserInfoUtils.getThemeValue
            // and ColorUtil.convertToColorInt for the indicator. The next line does the same
            // lookup again for the selected text colour.
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmIndicatorColor(this.recyclerTabLayout, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
            com.cytalin.commonunification.ui.customtab.view.MyTabLayout.setmTextSelectColor(this.recyclerTabLayout, com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
