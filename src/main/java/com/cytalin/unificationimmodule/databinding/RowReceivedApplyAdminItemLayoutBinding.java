/*
 * Typed face of row_received_apply_admin_item_layout: eleven views reached by id and one bindable
 * variable, a chat message entity. The static inflate and bind overloads create or wrap the tree
 * and fill in the default component when none is given. The views are fixed at construction.
 * Message data enters only through the abstract setMessage, and getMessage reads the stored field
 * back without any rebind.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_received_apply_admin_item_layout that its Impl and users reach, and the variables message.
 */
public abstract class RowReceivedApplyAdminItemLayoutBinding extends ViewDataBinding {
    /**
     * The image views, including the RoundImageView, are final, set once in the constructor, and
     * non-null for a tree of this layout.
     */
    @NonNull
    public final ImageView ivOpenApplyDetail;
    @NonNull
    public final ImageView ivReadStatus;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivSysAvator;
    /**
     * The two LinearLayout containers are exposed like the other views and are fixed for the life
     * of the binding.
     */
    @NonNull
    public final LinearLayout linearApplyDetail;
    @NonNull
    public final LinearLayout linearSysContent;
    /**
     * The five TextViews are assigned from constructor arguments and are never reassigned
     * afterwards.
     */
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvEnterpriseName;
    @NonNull
    public final TextView tvOpenApplyDetail;
    @NonNull
    public final TextView tvSysMsgColumnContent;
    @NonNull
    public final TextView tvSysMsgTitle;
    /**
     * Protected so the subclass setMessage can store into it; getMessage returns it unchanged.
     */
    @Bindable
    protected ImChatMessageEntity mMessage;
    /**
     * The eleven views must arrive in parameter order. Several share a type, such as the three
     * ImageViews and five TextViews, so a swapped argument would compile but wire the wrong view.
     */
    protected RowReceivedApplyAdminItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOpenApplyDetail, ImageView ivReadStatus, ImageView ivSelected, RoundImageView ivSysAvator, LinearLayout linearApplyDetail, LinearLayout linearSysContent, TextView timestamp, TextView tvEnterpriseName, TextView tvOpenApplyDetail, TextView tvSysMsgColumnContent, TextView tvSysMsgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOpenApplyDetail = ivOpenApplyDetail;
        this.ivReadStatus = ivReadStatus;
        this.ivSelected = ivSelected;
        this.ivSysAvator = ivSysAvator;
        this.linearApplyDetail = linearApplyDetail;
        this.linearSysContent = linearSysContent;
        this.timestamp = timestamp;
        this.tvEnterpriseName = tvEnterpriseName;
        this.tvOpenApplyDetail = tvOpenApplyDetail;
        this.tvSysMsgColumnContent = tvSysMsgColumnContent;
        this.tvSysMsgTitle = tvSysMsgTitle;
    }
    /**
     * Null is accepted. The implementing class decides which views change when a message is set.
     */
    public abstract void setMessage(@Nullable ImChatMessageEntity message);

    @Nullable
    public ImChatMessageEntity getMessage() {
        // Returns the last stored message, or null if none has been stored.
        return mMessage;
    }
    @NonNull
    public static RowReceivedApplyAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedApplyAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the tree for this layout id, using root for layout params and attaching the tree
        // only when attachToRoot is true.
        return ViewDataBinding.<RowReceivedApplyAdminItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_admin_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedApplyAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedApplyAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the returned row is detached.
        return ViewDataBinding.<RowReceivedApplyAdminItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_apply_admin_item_layout, null, false, component);
    }
    @NonNull
    public static RowReceivedApplyAdminItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedApplyAdminItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a row_received_apply_admin_item_layout tree for the cast to
        // succeed.
        return (RowReceivedApplyAdminItemLayoutBinding)bind(component, view, R.layout.row_received_apply_admin_item_layout);
    }
}
