/*
 * Entry points for the workremind_activity layout, returning a WorkremindActivityBinding that
 * exposes five id-tagged views: the search EditText, the company selector row, the pull-to-refresh
 * list, the enterprise tabs and the title view with its add icon. The fields are final and are
 * filled once by the constructor, in the order the concrete subclass reads them from its mapped
 * slots. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which inflate or bind the layout through ViewDataBinding.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.commonunification.ui.customtab.view.MyTabLayout;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

/**
 * Holds the views of workremind_activity that its users reach. No variables are bound.
 */
public abstract class WorkremindActivityBinding extends ViewDataBinding {
    /**
     * Search box of the screen, id et_search_record.
     */
    @NonNull
    public final EditText etSearchRecord;
    /**
     * Row with id linear_select_company.
     */
    @NonNull
    public final LinearLayout linearSelectCompany;
    /**
     * Pull-to-refresh list with a swipe menu, id list_view.
     */
    @NonNull
    public final PullToRefreshListMenuView listView;
    /**
     * Tab bar with id mytab_enterprise.
     */
    @NonNull
    public final MyTabLayout mytabEnterprise;
    /**
     * Title view with text on the left and an icon on the right, id newtitleview_add.
     */
    @NonNull
    public final LeftTxtRightIconView newtitleviewAdd;
    /**
     * The five view parameters must arrive in the same order as the fields; the concrete subclass
     * passes its slots 1 to 5 in this order.
     */
    protected WorkremindActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearchRecord, LinearLayout linearSelectCompany, PullToRefreshListMenuView listView, MyTabLayout mytabEnterprise, LeftTxtRightIconView newtitleviewAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchRecord = etSearchRecord;
        this.linearSelectCompany = linearSelectCompany;
        this.listView = listView;
        this.mytabEnterprise = mytabEnterprise;
        this.newtitleviewAdd = newtitleviewAdd;
    }
    @NonNull
    public static WorkremindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WorkremindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true places the inflated screen inside root; false returns it detached.
        return ViewDataBinding.<WorkremindActivityBinding>inflateInternal(inflater, R.layout.workremind_activity, root, attachToRoot, component);
    }
    @NonNull
    public static WorkremindActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WorkremindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout parameters.
        return ViewDataBinding.<WorkremindActivityBinding>inflateInternal(inflater, R.layout.workremind_activity, null, false, component);
    }
    @NonNull
    public static WorkremindActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkremindActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns this binding type only when the view is the root of workremind_activity.
        return (WorkremindActivityBinding)bind(component, view, R.layout.workremind_activity);
    }
}
