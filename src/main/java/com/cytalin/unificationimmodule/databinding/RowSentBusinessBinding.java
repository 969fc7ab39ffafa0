/*
 * Gives typed access to twelve id-tagged views of the row_sent_business layout: image views, text
 * views, a plain LinearLayout and a ShapeLinearLayout. It has no bindable variables, so the fields
 * are the whole contract and callers set text, images and visibility directly. A row is created
 * through an inflate overload or attached to an existing root through bind. Each path passes the
 * row_sent_business layout id to the data binding library, which builds the concrete subclass and
 * calls the protected constructor with the found views.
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
 * Holds the views of row_sent_business that its users reach. No variables are bound.
 */
public abstract class RowSentBusinessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivApplicationIcon;
    @NonNull
    public final ImageView ivApplicationIcon1;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvBusinessInfo;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageContent;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvMessageTitle;
    /**
     * Takes the twelve views in a fixed order that the subclass must follow when it casts its
     * bindings array. A swapped pair of same-typed TextViews would compile but fill the wrong
     * fields.
     */
    protected RowSentBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivApplicationIcon, ImageView ivApplicationIcon1, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvBusinessInfo, TextView tvCurReadMember, TextView tvMessageContent, TextView tvMessageCurrentCompany, TextView tvMessageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApplicationIcon = ivApplicationIcon;
        this.ivApplicationIcon1 = ivApplicationIcon1;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvBusinessInfo = tvBusinessInfo;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageContent = tvMessageContent;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvMessageTitle = tvMessageTitle;
    }
    @NonNull
    public static RowSentBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the row gets layout params from that parent
        // but is not added to it. The caller then adds it later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Builds through inflateInternal with the row_sent_business layout id. The component is
        // whatever the caller supplies; the non-deprecated overloads fill it with
        // DataBindingUtil's default.
        return ViewDataBinding.<RowSentBusinessBinding>inflateInternal(inflater, R.layout.row_sent_business, root, attachToRoot, component);
    }
    @NonNull
    public static RowSentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout_ attributes on the row's root are not resolved
        // against any container.
        return ViewDataBinding.<RowSentBusinessBinding>inflateInternal(inflater, R.layout.row_sent_business, null, false, component);
    }
    @NonNull
    public static RowSentBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentBusinessBinding)bind(component, view, R.layout.row_sent_business);
    }
}
