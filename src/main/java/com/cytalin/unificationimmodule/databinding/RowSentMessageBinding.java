/*
 * Holds typed references to the twelve views of the sent text-message chat row, including the chat
 * content view and the linked business and target sections. It exposes static factories that
 * inflate row_sent_message or bind an existing root. The overloads without a component forward to
 * deprecated ones using DataBindingUtil's default component. Those deprecated overloads hand the
 * layout resource to the base class, which builds the concrete binding and calls this constructor
 * with the views. The fields are final and never reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.expressionlibrary.expresstextview.ExpressTextView;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Instances come only from inflate or bind; a subclass supplies the views and any binding logic.
 */
public abstract class RowSentMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final ShapeLinearLayout linearRelBusiness;
    @NonNull
    public final LinearLayout linearRelBusinessSet;
    @NonNull
    public final ShapeLinearLayout linearTarget;
    @NonNull
    public final LinearLayout linearTargetSet;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final ExpressTextView tvChatcontent;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    /**
     * A subclass passes the views by position, already cast, so the order here must match its
     * casts; _localFieldCount is the number of observable fields that subclass tracks.
     */
    protected RowSentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelected, ImageView ivSending, RoundImageView ivUserhead,
            ShapeLinearLayout linearRelBusiness, LinearLayout linearRelBusinessSet,
            ShapeLinearLayout linearTarget, LinearLayout linearTargetSet,
            ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp,
            ExpressTextView tvChatcontent, TextView tvCurReadMember,
            TextView tvMessageCurrentCompany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.linearRelBusiness = linearRelBusiness;
        this.linearRelBusinessSet = linearRelBusinessSet;
        this.linearTarget = linearTarget;
        this.linearTargetSet = linearTargetSet;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    }
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any binding adapters set globally apply to this
        // row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is false but root is given, the row is not added to root, yet its layout
        // params come from root.
        return ViewDataBinding.<RowSentMessageBinding>inflateInternal(inflater, R.layout.row_sent_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the row is built detached and gets no layout params from a parent.
        return ViewDataBinding.<RowSentMessageBinding>inflateInternal(inflater, R.layout.row_sent_message, null, false, bindingComponent);
    }
    @NonNull
    public static RowSentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Narrows the base bind result; the view passed in must be the root of row_sent_message.
        return (RowSentMessageBinding)bind(bindingComponent, view, R.layout.row_sent_message);
    }
}
