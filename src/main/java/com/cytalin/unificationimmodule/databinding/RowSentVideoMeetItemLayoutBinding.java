/*
 * Gives typed access to the eleven id-bearing views of the row_sent_video_meet_item_layout layout
 * and binds no data to them. The static inflate and bind methods resolve this layout's resource id
 * and a binding component, then hand off to ViewDataBinding, which builds the binding for that id.
 * The constructor fills every field exactly once, so callers read the views directly after
 * inflation. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of row_sent_video_meet_item_layout that its users reach. No variables are bound.
 */
public abstract class RowSentVideoMeetItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAppInfoLogo;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearVideoMeet;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvVideoMeetContent;
    @NonNull
    public final TextView tvVideoMeetInfo;
    @NonNull
    public final TextView tvVideoMeetTitle;
    /**
     * Only subclasses call this. The base constructor runs first, then each view lands in its
     * final field. Parameters arrive in the same order that RowSentVideoMeetItemLayoutBindingImpl
     * casts them out of its mapped array, so reordering them here means reordering those casts
     * too.
     */
    protected RowSentVideoMeetItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppInfoLogo, ImageView ivAppLogo, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout linearVideoMeet, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvMessageCurrentCompany, TextView tvVideoMeetContent, TextView tvVideoMeetInfo, TextView tvVideoMeetTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppInfoLogo = ivAppInfoLogo;
        this.ivAppLogo = ivAppLogo;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.linearVideoMeet = linearVideoMeet;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvVideoMeetContent = tvVideoMeetContent;
        this.tvVideoMeetInfo = tvVideoMeetInfo;
        this.tvVideoMeetTitle = tvVideoMeetTitle;
    }
    /**
     * Inflates the layout under root and attaches it only when attachToRoot is true. The default
     * component is filled in by delegating to the four-argument overload.
     */
    @NonNull
    public static RowSentVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component and this layout's resource id unchanged to inflateInternal. Each
     * inflate path ends in this call or in the parentless one below.
     */
    @Deprecated
    @NonNull
    public static RowSentVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentVideoMeetItemLayoutBinding>inflateInternal(inflater, R.layout.row_sent_video_meet_item_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view is detached and the caller must add it to
     * a hierarchy itself.
     */
    @NonNull
    public static RowSentVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null root and attachToRoot false, matching the single-argument overload but with an
     * explicit component.
     */
    @Deprecated
    @NonNull
    public static RowSentVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentVideoMeetItemLayoutBinding>inflateInternal(inflater, R.layout.row_sent_video_meet_item_layout, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static RowSentVideoMeetItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast depends on the base bind producing the binding registered for
     * row_sent_video_meet_item_layout.
     */
    @Deprecated
    public static RowSentVideoMeetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentVideoMeetItemLayoutBinding)bind(component, view, R.layout.row_sent_video_meet_item_layout);
    }
}
