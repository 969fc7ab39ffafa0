/*
 * Entry points and view fields for the row_sent_robot layout. The inflate overloads build the view
 * tree and its binding, and the bind overloads wrap a view already inflated from that layout. Both
 * routes end in ViewDataBinding with R.layout.row_sent_robot, which constructs the subclass that
 * fills the eight final view fields through the protected constructor. The overloads that take no
 * component use DataBindingUtil's default component.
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
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_sent_robot that its users reach. No variables are bound.
 */
public abstract class RowSentRobotBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from a view found by id, so it points at the same view
     * for the life of the binding.
     */
    @NonNull
    public final ImageView ivApplicationIcon;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    /**
     * This field holds a LinearLayout, not a TextView, so callers can add child views to it.
     */
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvBusinessInfo;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageContent;
    /**
     * The argument order must match the order in which the subclass casts bindings slots 1 to 8.
     * Swapping two arguments of the same type, such as two of the four TextViews, would still
     * compile but attach the wrong views.
     */
    protected RowSentRobotBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, TextView timestamp, TextView tvBusinessInfo, TextView tvCurReadMember, TextView tvMessageContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApplicationIcon = ivApplicationIcon;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.timestamp = timestamp;
        this.tvBusinessInfo = tvBusinessInfo;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageContent = tvMessageContent;
    }
    @NonNull
    public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is only used during inflation and the row is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the binding class that ViewDataBinding instantiates for the
        // inflated tree.
        return ViewDataBinding.<RowSentRobotBinding>inflateInternal(inflater, R.layout.row_sent_robot, root, attachToRoot, component);
    }
    @NonNull
    public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentRobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached row that the caller must add to
        // a parent.
        return ViewDataBinding.<RowSentRobotBinding>inflateInternal(inflater, R.layout.row_sent_robot, null, false, component);
    }
    @NonNull
    public static RowSentRobotBinding bind(@NonNull View view) {
        // Use this for a view already inflated from row_sent_robot; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentRobotBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is matched to a binding through the layout id, and the result is cast to this
        // type.
        return (RowSentRobotBinding)bind(component, view, R.layout.row_sent_robot);
    }
}
