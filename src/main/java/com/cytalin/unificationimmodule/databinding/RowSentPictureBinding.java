/*
 * Gives typed access to the views of the row_sent_picture layout. Inflate builds the row from the
 * layout, and bind wraps a row built earlier. The short overloads add DataBindingUtil's default
 * component and forward to deprecated overloads, which pass the layout id to ViewDataBinding. The
 * nine final view fields are set once in the constructor, so each points at the same view for as
 * long as the binding lives.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of row_sent_picture that its users reach. No variables are bound.
 */
public abstract class RowSentPictureBinding extends ViewDataBinding {
    /**
     * Each field is the view with the matching id, e.g. frame_img from slot 1 and
     * tv_message_current_company from slot 9 of the subclass's array.
     */
    @NonNull
    public final FrameLayout frameImg;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSendPicture;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    /**
     * The views come in field order. The local field count is the number of observable objects the
     * base class tracks, which the subclass passes as 0.
     */
    protected RowSentPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameImg, ImageView ivSelected, ImageView ivSendPicture, ImageView ivSending, RoundImageView ivUserhead, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvMessageCurrentCompany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameImg = frameImg;
        this.ivSelected = ivSelected;
        this.ivSendPicture = ivSendPicture;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    }
    /**
     * With attachToRoot false the row is not added to root, though root still gives its layout
     * parameters.
     */
    @NonNull
    public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentPictureBinding>inflateInternal(inflater, R.layout.row_sent_picture, root, attachToRoot, component);
    }
    /**
     * No parent is supplied, so the row is returned detached.
     */
    @NonNull
    public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null parent and no attaching.
     */
    @Deprecated
    @NonNull
    public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentPictureBinding>inflateInternal(inflater, R.layout.row_sent_picture, null, false, component);
    }
    /**
     * The view must come from row_sent_picture, because the library picks the binding class from
     * that layout id.
     */
    @NonNull
    public static RowSentPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding type to this class.
        return (RowSentPictureBinding)bind(component, view, R.layout.row_sent_picture);
    }
}
