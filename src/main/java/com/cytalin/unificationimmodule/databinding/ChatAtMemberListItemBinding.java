/*
 * Abstract binding for chat_at_member_list_item: it exposes the ivUserAvator view and the
 * groupUser variable, and a subclass implements setGroupUser and applies the value to the views.
 * The static inflate overloads all end in inflateInternal with this layout id, and the bind
 * overloads in bind with it. Each uses the default component when none is passed.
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
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of chat_at_member_list_item that its Impl and users reach, and the variables groupUser.
 */
public abstract class ChatAtMemberListItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivUserAvator;
    @Bindable
    protected ImGroupMemEntity mGroupUser;
    /**
     * The view arrives already found by the subclass, so this class never looks it up itself.
     */
    protected ChatAtMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView ivUserAvator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvator = ivUserAvator;
    }
    public abstract void setGroupUser(@Nullable ImGroupMemEntity groupUser);

    @Nullable
    public ImGroupMemEntity getGroupUser() {
        return mGroupUser;
    }
    @NonNull
    public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() supplies the component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ChatAtMemberListItemBinding>inflateInternal(inflater, R.layout.chat_at_member_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatAtMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatAtMemberListItemBinding>inflateInternal(inflater, R.layout.chat_at_member_list_item, null, false, component);
    }
    @NonNull
    public static ChatAtMemberListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatAtMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from chat_at_member_list_item.
        return (ChatAtMemberListItemBinding)bind(component, view, R.layout.chat_at_member_list_item);
    }
}
