/*
 * Exposes the eight views of row_received_newuser_guide22_msg as final fields, plus the static
 * calls that produce the binding. The three-argument and one-argument inflate calls supply the
 * default component and forward to deprecated overloads, which hand the layout id to
 * ViewDataBinding.inflateInternal. bind(view) forwards in the same way to ViewDataBinding.bind.
 * The library chooses the concrete subclass, whose constructor sets each field once.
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
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_received_newuser_guide22_msg that its users reach. No variables are bound.
 */
public abstract class RowReceivedNewuserGuide22MsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHelpHeaderImg;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearMsgHeader;
    @NonNull
    public final ListViewForScrollView listviewContent;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvHelpFunction;
    @NonNull
    public final TextView tvNewuserTitle;
    @NonNull
    public final TextView tvUserid;
    /**
     * The subclass must pass the views in this order. Two arguments of the same type, such as any
     * of the four TextViews, can be swapped without a compile error but end up in each other's
     * fields.
     */
    protected RowReceivedNewuserGuide22MsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHelpHeaderImg, RoundImageView ivUserhead, LinearLayout linearMsgHeader, ListViewForScrollView listviewContent, TextView timestamp, TextView tvHelpFunction, TextView tvNewuserTitle, TextView tvUserid) {
        // The base class sizes its table of observed fields from _localFieldCount. The subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHelpHeaderImg = ivHelpHeaderImg;
        this.ivUserhead = ivUserhead;
        this.linearMsgHeader = linearMsgHeader;
        this.listviewContent = listviewContent;
        this.timestamp = timestamp;
        this.tvHelpFunction = tvHelpFunction;
        this.tvNewuserTitle = tvNewuserTitle;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root still shapes the inflated row's layout parameters but
        // the row is not added to it.
        return ViewDataBinding.<RowReceivedNewuserGuide22MsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide22_msg, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent argument, so it goes through the detached inflate path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the row is inflated on its own and its root layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<RowReceivedNewuserGuide22MsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide22_msg, null, false, component);
    }
    @NonNull
    public static RowReceivedNewuserGuide22MsgBinding bind(@NonNull View view) {
        // Takes a view that is the root of an already inflated copy of this layout and returns its
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedNewuserGuide22MsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding made for this layout id.
        return (RowReceivedNewuserGuide22MsgBinding)bind(component, view, R.layout.row_received_newuser_guide22_msg);
    }
}
