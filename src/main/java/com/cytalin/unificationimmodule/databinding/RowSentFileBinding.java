/*
 * Holds typed references to the twelve views of the sent-file chat row layout and offers static
 * ways to get one. Callers either inflate that layout or attach to a view already inflated from
 * it. Each inflate or bind overload without a component argument forwards to its deprecated twin
 * with the default binding component. Those twins pass the layout resource to the base class,
 * which builds the concrete binding. The view fields are assigned once in the constructor and
 * never change afterward.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Abstract because the views and binding logic come from a subclass; callers obtain instances only
 * through inflate or bind.
 */
public abstract class RowSentFileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDefaultFileIcon;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final ConstraintLayout llFileContainer;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    /**
     * A subclass passes the views already cast, in exactly this parameter order; _localFieldCount
     * is the number of observable fields that subclass tracks.
     */
    protected RowSentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDefaultFileIcon, ImageView ivSelected, ImageView ivSending,
            RoundImageView ivUserhead, ConstraintLayout llFileContainer,
            ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp,
            TextView tvCurReadMember, TextView tvFileName, TextView tvFileSize,
            TextView tvMessageCurrentCompany) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDefaultFileIcon = ivDefaultFileIcon;
        this.ivSelected = ivSelected;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
    }
    @NonNull
    public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the row is not added to root, but its
        // layout params are still built from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<RowSentFileBinding>inflateInternal(inflater, R.layout.row_sent_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row is created detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<RowSentFileBinding>inflateInternal(inflater, R.layout.row_sent_file, null, false, bindingComponent);
    }
    @NonNull
    public static RowSentFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because the base bind returns a general binding; the given view must
        // be the root of the row_sent_file layout.
        return (RowSentFileBinding)bind(bindingComponent, view, R.layout.row_sent_file);
    }
}
