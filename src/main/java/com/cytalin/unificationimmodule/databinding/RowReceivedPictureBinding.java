/*
 * Exposes the views of the row_received_picture layout as public final fields and gives static
 * factories that inflate the layout or wrap a view already built from it. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call ViewDataBinding with R.layout.row_received_picture, and the library yields the
 * concrete binding. The protected constructor receives the views the subclass found and stores
 * each one once.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * In this row, relat is a ConstraintLayout rather than a RelativeLayout, so code that casts or
 * lays out relat must use ConstraintLayout rules.
 */
public abstract class RowReceivedPictureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameImg;
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final android.widget.ImageView ivSendPicture;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relat;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final android.widget.TextView timestamp;
    @NonNull
    public final android.widget.TextView tvCurReadMember;
    @NonNull
    public final android.widget.TextView tvMessageCurrentCompany;
    @NonNull
    public final android.widget.TextView tvUserid;
    /**
     * The views arrive sorted by field name, from frameImg to tvUserid. The subclass must cast
     * each array slot to the matching parameter's type, or construction fails with a
     * ClassCastException.
     */
    protected RowReceivedPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameImg
        , android.widget.ImageView ivSelected
        , android.widget.ImageView ivSendPicture
        , com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead
        , androidx.constraintlayout.widget.ConstraintLayout relat
        , com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout scardviewMessageCurrentCompany
        , android.widget.TextView timestamp
        , android.widget.TextView tvCurReadMember
        , android.widget.TextView tvMessageCurrentCompany
        , android.widget.TextView tvUserid
    ) {
        // The component, the root and the observable field count go to the superclass before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameImg = frameImg;
        this.ivSelected = ivSelected;
        this.ivSendPicture = ivSendPicture;
        this.ivUserhead = ivUserhead;
        this.relat = relat;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null if the app never set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false returns a detached row. Adding
        // binding.getRoot() to a container is left to the caller.
        return ViewDataBinding.<RowReceivedPictureBinding>inflateInternal(inflater, R.layout.row_received_picture, null, false, component);
    }
    @NonNull
    public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Passing true for attachToRoot adds the new row to
        // root as its child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the library which layout to inflate and which binding to build for
        // it.
        return ViewDataBinding.<RowReceivedPictureBinding>inflateInternal(inflater, R.layout.row_received_picture, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedPictureBinding bind(@NonNull View view) {
        // Attaches to an existing view instead of creating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the library's result to this binding type for the picture row layout.
        return (RowReceivedPictureBinding)bind(component, view, R.layout.row_received_picture);
    }
}
