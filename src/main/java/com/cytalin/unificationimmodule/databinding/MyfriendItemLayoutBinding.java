/*
 * Gives callers typed access to the myfriend_item_layout views and to three independent bound
 * values: an identity record, a friend entry and a user record. A caller gets an instance from one
 * of the static inflate or bind factories, sets each value through its own abstract setter in any
 * order, and reads it back through the matching getter. Each factory without a component parameter
 * forwards DataBindingUtil's default component to the overload that takes one.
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
import com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of myfriend_item_layout that its users reach, and the variables identity, myfriend, user shown in it.
 */
public abstract class MyfriendItemLayoutBinding extends ViewDataBinding {
    /**
     * These views are reached by id. The constructor stores them once, and they are not written by
     * any bound expression here.
     */
    @NonNull
    public final TextView catalog;
    @NonNull
    public final ImageView ivView;
    /**
     * The three variables start null and are independent, so setting one does not change the
     * others.
     */
    @Bindable
    protected DbIdentityEntity mIdentity;
    @Bindable
    protected ImFriendEntity mMyfriend;
    @Bindable
    protected DbUser mUser;
    /**
     * Takes the two id views already located in the inflated tree. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected MyfriendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView catalog, ImageView ivView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalog = catalog;
        this.ivView = ivView;
    }
    /**
     * Abstract; the concrete binding decides what the identity contributes to the views. Null is
     * allowed.
     */
    public abstract void setIdentity(@Nullable DbIdentityEntity identity);

    @Nullable
    public DbIdentityEntity getIdentity() {
        return mIdentity;
    }
    /**
     * Null is allowed. How the friend entry is displayed is left to the implementing class.
     */
    public abstract void setMyfriend(@Nullable ImFriendEntity myfriend);

    @Nullable
    public ImFriendEntity getMyfriend() {
        return mMyfriend;
    }
    /**
     * Null is allowed. Like the other setters, it is implemented by a concrete subclass.
     */
    public abstract void setUser(@Nullable DbUser user);

    @Nullable
    public DbUser getUser() {
        return mUser;
    }
    @NonNull
    public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MyfriendItemLayoutBinding>inflateInternal(inflater, R.layout.myfriend_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyfriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached tree with no container layout
        // parameters.
        return ViewDataBinding.<MyfriendItemLayoutBinding>inflateInternal(inflater, R.layout.myfriend_item_layout, null, false, component);
    }
    @NonNull
    public static MyfriendItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyfriendItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from myfriend_item_layout.
        return (MyfriendItemLayoutBinding)bind(component, view, R.layout.myfriend_item_layout);
    }
}
