/*
 * Exposes each view of the row_received_newuser_guide_msg layout as a public final field and
 * offers static ways to obtain a binding for that layout. The inflate overloads create a new view
 * tree from the layout, while bind wraps a view that already shows it. The overloads without a
 * component look up DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call into ViewDataBinding with the layout id. The concrete subclass passes the views it
 * found into the protected constructor, which stores each one exactly once.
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

public abstract class RowReceivedNewuserGuideMsgBinding extends ViewDataBinding {
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.RoundImageView ivHelpHeaderImg1;
    @NonNull
    public final android.widget.ImageView ivHelpHeaderImg2;
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead;
    @NonNull
    public final android.widget.LinearLayout linearHasCompany;
    @NonNull
    public final android.widget.LinearLayout linearMsgHeader;
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ListViewForScrollView listviewContent;
    @NonNull
    public final android.widget.RelativeLayout relNewuser;
    @NonNull
    public final android.widget.RelativeLayout relat;
    @NonNull
    public final android.widget.TextView timestamp;
    @NonNull
    public final android.widget.TextView tvHelpFunction;
    @NonNull
    public final android.widget.TextView tvNewuserTitle1;
    @NonNull
    public final android.widget.TextView tvNewuserTitle2;
    @NonNull
    public final android.widget.TextView tvNewuserTitle3;
    @NonNull
    public final android.widget.TextView tvUserid;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
     * here passes 0. The views arrive sorted by field name, which is not their id slot order, so a
     * new parameter must be placed to match the caller.
     */
    protected RowReceivedNewuserGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cytalin.unificationmanagement.library.customview.RoundImageView ivHelpHeaderImg1
        , android.widget.ImageView ivHelpHeaderImg2
        , android.widget.ImageView ivSelected
        , com.cytalin.unificationmanagement.library.customview.RoundImageView ivUserhead
        , android.widget.LinearLayout linearHasCompany
        , android.widget.LinearLayout linearMsgHeader
        , com.cytalin.unificationmanagement.library.customview.ListViewForScrollView listviewContent
        , android.widget.RelativeLayout relNewuser
        , android.widget.RelativeLayout relat
        , android.widget.TextView timestamp
        , android.widget.TextView tvHelpFunction
        , android.widget.TextView tvNewuserTitle1
        , android.widget.TextView tvNewuserTitle2
        , android.widget.TextView tvNewuserTitle3
        , android.widget.TextView tvUserid
    ) {
        // The superclass first records the component, the root view and the field count. Only then
        // are the view references stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHelpHeaderImg1 = ivHelpHeaderImg1;
        this.ivHelpHeaderImg2 = ivHelpHeaderImg2;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.linearHasCompany = linearHasCompany;
        this.linearMsgHeader = linearMsgHeader;
        this.listviewContent = listviewContent;
        this.relNewuser = relNewuser;
        this.relat = relat;
        this.timestamp = timestamp;
        this.tvHelpFunction = tvHelpFunction;
        this.tvNewuserTitle1 = tvNewuserTitle1;
        this.tvNewuserTitle2 = tvNewuserTitle2;
        this.tvNewuserTitle3 = tvNewuserTitle3;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default binding component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the row detached. The caller must add
        // binding.getRoot() to a container itself.
        return ViewDataBinding.<RowReceivedNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide_msg, null, false, component);
    }
    @NonNull
    public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. When attachToRoot is true, the inflated row is
        // added to root; otherwise root is only used as the parent context for inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedNewuserGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedNewuserGuideMsgBinding>inflateInternal(inflater, R.layout.row_received_newuser_guide_msg, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedNewuserGuideMsgBinding bind(@NonNull View view) {
        // Wraps a view that already shows this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceivedNewuserGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // then cast to this type.
        return (RowReceivedNewuserGuideMsgBinding)bind(component, view, R.layout.row_received_newuser_guide_msg);
    }
}
