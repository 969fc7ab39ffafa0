/*
 * Exposes the views of a search_record_group_item_layout row as public final fields, set once in
 * the constructor from views the concrete binding finds, so callers can fill them directly without
 * findViewById. The static factories either inflate the layout, optionally into a parent, or wrap
 * an already inflated root; every path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.search_record_group_item_layout. Overloads without a
 * component add DataBindingUtil's default one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of search_record_group_item_layout that its users reach. No variables are bound.
 */
public abstract class SearchRecordGroupItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ExpressTextView message;
    @NonNull
    public final TextView name;
    /**
     * Typed as the custom ShapeLinearLayout, so the view with id scardview_session_type must be of
     * that class in the layout, or the cast in the concrete binding fails.
     */
    @NonNull
    public final ShapeLinearLayout scardviewSessionType;
    @NonNull
    public final TextView tvRecordCurrentCompany;
    @NonNull
    public final TextView tvSessionType;
    /**
     * Each view argument is stored as is; the concrete class passes them in the order of its id
     * map, so the parameter order here must match that map.
     */
    protected SearchRecordGroupItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ExpressTextView message, TextView name, ShapeLinearLayout scardviewSessionType, TextView tvRecordCurrentCompany, TextView tvSessionType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.message = message;
        this.name = name;
        this.scardviewSessionType = scardviewSessionType;
        this.tvRecordCurrentCompany = tvRecordCurrentCompany;
        this.tvSessionType = tvSessionType;
    }
    @NonNull
    public static SearchRecordGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating through the data binding path, instead of a plain LayoutInflater call, is what
        // yields this typed object with its fields filled.
        return ViewDataBinding.<SearchRecordGroupItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_group_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SearchRecordGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchRecordGroupItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_group_item_layout, null, false, component);
    }
    @NonNull
    public static SearchRecordGroupItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecordGroupItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was inflated from this layout; the cast narrows the
        // base class result.
        return (SearchRecordGroupItemLayoutBinding)bind(component, view, R.layout.search_record_group_item_layout);
    }
}
