/*
 * Entry points that turn R.layout.user_profile_from_qrcode_layout into a
 * UserProfileFromQrcodeLayoutBinding, either by inflating it or by wrapping an already inflated
 * root. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * matching deprecated overload, which does the work through ViewDataBinding. The layout declares
 * no id-tagged views beyond its root, so the binding exposes no view fields.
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
 * Holds the views of user_profile_from_qrcode_layout that its users reach. No variables are bound.
 */
public abstract class UserProfileFromQrcodeLayoutBinding extends ViewDataBinding {
    protected UserProfileFromQrcodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserProfileFromQrcodeLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_qrcode_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserProfileFromQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false inflates a detached view without layout parameters from
        // any parent.
        return ViewDataBinding.<UserProfileFromQrcodeLayoutBinding>inflateInternal(inflater, R.layout.user_profile_from_qrcode_layout, null, false, component);
    }
    @NonNull
    public static UserProfileFromQrcodeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserProfileFromQrcodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of user_profile_from_qrcode_layout for the returned binding to
        // be of this type.
        return (UserProfileFromQrcodeLayoutBinding)bind(component, view, R.layout.user_profile_from_qrcode_layout);
    }
}
