/*
 * Gives callers typed access to the login_status_item_layout views (an image, a row container and
 * a text view) and to one bound variable, a String-to-String map. A caller gets an instance from
 * one of the static inflate or bind factories, hands data in through setDynamicData, which a
 * subclass implements, and reads back the same reference through getDynamicData. Each factory
 * without a component parameter forwards DataBindingUtil's default component to the overload that
 * accepts one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import java.util.Map;

/**
 * Holds the views of login_status_item_layout that its Impl and users reach, and the variables dynamicData.
 */
public abstract class LoginStatusItemLayoutBinding extends ViewDataBinding {
    /**
     * These views are reached by id. The subclass constructor passes them in, and they are never
     * reassigned.
     */
    @NonNull
    public final RoundImageView ivRight;
    @NonNull
    public final LinearLayout linearDataRow;
    @NonNull
    public final TextView tvRight;
    /**
     * Stays null until setDynamicData runs. getDynamicData hands out this same map reference, not
     * a copy.
     */
    @Bindable
    protected java.util.Map<java.lang.String, java.lang.String> mDynamicData;
    /**
     * Takes views already located in the inflated tree. _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected LoginStatusItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView ivRight, LinearLayout linearDataRow, TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.linearDataRow = linearDataRow;
        this.tvRight = tvRight;
    }
    /**
     * Abstract, so how the map's entries reach the views is up to the subclass. Null is allowed.
     */
    public abstract void setDynamicData(@Nullable java.util.Map<java.lang.String, java.lang.String> dynamicData);

    @Nullable
    public java.util.Map<java.lang.String, java.lang.String> getDynamicData() {
        return mDynamicData;
    }
    @NonNull
    public static LoginStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree joins root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<LoginStatusItemLayoutBinding>inflateInternal(inflater, R.layout.login_status_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LoginStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the inflated tree detached and without container layout parameters.
        return ViewDataBinding.<LoginStatusItemLayoutBinding>inflateInternal(inflater, R.layout.login_status_item_layout, null, false, component);
    }
    @NonNull
    public static LoginStatusItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginStatusItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from login_status_item_layout.
        return (LoginStatusItemLayoutBinding)bind(component, view, R.layout.login_status_item_layout);
    }
}
