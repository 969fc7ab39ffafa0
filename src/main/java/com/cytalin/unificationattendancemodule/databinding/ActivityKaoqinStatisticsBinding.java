/*
 * Gives typed access to the statistics screen's action bar, tab strip and pager, each found once
 * when the binding is built. The layout declares no variables, so the binding never schedules or
 * runs any update.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.view.KaoQinTabLayout;

/** The views of activity_kaoqin_statistics (no bound expressions): action bar, tab strip and pages. */
public class ActivityKaoqinStatisticsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The private constructor
     * reads slots 1 to 3 back, so an id and its slot must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionbar, 1);
        sViewsWithIds.put(R.id.recyclerTabLayout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    @NonNull
    public final ActionBarView actionbar;
    @NonNull
    public final KaoQinTabLayout recyclerTabLayout;
    @NonNull
    public final ViewPager viewpager;

    public ActivityKaoqinStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root into a 4-slot array, using sViewsWithIds, and passes it
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityKaoqinStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        actionbar = (ActionBarView) bindings[1];
        recyclerTabLayout = (KaoQinTabLayout) bindings[2];
        viewpager = (ViewPager) bindings[3];
        // Tags root with this binding so that DataBindingUtil.getBinding on that view returns it
        // later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout defines no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
