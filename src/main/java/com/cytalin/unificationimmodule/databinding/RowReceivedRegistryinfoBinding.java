/*
 * Describes a typed handle over the views of the row_received_registryinfo layout and supplies the
 * static entry points that create it. The inflate overloads build the view tree from that layout
 * resource, and the bind overloads wrap a view that already exists. The overloads without a
 * component argument look up the default binding component and delegate to the overloads that take
 * one. Each path ends in the ViewDataBinding base class, which returns a subclass instance whose
 * constructor chain fills the seventeen final view fields once.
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
import com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * The constructor is protected, so callers get instances through inflate or bind and then read the
 * public view fields.
 */
public abstract class RowReceivedRegistryinfoBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and marked non-null, so callers can use
     * it without null checks.
     */
    @NonNull
    public final ImageView ivContentTipArrow;
    @NonNull
    public final ImageView ivContentTipIcon;
    @NonNull
    public final ImageView ivRegistInfo;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearContentTip;
    @NonNull
    public final LinearLayout linearOptionTip;
    @NonNull
    public final ChildClickableLinearLayout linearUserInfo;
    @NonNull
    public final ListViewForScrollView listviewContent;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final RelativeLayout relat;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvContentTip;
    @NonNull
    public final TextView tvOptionTip;
    @NonNull
    public final TextView tvRegistryMsgTitle;
    @NonNull
    public final TextView tvUserid;
    @NonNull
    public final View viewBottomLine;

    /**
     * _localFieldCount goes straight to the base class. The view arguments are matched by
     * position, and several share a type (five are TextViews), so a caller that swaps two of them
     * still compiles but fills the wrong fields.
     */
    protected RowReceivedRegistryinfoBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, ImageView ivContentTipArrow, ImageView ivContentTipIcon,
                                             ImageView ivRegistInfo, ImageView ivSelected, RoundImageView ivUserhead,
                                             LinearLayout linearContentTip, LinearLayout linearOptionTip,
                                             ChildClickableLinearLayout linearUserInfo, ListViewForScrollView listviewContent,
                                             LinearLayout llFileContainer, RelativeLayout relat, TextView timestamp,
                                             TextView tvContentTip, TextView tvOptionTip, TextView tvRegistryMsgTitle,
                                             TextView tvUserid, View viewBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContentTipArrow = ivContentTipArrow;
        this.ivContentTipIcon = ivContentTipIcon;
        this.ivRegistInfo = ivRegistInfo;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.linearContentTip = linearContentTip;
        this.linearOptionTip = linearOptionTip;
        this.linearUserInfo = linearUserInfo;
        this.listviewContent = listviewContent;
        this.llFileContainer = llFileContainer;
        this.relat = relat;
        this.timestamp = timestamp;
        this.tvContentTip = tvContentTip;
        this.tvOptionTip = tvOptionTip;
        this.tvRegistryMsgTitle = tvRegistryMsgTitle;
        this.tvUserid = tvUserid;
        this.viewBottomLine = viewBottomLine;
    }

    /**
     * Uses the default component from DataBindingUtil, so this gives the same result as the
     * four-argument form called with that component. attachToRoot decides whether the new row is
     * added to root, while root can still supply layout parameters.
     */
    @NonNull
    public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates R.layout.row_received_registryinfo, whatever root is given. The type
        // argument sets the return type, so no cast is needed here.
        return ViewDataBinding.<RowReceivedRegistryinfoBinding>inflateInternal(inflater, R.layout.row_received_registryinfo, root, attachToRoot, component);
    }

    /**
     * Goes through the component-taking overload below, which inflates with a null parent and
     * attachToRoot false, so the returned root view is not added to any container.
     */
    @NonNull
    public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowReceivedRegistryinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedRegistryinfoBinding>inflateInternal(inflater, R.layout.row_received_registryinfo, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static RowReceivedRegistryinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowReceivedRegistryinfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works from the layout id and returns a general binding, hence the cast.
        // The view passed in is expected to be the root of row_received_registryinfo.
        return (RowReceivedRegistryinfoBinding)bind(component, view, R.layout.row_received_registryinfo);
    }
}
