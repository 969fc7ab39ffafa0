/*
 * Gives typed, non-null access to the ten id-carrying views of the row_received_file layout, plus
 * static entry points that create or find its binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, keyed by
 * R.layout.row_received_file. RowReceivedFileBindingImpl calls the constructor with the views in
 * the order of its bindings array. No variable is bound, so callers set every view's content
 * themselves through the fields.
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
 * Holds the views of row_received_file that its users reach. No variables are bound.
 */
public abstract class RowReceivedFileBinding extends ViewDataBinding {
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
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserid;
    /**
     * The parameter order must match bindings slots 1 to 10 in RowReceivedFileBindingImpl, or
     * views would end up in the wrong fields or fail the casts. _localFieldCount arrives as 0.
     */
    protected RowReceivedFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvFileName, TextView tvFileSize, TextView tvMessageCurrentCompany, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserid = tvUserid;
    }
    /**
     * Inflates with the default component. root supplies the layout parameters, and the row is
     * attached to it only when attachToRoot is true.
     */
    @NonNull
    public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets a caller pass its own component. The three-argument inflate delegates here.
     */
    @Deprecated
    @NonNull
    public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedFileBinding>inflateInternal(inflater, R.layout.row_received_file, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent container, so the caller must attach the root view and give it
     * layout parameters.
     */
    @NonNull
    public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null as root and false as attachToRoot, together with the given component.
     */
    @Deprecated
    @NonNull
    public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedFileBinding>inflateInternal(inflater, R.layout.row_received_file, null, false, component);
    }
    /**
     * Wraps a view already inflated from row_received_file instead of inflating a new one.
     */
    @NonNull
    public static RowReceivedFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up by this layout's id and casts the result to this type.
     */
    @Deprecated
    public static RowReceivedFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowReceivedFileBinding)bind(component, view, R.layout.row_received_file);
    }
}
