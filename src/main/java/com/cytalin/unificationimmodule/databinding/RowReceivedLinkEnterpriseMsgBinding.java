/*
 * Gives callers typed access to the ten views of the row_received_link_enterprise_msg layout and
 * static ways to obtain it. The inflate overloads without a component argument add the default
 * component and forward to the deprecated ones. Those pass the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind, so the
 * library picks the concrete subclass. That subclass's constructor fills the final fields once, in
 * parameter order.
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

/**
 * Holds the views of row_received_link_enterprise_msg that its users reach. No variables are bound.
 */
public abstract class RowReceivedLinkEnterpriseMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEnterpriseLogo;
    @NonNull
    public final LinearLayout linearBtn;
    @NonNull
    public final LinearLayout linearEnterprise;
    @NonNull
    public final LinearLayout shapeNo;
    @NonNull
    public final LinearLayout shapeNoTip;
    @NonNull
    public final LinearLayout shapeOk;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvEnterpriseName;
    @NonNull
    public final TextView tvLinkEnterpriseTip;
    @NonNull
    public final TextView tvTitle;
    /**
     * Subclasses must pass the views in exactly this order. Swapping two of the five LinearLayout
     * or four TextView arguments still compiles, but each of those fields then points at the other
     * view.
     */
    protected RowReceivedLinkEnterpriseMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEnterpriseLogo, LinearLayout linearBtn, LinearLayout linearEnterprise, LinearLayout shapeNo, LinearLayout shapeNoTip, LinearLayout shapeOk, TextView timestamp, TextView tvEnterpriseName, TextView tvLinkEnterpriseTip, TextView tvTitle) {
        // _localFieldCount sets how many observable fields the base class tracks. The subclass in
        // this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEnterpriseLogo = ivEnterpriseLogo;
        this.linearBtn = linearBtn;
        this.linearEnterprise = linearEnterprise;
        this.shapeNo = shapeNo;
        this.shapeNoTip = shapeNoTip;
        this.shapeOk = shapeOk;
        this.timestamp = timestamp;
        this.tvEnterpriseName = tvEnterpriseName;
        this.tvLinkEnterpriseTip = tvLinkEnterpriseTip;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static RowReceivedLinkEnterpriseMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns null unless the app has set a default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedLinkEnterpriseMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root. With false, root only supplies
        // layout parameters and the row stays detached.
        return ViewDataBinding.<RowReceivedLinkEnterpriseMsgBinding>inflateInternal(inflater, R.layout.row_received_link_enterprise_msg, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedLinkEnterpriseMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload takes no parent, so the call below inflates the row detached, with no
        // parent to resolve its root layout parameters against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedLinkEnterpriseMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedLinkEnterpriseMsgBinding>inflateInternal(inflater, R.layout.row_received_link_enterprise_msg, null, false, component);
    }
    @NonNull
    public static RowReceivedLinkEnterpriseMsgBinding bind(@NonNull View view) {
        // Use this when the view was already inflated from this layout, for example a recycled
        // row, rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedLinkEnterpriseMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding created for this layout id.
        return (RowReceivedLinkEnterpriseMsgBinding)bind(component, view, R.layout.row_received_link_enterprise_msg);
    }
}
