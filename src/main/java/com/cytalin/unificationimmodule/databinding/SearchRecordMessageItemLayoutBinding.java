/*
 * Exposes the views of a search_record_message_item_layout row as public final fields, set once in
 * the constructor from the views the concrete binding locates by id. Callers get an instance from
 * the static factories, which inflate the layout, optionally into a parent, or wrap an existing
 * root; all of them reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.search_record_message_item_layout. The message field is the ExpressTextView type from
 * the expression library rather than a plain TextView.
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

/**
 * Holds the views of search_record_message_item_layout that its users reach. No variables are bound.
 */
public abstract class SearchRecordMessageItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * Declared as ExpressTextView, so callers can use its own methods directly; the layout's
     * message view has to be that class for the concrete cast to succeed.
     */
    @NonNull
    public final ExpressTextView message;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tvRecordCurrentCompany;
    /**
     * Receives the four views in a fixed order that the concrete class keeps when casting slots 1
     * to 4.
     */
    protected SearchRecordMessageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ExpressTextView message, TextView name, TextView tvRecordCurrentCompany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.message = message;
        this.name = name;
        this.tvRecordCurrentCompany = tvRecordCurrentCompany;
    }
    @NonNull
    public static SearchRecordMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchRecordMessageItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_message_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SearchRecordMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchRecordMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchRecordMessageItemLayoutBinding>inflateInternal(inflater, R.layout.search_record_message_item_layout, null, false, component);
    }
    @NonNull
    public static SearchRecordMessageItemLayoutBinding bind(@NonNull View view) {
        // Only fills in the default component; the view must come from
        // search_record_message_item_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecordMessageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchRecordMessageItemLayoutBinding)bind(component, view, R.layout.search_record_message_item_layout);
    }
}
