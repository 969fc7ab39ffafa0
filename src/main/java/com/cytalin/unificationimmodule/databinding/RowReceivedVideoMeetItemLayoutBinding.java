/*
 * Holds typed handles to the twelve views of row_received_video_meet_item_layout and the static
 * entry points that create a binding for it. Each inflate overload routes to inflateInternal with
 * this layout id, and each bind overload to the base class bind with the same id. Overloads
 * lacking a component supply DataBindingUtil.getDefaultComponent(). A concrete subclass maps the
 * views by id and passes them to the protected constructor, which keeps them in final fields.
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
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of row_received_video_meet_item_layout that its users reach. No variables are bound.
 */
public abstract class RowReceivedVideoMeetItemLayoutBinding extends ViewDataBinding {
    /**
     * Final and non-null, assigned once by the constructor; the same pattern holds for every view
     * field below.
     */
    @NonNull
    public final ImageView ivAppInfoLogo;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    /**
     * Typed as RelativeLayout, so the view with this id in the layout must be a RelativeLayout for
     * the subclass cast to succeed.
     */
    @NonNull
    public final RelativeLayout relVideoMeet;
    /**
     * Typed as ShapeLinearLayout, so the layout must use that custom view under this id.
     */
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserid;
    @NonNull
    public final TextView tvVideoMeetAppInfo;
    @NonNull
    public final TextView tvVideoMeetContent;
    @NonNull
    public final TextView tvVideoMeetTitle;
    /**
     * Twelve views follow in the alphabetical order of their layout ids (iv_app_info_logo first,
     * tv_video_meet_title last), which must equal the subclass's slot order 1 to 12;
     * _localFieldCount tells the base class how many observable fields to watch.
     */
    protected RowReceivedVideoMeetItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAppInfoLogo, ImageView ivAppLogo, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relVideoMeet, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvMessageCurrentCompany, TextView tvUserid, TextView tvVideoMeetAppInfo, TextView tvVideoMeetContent, TextView tvVideoMeetTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppInfoLogo = ivAppInfoLogo;
        this.ivAppLogo = ivAppLogo;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.relVideoMeet = relVideoMeet;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserid = tvUserid;
        this.tvVideoMeetAppInfo = tvVideoMeetAppInfo;
        this.tvVideoMeetContent = tvVideoMeetContent;
        this.tvVideoMeetTitle = tvVideoMeetTitle;
    }
    @NonNull
    public static RowReceivedVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters; the row is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<RowReceivedVideoMeetItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_video_meet_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so container layout parameters are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVideoMeetItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false matches the three-argument form with no parent.
        return ViewDataBinding.<RowReceivedVideoMeetItemLayoutBinding>inflateInternal(inflater, R.layout.row_received_video_meet_item_layout, null, false, component);
    }
    @NonNull
    public static RowReceivedVideoMeetItemLayoutBinding bind(@NonNull View view) {
        // view must be the root of an inflated row_received_video_meet_item_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedVideoMeetItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the base bind creates the binding class registered for this
        // layout id.
        return (RowReceivedVideoMeetItemLayoutBinding)bind(component, view, R.layout.row_received_video_meet_item_layout);
    }
}
