/*
 * Gives callers typed access to the group_admin_manager_item_layout views and to the group member
 * shown in them. A caller gets an instance from one of the static inflate or bind factories, then
 * calls setGroupMem; a concrete subclass implements that setter to store the member and schedule a
 * rebind of the views. Each factory without a component parameter passes DataBindingUtil's default
 * component to the overload that takes one, so every path resolves the same layout resource.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of group_admin_manager_item_layout that its users reach, and the variables groupMem shown in it.
 */
public abstract class GroupAdminManagerItemLayoutBinding extends ViewDataBinding {
    /**
     * These are views the layout gives ids to. The subclass constructor passes them in already
     * located, so they are set once and are non-null after construction.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView tvAdminStatus;
    /**
     * This is the backing value for getGroupMem. It stays null until a subclass assigns it in
     * setGroupMem.
     */
    @Bindable
    protected ImGroupMemEntity mGroupMem;
    protected GroupAdminManagerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView tvAdminStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.tvAdminStatus = tvAdminStatus;
    }
    /**
     * Null is accepted. The concrete binding decides how the member's data reaches the views.
     */
    public abstract void setGroupMem(@Nullable ImGroupMemEntity groupMem);

    @Nullable
    public ImGroupMemEntity getGroupMem() {
        return mGroupMem;
    }
    @NonNull
    public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding. When attachToRoot is true, the inflated
        // tree is added to root; when it is false, root only supplies layout parameters.
        return ViewDataBinding.<GroupAdminManagerItemLayoutBinding>inflateInternal(inflater, R.layout.group_admin_manager_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GroupAdminManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is inflated detached and gets no
        // layout parameters from a container.
        return ViewDataBinding.<GroupAdminManagerItemLayoutBinding>inflateInternal(inflater, R.layout.group_admin_manager_item_layout, null, false, component);
    }
    @NonNull
    public static GroupAdminManagerItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupAdminManagerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from group_admin_manager_item_layout.
        return (GroupAdminManagerItemLayoutBinding)bind(component, view, R.layout.group_admin_manager_item_layout);
    }
}
