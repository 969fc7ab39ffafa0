/*
 * Gives typed access to the five named views of the row_sent_registry_admin_msg layout. Inflate
 * creates the row and bind wraps a row that already exists. The short overloads supply
 * DataBindingUtil's default component and call the deprecated overloads, which hand the layout id
 * to ViewDataBinding. The view fields are final and assigned once in the constructor.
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
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_sent_registry_admin_msg that its users reach. No variables are bound.
 */
public abstract class RowSentRegistryAdminMsgBinding extends ViewDataBinding {
    /**
     * Each field is the view with the matching id in the layout, taken from the views the
     * constructor receives.
     */
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvRegistryAdminContent;
    @NonNull
    public final TextView tvRegistryAdminTitle;
    /**
     * The views must be passed in field order. The local field count tells the base class how many
     * observable objects it tracks.
     */
    protected RowSentRegistryAdminMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, TextView timestamp, TextView tvRegistryAdminContent, TextView tvRegistryAdminTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.timestamp = timestamp;
        this.tvRegistryAdminContent = tvRegistryAdminContent;
        this.tvRegistryAdminTitle = tvRegistryAdminTitle;
    }
    /**
     * If attachToRoot is false, the row is not added to root but still takes root's layout
     * parameters.
     */
    @NonNull
    public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_sent_registry_admin_msg, root, attachToRoot, component);
    }
    /**
     * No parent is used, so the caller must attach the returned row.
     */
    @NonNull
    public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Identical to the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static RowSentRegistryAdminMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentRegistryAdminMsgBinding>inflateInternal(inflater, R.layout.row_sent_registry_admin_msg, null, false, component);
    }
    /**
     * Expects a view inflated from row_sent_registry_admin_msg, since the library picks the
     * binding by that layout id.
     */
    @NonNull
    public static RowSentRegistryAdminMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentRegistryAdminMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding type to this class.
        return (RowSentRegistryAdminMsgBinding)bind(component, view, R.layout.row_sent_registry_admin_msg);
    }
}
