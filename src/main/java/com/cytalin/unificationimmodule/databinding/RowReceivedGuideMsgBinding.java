/*
 * Gives typed, non-null access to the eight id-carrying views of the row_received_guide_msg
 * layout, plus static entry points that create or find its binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, keyed by
 * R.layout.row_received_guide_msg. No variable is declared, so callers fill the title, content,
 * company name and other views through the public fields after inflating or binding.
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
 * Holds the views of row_received_guide_msg that its users reach. No variables are bound.
 */
public abstract class RowReceivedGuideMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvGuideCompanyName;
    @NonNull
    public final TextView tvGuideContent;
    @NonNull
    public final TextView tvGuideTitle;
    @NonNull
    public final TextView tvUserid;
    /**
     * Stores each view once. Whatever builds the binding must pass the views in exactly this
     * parameter order, since each argument lands in the field of the same name.
     */
    protected RowReceivedGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, TextView timestamp, TextView tvGuideCompanyName, TextView tvGuideContent, TextView tvGuideTitle, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.timestamp = timestamp;
        this.tvGuideCompanyName = tvGuideCompanyName;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideTitle = tvGuideTitle;
        this.tvUserid = tvUserid;
    }
    /**
     * Inflates with the default component. root supplies the layout parameters, and the row is
     * attached to it only when attachToRoot is true.
     */
    @NonNull
    public static RowReceivedGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets a caller supply its own component. The three-argument inflate delegates here.
     */
    @Deprecated
    @NonNull
    public static RowReceivedGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_guide_msg, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent container, so the row gets no layout parameters from one and is
     * never attached.
     */
    @NonNull
    public static RowReceivedGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null as root and false as attachToRoot, together with the given component.
     */
    @Deprecated
    @NonNull
    public static RowReceivedGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_guide_msg, null, false, component);
    }
    /**
     * Wraps a view already inflated from row_received_guide_msg instead of inflating a new one.
     */
    @NonNull
    public static RowReceivedGuideMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up by this layout's id and casts the result to this type.
     */
    @Deprecated
    public static RowReceivedGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowReceivedGuideMsgBinding)bind(component, view, R.layout.row_received_guide_msg);
    }
}
