/*
 * Gives callers typed access to the message_readstatus_item views, an avatar image and a read-time
 * text view, and to one bound MsgReadUserEntity. A caller gets an instance from one of the static
 * inflate or bind factories, supplies the entity through setMsgReadUser, which a subclass
 * implements, and reads it back through getMsgReadUser. Each factory without a component parameter
 * forwards DataBindingUtil's default component to the overload that takes one.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.im.chat.entity.MsgReadUserEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of message_readstatus_item that its Impl and users reach, and the variables msgReadUser.
 */
public abstract class MessageReadstatusItemBinding extends ViewDataBinding {
    /**
     * These views are reached by id. They are assigned once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final RoundImageView ivUserAvator;
    @NonNull
    public final TextView tvMsgReadTime;
    /**
     * Stays null until setMsgReadUser runs. getMsgReadUser returns this field as is.
     */
    @Bindable
    protected MsgReadUserEntity mMsgReadUser;
    /**
     * Receives the views already located in the inflated tree. _localFieldCount is passed straight
     * to ViewDataBinding.
     */
    protected MessageReadstatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView ivUserAvator, TextView tvMsgReadTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvator = ivUserAvator;
        this.tvMsgReadTime = tvMsgReadTime;
    }
    /**
     * Abstract; the concrete binding decides how the entity's data reaches the views. Null is
     * allowed.
     */
    public abstract void setMsgReadUser(@Nullable MsgReadUserEntity msgReadUser);

    @Nullable
    public MsgReadUserEntity getMsgReadUser() {
        return mMsgReadUser;
    }
    @NonNull
    public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout. With attachToRoot true, the new tree is added to root; otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<MessageReadstatusItemBinding>inflateInternal(inflater, R.layout.message_readstatus_item, root, attachToRoot, component);
    }
    @NonNull
    public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MessageReadstatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false inflate a detached tree without container layout
        // parameters.
        return ViewDataBinding.<MessageReadstatusItemBinding>inflateInternal(inflater, R.layout.message_readstatus_item, null, false, component);
    }
    @NonNull
    public static MessageReadstatusItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageReadstatusItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from message_readstatus_item.
        return (MessageReadstatusItemBinding)bind(component, view, R.layout.message_readstatus_item);
    }
}
