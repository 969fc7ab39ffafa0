/*
 * Entry points and view fields for the row_sent_video_call layout. The inflate overloads create
 * the tree and its binding, and the bind overloads wrap a view already inflated from that layout.
 * Each route gives R.layout.row_sent_video_call to ViewDataBinding, whose subclass fills six final
 * view fields through the protected constructor. Calls without a component use DataBindingUtil's
 * default component.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_sent_video_call that its users reach. No variables are bound.
 */
public abstract class RowSentVideoCallBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from a view found by id, for the lifetime of the
     * binding.
     */
    @NonNull
    public final ImageView ivCallIcon;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    /**
     * This field holds a RelativeLayout, so the subclass must cast slot 4 to that type.
     */
    @NonNull
    public final RelativeLayout rlPicture;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvChatcontent;
    /**
     * The parameter order matches the subclass's casts of slots 1 to 6. The two leading
     * ImageViews, or the two TextViews, could be swapped and still compile, yet bind the wrong
     * views.
     */
    protected RowSentVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCallIcon, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout rlPicture, TextView timestamp, TextView tvChatcontent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCallIcon = ivCallIcon;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.rlPicture = rlPicture;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
    }
    @NonNull
    public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only guides inflation and the row is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class ViewDataBinding creates for the new tree.
        return ViewDataBinding.<RowSentVideoCallBinding>inflateInternal(inflater, R.layout.row_sent_video_call, root, attachToRoot, component);
    }
    @NonNull
    public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the row is returned detached, and the caller must attach it.
        return ViewDataBinding.<RowSentVideoCallBinding>inflateInternal(inflater, R.layout.row_sent_video_call, null, false, component);
    }
    @NonNull
    public static RowSentVideoCallBinding bind(@NonNull View view) {
        // This binds a view already inflated from row_sent_video_call; it creates no views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the layout id, and the result is cast to this type.
        return (RowSentVideoCallBinding)bind(component, view, R.layout.row_sent_video_call);
    }
}
