/*
 * Gives typed access to shenhequn_content_item_layout and carries one contentMap variable, a map
 * from String to String. Callers inflate or bind through the static overloads, which fall back to
 * DataBindingUtil's default component. These delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. setContentMap is abstract, and getContentMap returns
 * the protected field that subclasses can write.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import java.util.Map;

/**
 * Holds the views of shenhequn_content_item_layout that its Impl and users reach, and the variables contentMap.
 */
public abstract class ShenhequnContentItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected java.util.Map<java.lang.String, java.lang.String> mContentMap;
    protected ShenhequnContentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * This is abstract, leaving to the subclass how a new map is applied to the views.
     */
    public abstract void setContentMap(@Nullable java.util.Map<java.lang.String, java.lang.String> contentMap);

    @Nullable
    public java.util.Map<java.lang.String, java.lang.String> getContentMap() {
        // Returns the map reference as held, not a copy, and may return null.
        return mContentMap;
    }
    @NonNull
    public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root; component may be null
        // when no default exists.
        return ViewDataBinding.<ShenhequnContentItemLayoutBinding>inflateInternal(inflater, R.layout.shenhequn_content_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShenhequnContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShenhequnContentItemLayoutBinding>inflateInternal(inflater, R.layout.shenhequn_content_item_layout, null, false, component);
    }
    @NonNull
    public static ShenhequnContentItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShenhequnContentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout.
        return (ShenhequnContentItemLayoutBinding)bind(component, view, R.layout.shenhequn_content_item_layout);
    }
}
