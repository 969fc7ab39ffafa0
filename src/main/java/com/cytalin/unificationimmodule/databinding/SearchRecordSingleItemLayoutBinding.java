/*
 * Exposes an image view and two text views of a search_record_single_item_layout row as public
 * final fields, assigned once in the constructor. Instances come from the static factories: the
 * inflate overloads create a new tree, optionally under a parent, while bind wraps an existing
 * root, and all paths reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.search_record_single_item_layout. Overloads without a component add DataBindingUtil's
 * default one.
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
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of search_record_single_item_layout that its users reach. No variables are bound.
 */
public abstract class SearchRecordSingleItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tvEnterprise;
    /**
     * The three views arrive already cast by the concrete class, in the same order as its id map.
     */
    protected SearchRecordSingleItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView name, TextView tvEnterprise) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
        this.tvEnterprise = tvEnterprise;
    }
    @NonNull
    public static SearchRecordSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true also adds the new root to the given parent; false only uses the parent
        // for layout params.
        return ViewDataBinding.<SearchRecordSingleItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_single_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SearchRecordSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchRecordSingleItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_single_item_layout, null, false, component);
    }
    @NonNull
    public static SearchRecordSingleItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecordSingleItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of search_record_single_item_layout, since the lookup is keyed by
        // that layout id.
        return (SearchRecordSingleItemLayoutBinding)bind(component, view, R.layout.search_record_single_item_layout);
    }
}
