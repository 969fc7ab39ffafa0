/*
 * Gives typed access to the views of the row_sent_option layout. The inflate overloads create the
 * row and the bind overloads wrap an existing one. Each short overload adds DataBindingUtil's
 * default component and calls a deprecated overload, which hands the layout id to ViewDataBinding.
 * The eight view fields are final and set once by the constructor, in the order the subclass
 * passes them.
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
 * Holds the views of row_sent_option that its users reach. No variables are bound.
 */
public abstract class RowSentOptionBinding extends ViewDataBinding {
    /**
     * Each field is the view with the matching id in the layout, e.g. iv_application_icon comes
     * from slot 1 and tv_option_info from slot 8 of the subclass's array.
     */
    @NonNull
    public final ImageView ivApplicationIcon;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvOptionContent;
    @NonNull
    public final TextView tvOptionInfo;
    /**
     * The views must arrive in field order. The local field count tells the base class how many
     * observable objects to track, and the subclass passes 0.
     */
    protected RowSentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivApplicationIcon, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, TextView timestamp, TextView tvCurReadMember, TextView tvOptionContent, TextView tvOptionInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApplicationIcon = ivApplicationIcon;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvOptionContent = tvOptionContent;
        this.tvOptionInfo = tvOptionInfo;
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentOptionBinding>inflateInternal(inflater, R.layout.row_sent_option, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller has to attach the row.
     */
    @NonNull
    public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static RowSentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentOptionBinding>inflateInternal(inflater, R.layout.row_sent_option, null, false, component);
    }
    /**
     * The view must have been inflated from row_sent_option, because the library selects the
     * binding by that layout id.
     */
    @NonNull
    public static RowSentOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding type to this class.
        return (RowSentOptionBinding)bind(component, view, R.layout.row_sent_option);
    }
}
