/*
 * Holds typed references to the twelve views of the sent-location chat row, covering user,
 * location, company and read-member parts. It offers static factories to inflate that layout or
 * bind to an existing root. Overloads without a binding component forward to deprecated overloads
 * with the default component from DataBindingUtil. Those call the base class with the
 * row_sent_location resource, and the base class creates the concrete subclass that fills these
 * fields. Each field is final and set once in the constructor.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Callers get an instance only from inflate or bind; the view fields come from a subclass
 * constructor.
 */
public abstract class RowSentLocationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivSending;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearLocation;
    @NonNull
    public final LinearLayout linearUser;
    @NonNull
    public final RelativeLayout relat;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserName;
    /**
     * Parameters arrive already cast and must appear in this exact order, since a subclass passes
     * them by position; _localFieldCount tells the base class how many observable fields the
     * subclass watches.
     */
    protected RowSentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelected, ImageView ivSending, RoundImageView ivUserhead,
            LinearLayout linearLocation, LinearLayout linearUser, RelativeLayout relat,
            ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp,
            TextView tvCurReadMember, TextView tvLocation, TextView tvMessageCurrentCompany,
            TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivSending = ivSending;
        this.ivUserhead = ivUserhead;
        this.linearLocation = linearLocation;
        this.linearUser = linearUser;
        this.relat = relat;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvLocation = tvLocation;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserName = tvUserName;
    }
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component applies any binding adapters registered for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot true, the new row is added to root and still returned as a binding.
        return ViewDataBinding.<RowSentLocationBinding>inflateInternal(inflater, R.layout.row_sent_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Created with no parent: the row is detached and receives no layout params from a parent.
        return ViewDataBinding.<RowSentLocationBinding>inflateInternal(inflater, R.layout.row_sent_location, null, false, bindingComponent);
    }
    @NonNull
    public static RowSentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentLocationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result; the given view must be the root of
        // row_sent_location.
        return (RowSentLocationBinding)bind(bindingComponent, view, R.layout.row_sent_location);
    }
}
