/*
 * Declares the typed face of the row_invite_msg layout: four public views reached by id and two
 * bindable variables, an add-friend apply entity and a DbUser. Callers inflate or bind through the
 * static methods, then pass data with setApplyAddFriendEntity and setUser. Those setters are
 * abstract, so the subclass decides which views they refresh. The getters only read the stored
 * fields and trigger no rebind.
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
import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;

/**
 * Holds the views of row_invite_msg that its users reach, and the variables applyAddFriendEntity, user shown in it.
 */
public abstract class RowInviteMsgBinding extends ViewDataBinding {
    /**
     * These views are assigned once in the constructor from the mapped array, are final, and are
     * non-null for a tree of this layout.
     */
    @NonNull
    public final TextView applyAggreen;
    @NonNull
    public final TextView applyCancel;
    @NonNull
    public final TextView applyDisagree;
    @NonNull
    public final ImageView avatar;
    /**
     * Protected so the subclass setter can write it. The getter returns whatever value was stored
     * last.
     */
    @Bindable
    protected ImAddFriendApplyEntity mApplyAddFriendEntity;
    /**
     * Written by the subclass setUser and read back as is by getUser.
     */
    @Bindable
    protected DbUser mUser;
    /**
     * The four views must come in parameter order. The three TextViews share a type, so swapping
     * two of them would compile but wire the wrong views.
     */
    protected RowInviteMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyAggreen, TextView applyCancel, TextView applyDisagree, ImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyAggreen = applyAggreen;
        this.applyCancel = applyCancel;
        this.applyDisagree = applyDisagree;
        this.avatar = avatar;
    }
    /**
     * Null is accepted. The implementing class stores the value and decides when views are
     * updated.
     */
    public abstract void setApplyAddFriendEntity(@Nullable ImAddFriendApplyEntity applyAddFriendEntity);

    @Nullable
    public ImAddFriendApplyEntity getApplyAddFriendEntity() {
        return mApplyAddFriendEntity;
    }
    /**
     * Null is accepted. The getter below returns the stored value without scheduling anything.
     */
    public abstract void setUser(@Nullable DbUser user);

    @Nullable
    public DbUser getUser() {
        return mUser;
    }
    @NonNull
    public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the row_invite_msg tree with the given parent and attach flag.
        return ViewDataBinding.<RowInviteMsgBinding>inflateInternal(inflater, R.layout.row_invite_msg, root, attachToRoot, component);
    }
    @NonNull
    public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowInviteMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the row comes back detached.
        return ViewDataBinding.<RowInviteMsgBinding>inflateInternal(inflater, R.layout.row_invite_msg, null, false, component);
    }
    @NonNull
    public static RowInviteMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowInviteMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a row_invite_msg tree for the cast to hold.
        return (RowInviteMsgBinding)bind(component, view, R.layout.row_invite_msg);
    }
}
