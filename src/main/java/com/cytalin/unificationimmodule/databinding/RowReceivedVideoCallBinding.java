/*
 * Holds typed handles to the five views of row_received_video_call and the static ways to obtain a
 * binding for it. Each inflate overload funnels into inflateInternal with this layout id, and each
 * bind overload into the base class bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass maps the views and passes them to the
 * protected constructor in field order.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_received_video_call that its users reach. No variables are bound.
 */
public abstract class RowReceivedVideoCallBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; final, so it cannot be repointed.
     */
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvChatcontent;
    @NonNull
    public final TextView tvUserid;
    /**
     * Arguments arrive in the alphabetical order of the layout ids, matching the subclass's slot
     * order 1 to 5.
     */
    protected RowReceivedVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, TextView timestamp, TextView tvChatcontent, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root gives layout parameters and, when attachToRoot is true, also receives
        // the new row as a child.
        return ViewDataBinding.<RowReceivedVideoCallBinding>inflateInternal(inflater, R.layout.row_received_video_call, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false are passed, so no layout parameters come from a container.
        return ViewDataBinding.<RowReceivedVideoCallBinding>inflateInternal(inflater, R.layout.row_received_video_call, null, false, component);
    }
    @NonNull
    public static RowReceivedVideoCallBinding bind(@NonNull View view) {
        // view must be the root of an inflated row_received_video_call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the base bind building the binding class registered for this layout
        // id.
        return (RowReceivedVideoCallBinding)bind(component, view, R.layout.row_received_video_call);
    }
}
