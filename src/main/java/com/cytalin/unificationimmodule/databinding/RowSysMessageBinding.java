/*
 * Holds the timestamp and system-content TextViews of row_sys_message, with no bound variables.
 * Each inflate or bind overload resolves this layout's resource id and a component, then delegates
 * to ViewDataBinding. The concrete subclass sets both fields once through the constructor.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of row_sys_message that its users reach. No variables are bound.
 */
public abstract class RowSysMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvSysContent;
    /**
     * Receives the timestamp from slot 1 and the content from slot 2 of the subclass's mapped
     * array, in that order.
     */
    protected RowSysMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timestamp, TextView tvSysContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timestamp = timestamp;
        this.tvSysContent = tvSysContent;
    }
    /**
     * Uses the default component and delegates to the four-argument form.
     */
    @NonNull
    public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent and attach choice go straight to inflateInternal along with row_sys_message.
     */
    @Deprecated
    @NonNull
    public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSysMessageBinding>inflateInternal(inflater, R.layout.row_sys_message, root, attachToRoot, component);
    }
    /**
     * The inflated root has no parent until the caller adds it.
     */
    @NonNull
    public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Null root and attachToRoot false, with the given component.
     */
    @Deprecated
    @NonNull
    public static RowSysMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSysMessageBinding>inflateInternal(inflater, R.layout.row_sys_message, null, false, component);
    }
    /**
     * Binds an already inflated row_sys_message tree.
     */
    @NonNull
    public static RowSysMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casting assumes the view was inflated from row_sys_message.
     */
    @Deprecated
    public static RowSysMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSysMessageBinding)bind(component, view, R.layout.row_sys_message);
    }
}
