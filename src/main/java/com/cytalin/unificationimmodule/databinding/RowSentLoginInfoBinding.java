/*
 * Binding type for the row_sent_login_info layout. It exposes no view fields and no variables. It
 * serves to create the row through inflate or attach to an existing root through bind, and it
 * gives the concrete subclass a common type for callers to hold.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of row_sent_login_info that its users reach. No variables are bound.
 */
public abstract class RowSentLoginInfoBinding extends ViewDataBinding {
    /**
     * Takes no views, because the layout has no id-tagged children to hand over.
     */
    protected RowSentLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentLoginInfoBinding>inflateInternal(inflater, R.layout.row_sent_login_info, root, attachToRoot, component);
    }
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes are not resolved. Use the overload that
        // takes a parent when the row goes inside a container.
        return ViewDataBinding.<RowSentLoginInfoBinding>inflateInternal(inflater, R.layout.row_sent_login_info, null, false, component);
    }
    @NonNull
    public static RowSentLoginInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentLoginInfoBinding)bind(component, view, R.layout.row_sent_login_info);
    }
}
