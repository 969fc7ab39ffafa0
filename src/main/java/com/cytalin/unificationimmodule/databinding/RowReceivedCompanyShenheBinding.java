/*
 * Gives typed access to the eleven id-carrying views of row_received_company_shenhe, plus a
 * bindable message of type ImChatMessageEntity. Callers create the binding through the inflate or
 * bind overloads, then call setMessage. RowReceivedCompanyShenheBindingImpl implements setMessage,
 * and it rewrites a text view that has no public field here with the message's enterprise name.
 * Callers fill the remaining views through the public fields. getMessage returns whatever
 * setMessage last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

/**
 * Holds the views of row_received_company_shenhe that its users reach, and the variables message shown in it.
 */
public abstract class RowReceivedCompanyShenheBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout linearSession;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvApplyJoinedOrgan;
    @NonNull
    public final TextView tvApplyOptAgreen;
    @NonNull
    public final TextView tvApplyOptRefuse;
    @NonNull
    public final TextView tvApplyTitle;
    @NonNull
    public final TextView tvApplyUserPhone;
    @NonNull
    public final TextView tvApplyUserRealname;
    @NonNull
    public final TextView tvUserid;
    @Bindable
    protected ImChatMessageEntity mMessage;
    /**
     * The parameter order must match bindings slots 2 to 12 in
     * RowReceivedCompanyShenheBindingImpl. Slot 1 is missing because that text view is held
     * privately by the subclass, and _localFieldCount arrives as 0.
     */
    protected RowReceivedCompanyShenheBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout linearSession, TextView timestamp, TextView tvApplyJoinedOrgan, TextView tvApplyOptAgreen, TextView tvApplyOptRefuse, TextView tvApplyTitle, TextView tvApplyUserPhone, TextView tvApplyUserRealname, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.linearSession = linearSession;
        this.timestamp = timestamp;
        this.tvApplyJoinedOrgan = tvApplyJoinedOrgan;
        this.tvApplyOptAgreen = tvApplyOptAgreen;
        this.tvApplyOptRefuse = tvApplyOptRefuse;
        this.tvApplyTitle = tvApplyTitle;
        this.tvApplyUserPhone = tvApplyUserPhone;
        this.tvApplyUserRealname = tvApplyUserRealname;
        this.tvUserid = tvUserid;
    }
    /**
     * The subclass stores the value, marks its dirty bit and schedules a rebind. Null is accepted,
     * and it leaves the enterprise name as null on the next rebind.
     */
    public abstract void setMessage(@Nullable ImChatMessageEntity message);

    /**
     * Returns the last value given to setMessage, or null when nothing or null was set.
     */
    @Nullable
    public ImChatMessageEntity getMessage() {
        return mMessage;
    }
    @NonNull
    public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedCompanyShenheBinding>inflateInternal(inflater, R.layout.row_received_company_shenhe, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowReceivedCompanyShenheBinding>inflateInternal(inflater, R.layout.row_received_company_shenhe, null, false, component);
    }
    @NonNull
    public static RowReceivedCompanyShenheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedCompanyShenheBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowReceivedCompanyShenheBinding)bind(component, view, R.layout.row_received_company_shenhe);
    }
}
