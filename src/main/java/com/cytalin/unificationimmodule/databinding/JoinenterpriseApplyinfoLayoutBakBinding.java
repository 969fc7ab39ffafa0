/*
 * Gives callers typed access to the joinenterprise_applyinfo_layout_bak views and to two bound
 * variables: a user-type string and a String-to-String map of application details. A caller gets
 * an instance from one of the static inflate or bind factories, passes data through
 * setApplyUserType and setApplyInfo, which subclasses implement, and reads it back through the
 * getters. Each factory without a component parameter forwards DataBindingUtil's default component
 * to the deprecated overload that takes one. The views are exposed as final fields: two
 * RoundImageView images, a container, a list and three text views.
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
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import java.lang.String;
import java.util.Map;

/**
 * Holds the views of joinenterprise_applyinfo_layout_bak that its Impl and users reach, and the variables applyUserType, applyInfo.
 */
public abstract class JoinenterpriseApplyinfoLayoutBakBinding extends ViewDataBinding {
    /**
     * These views are reached by id. The subclass constructor supplies each one in argument order,
     * and none is reassigned afterward.
     */
    @NonNull
    public final RoundImageView ivAuditSession;
    @NonNull
    public final RoundImageView ivUserAvator;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final ListViewForScrollView listviewSameUser;
    @NonNull
    public final TextView tvApplyOptAgreen;
    @NonNull
    public final TextView tvApplyOptCancel;
    @NonNull
    public final TextView tvSameUserTip;
    /**
     * Both variables start null and change only through their abstract setters.
     */
    @Bindable
    protected String mApplyUserType;
    /**
     * getApplyInfo returns this field itself rather than a copy, so a caller holding the map
     * shares the same instance.
     */
    @Bindable
    protected java.util.Map<java.lang.String, java.lang.String> mApplyInfo;
    /**
     * _localFieldCount goes straight to ViewDataBinding. The remaining arguments are views already
     * found in the inflated tree and are stored as they arrive.
     */
    protected JoinenterpriseApplyinfoLayoutBakBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView ivAuditSession, RoundImageView ivUserAvator, LinearLayout linearContent, ListViewForScrollView listviewSameUser, TextView tvApplyOptAgreen, TextView tvApplyOptCancel, TextView tvSameUserTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAuditSession = ivAuditSession;
        this.ivUserAvator = ivUserAvator;
        this.linearContent = linearContent;
        this.listviewSameUser = listviewSameUser;
        this.tvApplyOptAgreen = tvApplyOptAgreen;
        this.tvApplyOptCancel = tvApplyOptCancel;
        this.tvSameUserTip = tvSameUserTip;
    }
    /**
     * This setter is abstract, so the concrete binding decides how the type string reaches the
     * views. Null is allowed.
     */
    public abstract void setApplyUserType(@Nullable String applyUserType);

    @Nullable
    public String getApplyUserType() {
        return mApplyUserType;
    }
    /**
     * Null is allowed here as well. How map entries are turned into view content is left to the
     * implementing class.
     */
    public abstract void setApplyInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> applyInfo);

    @Nullable
    public java.util.Map<java.lang.String, java.lang.String> getApplyInfo() {
        return mApplyInfo;
    }
    @NonNull
    public static JoinenterpriseApplyinfoLayoutBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand for the four-argument inflate using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JoinenterpriseApplyinfoLayoutBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout. With attachToRoot true, the new tree is added to root; otherwise
        // root only provides layout parameters.
        return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBakBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout_bak, root, attachToRoot, component);
    }
    @NonNull
    public static JoinenterpriseApplyinfoLayoutBakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JoinenterpriseApplyinfoLayoutBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree that has no container
        // layout parameters.
        return ViewDataBinding.<JoinenterpriseApplyinfoLayoutBakBinding>inflateInternal(inflater, R.layout.joinenterprise_applyinfo_layout_bak, null, false, component);
    }
    @NonNull
    public static JoinenterpriseApplyinfoLayoutBakBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JoinenterpriseApplyinfoLayoutBakBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from joinenterprise_applyinfo_layout_bak.
        return (JoinenterpriseApplyinfoLayoutBakBinding)bind(component, view, R.layout.joinenterprise_applyinfo_layout_bak);
    }
}
