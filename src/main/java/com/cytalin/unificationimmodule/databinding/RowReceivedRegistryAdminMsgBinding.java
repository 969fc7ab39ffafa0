/*
 * Exposes the views of the row_received_registry_admin_msg layout as public final fields and
 * provides static inflate and bind factories for that layout. Calls without a component resolve
 * DataBindingUtil's default component and go through the deprecated overloads. Those hand the
 * layout id to ViewDataBinding, and the library yields the concrete binding. The protected
 * constructor stores each view the subclass found exactly once.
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

public abstract class RowReceivedRegistryAdminMsgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead;
    @NonNull
    public final android.widget.RelativeLayout relat;
    @NonNull
    public final android.widget.TextView timestamp;
    @NonNull
    public final android.widget.TextView tvRegistryAdminContent;
    @NonNull
    public final android.widget.TextView tvRegistryAdminTitle;
    @NonNull
    public final android.widget.TextView tvUserid;
    /**
     * Parameters come sorted by field name. For example, tvRegistryAdminContent is passed before
     * tvRegistryAdminTitle, so the caller must match this order, not the id order.
     */
    protected RowReceivedRegistryAdminMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSelected
        , com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead
        , android.widget.RelativeLayout relat
        , android.widget.TextView timestamp
        , android.widget.TextView tvRegistryAdminContent
        , android.widget.TextView tvRegistryAdminTitle
        , android.widget.TextView tvUserid
    ) {
        // The superclass records the component, root and observable field count before any view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.relat = relat;
        this.timestamp = timestamp;
        this.tvRegistryAdminContent = tvRegistryAdminContent;
        this.tvRegistryAdminTitle = tvRegistryAdminTitle;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes on the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is inflated without a parent and left unattached.
        return ViewDataBinding.<RowReceivedRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_received_registry_admin_msg, null, false, component);
    }
    @NonNull
    public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the row becomes a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.row_received_registry_admin_msg selects both the layout to inflate and the
        // binding to build for it.
        return ViewDataBinding.<RowReceivedRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_received_registry_admin_msg, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedRegistryAdminMsgBinding bind(@NonNull View view) {
        // Binds to an existing view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedRegistryAdminMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the library's result to this binding type.
        return (RowReceivedRegistryAdminMsgBinding)bind(component, view, R.layout.row_received_registry_admin_msg);
    }
}
