/*
 * Exposes the views of a search_record_zhuti_item_layout row as public final fields, assigned once
 * in the constructor from views the concrete binding finds by id. The static factories either
 * inflate that layout, optionally under a parent, or wrap an already inflated root, and every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.search_record_zhuti_item_layout. Overloads without a component use DataBindingUtil's
 * default one, and those taking one are marked deprecated.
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
 * Holds the views of search_record_zhuti_item_layout that its users reach. No variables are bound.
 */
public abstract class SearchRecordZhutiItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tvRecordCurrentCompany;
    @NonNull
    public final TextView tvZhuti;
    /**
     * Stores the four views in the order the concrete class casts slots 1 to 4.
     */
    protected SearchRecordZhutiItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView name, TextView tvRecordCurrentCompany, TextView tvZhuti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
        this.tvRecordCurrentCompany = tvRecordCurrentCompany;
        this.tvZhuti = tvZhuti;
    }
    @NonNull
    public static SearchRecordZhutiItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need not deal with binding components at all.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordZhutiItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchRecordZhutiItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_zhuti_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SearchRecordZhutiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordZhutiItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout attributes are not resolved and the returned tree is
        // detached.
        return ViewDataBinding.<SearchRecordZhutiItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_zhuti_item_layout, null, false, component);
    }
    @NonNull
    public static SearchRecordZhutiItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecordZhutiItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchRecordZhutiItemLayoutBinding)bind(component, view, R.layout.search_record_zhuti_item_layout);
    }
}
