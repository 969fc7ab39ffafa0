/*
 * Gives a typed handle on the row_sent_newuser_guide_msg layout, which exposes no views beyond its
 * root. The inflate overloads create the row and the bind overloads wrap one that already exists.
 * Each short overload adds DataBindingUtil's default component and forwards to a deprecated
 * overload, which passes the layout id to ViewDataBinding.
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
 * Holds the views of row_sent_newuser_guide_msg that its users reach. No variables are bound.
 */
public abstract class RowSentNewuserGuideMsgBinding extends ViewDataBinding {
    /**
     * No view fields, so only the root and the local field count reach the base class.
     */
    protected RowSentNewuserGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * If attachToRoot is false, root only lends its layout parameters and the row stays detached.
     */
    @NonNull
    public static RowSentNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_sent_newuser_guide_msg, root, attachToRoot, component);
    }
    /**
     * No parent is used, so the returned row is not attached anywhere.
     */
    @NonNull
    public static RowSentNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null parent and no attaching.
     */
    @Deprecated
    @NonNull
    public static RowSentNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_sent_newuser_guide_msg, null, false, component);
    }
    /**
     * Expects a view inflated from row_sent_newuser_guide_msg, since the layout id decides which
     * binding class is built.
     */
    @NonNull
    public static RowSentNewuserGuideMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentNewuserGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentNewuserGuideMsgBinding)bind(component, view, R.layout.row_sent_newuser_guide_msg);
    }
}
