/*
 * Gives typed access to the ten views of row_received_share_join_organ, including a RelativeLayout
 * and a ShapeLinearLayout from the shared custom view library, and provides static factories that
 * build or attach the binding. The inflate and bind overloads without a component argument add the
 * default component and forward to deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the library
 * picks the concrete subclass. That subclass passes the views to the constructor, which stores
 * each in a final field once.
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
 * Holds the views of row_received_share_join_organ that its users reach. No variables are bound.
 */
public abstract class RowReceivedShareJoinOrganBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final RelativeLayout relShareJoin;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvShareJoinOrganContent;
    @NonNull
    public final TextView tvShareJoinOrganInfo;
    @NonNull
    public final TextView tvShareJoinOrganTitle;
    @NonNull
    public final TextView tvUserid;
    /**
     * The parameter order is the contract with the subclass. Six of these parameters are
     * TextViews, so swapping any two still compiles but makes those fields point at the wrong
     * views.
     */
    protected RowReceivedShareJoinOrganBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, RelativeLayout relShareJoin, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvMessageCurrentCompany, TextView tvShareJoinOrganContent, TextView tvShareJoinOrganInfo, TextView tvShareJoinOrganTitle, TextView tvUserid) {
        // _localFieldCount sets how many observable fields the base class watches for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.relShareJoin = relShareJoin;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvShareJoinOrganContent = tvShareJoinOrganContent;
        this.tvShareJoinOrganInfo = tvShareJoinOrganInfo;
        this.tvShareJoinOrganTitle = tvShareJoinOrganTitle;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated row is added to root. If false, root only supplies
        // layout parameters for the row's root view.
        return ViewDataBinding.<RowReceivedShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_received_share_join_organ, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent shortcut. It takes the default component and uses the detached
        // inflate path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedShareJoinOrganBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the row is built on its own, and its root layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<RowReceivedShareJoinOrganBinding>inflateInternal(inflater, R.layout.row_received_share_join_organ, null, false, component);
    }
    @NonNull
    public static RowReceivedShareJoinOrganBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, such as a recycled row, this returns its
        // binding instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedShareJoinOrganBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for
        // row_received_share_join_organ. A view inflated from a different layout does not yield
        // this type.
        return (RowReceivedShareJoinOrganBinding)bind(component, view, R.layout.row_received_share_join_organ);
    }
}
