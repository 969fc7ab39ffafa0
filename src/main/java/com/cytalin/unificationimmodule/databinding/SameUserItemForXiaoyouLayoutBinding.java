/*
 * Wraps the same_user_item_for_xiaoyou_layout layout without exposing any child view, since the
 * abstract type declares no fields. The static overloads differ only in parent, attachment and
 * component, and each one reaches ViewDataBinding with this layout's resource id. The result is
 * useful mainly for its root view.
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
 * Holds the views of same_user_item_for_xiaoyou_layout that its users reach. No variables are bound.
 */
public abstract class SameUserItemForXiaoyouLayoutBinding extends ViewDataBinding {
    /**
     * Only forwards to the base constructor, because there are no view fields to fill.
     */
    protected SameUserItemForXiaoyouLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Adds the default component and delegates.
     */
    @NonNull
    public static SameUserItemForXiaoyouLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The single call into inflateInternal for inflation with a parent.
     */
    @Deprecated
    @NonNull
    public static SameUserItemForXiaoyouLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SameUserItemForXiaoyouLayoutBinding>inflateInternal(inflater, R.layout.same_user_item_for_xiaoyou_layout, root, attachToRoot, component);
    }
    /**
     * The root view comes back detached.
     */
    @NonNull
    public static SameUserItemForXiaoyouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null root and no attaching.
     */
    @Deprecated
    @NonNull
    public static SameUserItemForXiaoyouLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SameUserItemForXiaoyouLayoutBinding>inflateInternal(inflater, R.layout.same_user_item_for_xiaoyou_layout, null, false, component);
    }
    /**
     * Wraps an existing tree from this layout.
     */
    @NonNull
    public static SameUserItemForXiaoyouLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast presumes the view belongs to same_user_item_for_xiaoyou_layout.
     */
    @Deprecated
    public static SameUserItemForXiaoyouLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SameUserItemForXiaoyouLayoutBinding)bind(component, view, R.layout.same_user_item_for_xiaoyou_layout);
    }
}
