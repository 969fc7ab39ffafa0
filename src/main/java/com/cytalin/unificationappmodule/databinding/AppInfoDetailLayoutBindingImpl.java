/*
 * Connects the inflated app_info_detail_layout views to the AppInfoDetailLayoutBinding fields and
 * holds the appInfo variable. The constructor collects 18 slots through mapBindings and passes the
 * views to the base class. It then tags the root and calls invalidateAll, which marks the binding
 * dirty and requests a rebind. executeBindings writes no view; it only clears the dirty flags.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationappmodule.BR;
import com.cytalin.unificationappmodule.R;

/** Concrete binding for app_info_detail_layout; the appInfo variable is held for the screen (no expressions). */
public class AppInfoDetailLayoutBindingImpl extends AppInfoDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 17
     * are the ids listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView_app, 1);
        sViewsWithIds.put(R.id.linear_data, 2);
        sViewsWithIds.put(R.id.iv_app_icon, 3);
        sViewsWithIds.put(R.id.tv_app_install, 4);
        sViewsWithIds.put(R.id.iv_progress_score5, 5);
        sViewsWithIds.put(R.id.iv_progress_score4, 6);
        sViewsWithIds.put(R.id.iv_progress_score3, 7);
        sViewsWithIds.put(R.id.iv_progress_score2, 8);
        sViewsWithIds.put(R.id.iv_progress_score1, 9);
        sViewsWithIds.put(R.id.rb_evaluate5, 10);
        sViewsWithIds.put(R.id.rb_evaluate4, 11);
        sViewsWithIds.put(R.id.rb_evaluate3, 12);
        sViewsWithIds.put(R.id.rb_evaluate2, 13);
        sViewsWithIds.put(R.id.rb_evaluate1, 14);
        sViewsWithIds.put(R.id.tv_create_app_comment, 15);
        sViewsWithIds.put(R.id.listview_comment, 16);
        sViewsWithIds.put(R.id.net_status_view, 17);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AppInfoDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AppInfoDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order. The app icon from
        // slot 3 comes first, then the score images from slot 9 down to 5. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (com.cytalin.unificationmanagement.library.customview.ListViewForScrollView) bindings[16]
                , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[17]
                , (android.widget.RatingBar) bindings[14]
                , (android.widget.RatingBar) bindings[13]
                , (android.widget.RatingBar) bindings[12]
                , (android.widget.RatingBar) bindings[11]
                , (android.widget.RatingBar) bindings[10]
                , (com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Keeps hasPendingBindings true until the first executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, telling the caller the variable was not handled.
        if (BR.appInfo == variableId) {
            setAppInfo((AppInfoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAppInfo(@Nullable AppInfoEntity appInfo) {
        // Sets no dirty bit and requests no rebind; notifyPropertyChanged only informs listeners
        // registered for appInfo.
        this.mAppInfo = appInfo;
        notifyPropertyChanged(BR.appInfo);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 makes hasPendingBindings false; nothing else happens on a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
