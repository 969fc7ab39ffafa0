/*
 * Gives typed fields for eleven id-tagged views of the row_sent_company_shenhe layout and one
 * bindable variable, message, of type ImChatMessageEntity. setMessage is abstract, so how a value
 * is stored and which views it updates are left to the concrete subclass. The static inflate and
 * bind methods hand the layout id to the data binding library, which builds that subclass and
 * passes the found views to the protected constructor. Callers reach the views through the fields
 * and the variable through setMessage and getMessage.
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

/**
 * Holds the views of row_sent_company_shenhe that its Impl and users reach, and the variables message.
 */
public abstract class RowSentCompanyShenheBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRecordBusinessStatus;
    @NonNull
    public final ImageView ivRecordCertainBusiness;
    @NonNull
    public final ImageView ivRecordTypeImg;
    @NonNull
    public final LinearLayout linearBusinessData;
    @NonNull
    public final LinearLayout linearBusinessInfo;
    @NonNull
    public final LinearLayout linearSession;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvApplyJoinedOrgan;
    @NonNull
    public final TextView tvApplyTitle;
    @NonNull
    public final TextView tvApplyUserPhone;
    @NonNull
    public final TextView tvApplyUserRealname;
    @Bindable
    protected ImChatMessageEntity mMessage;
    /**
     * Takes the eleven views in the order the subclass must cast them. No message is passed here;
     * it arrives later through setMessage.
     */
    protected RowSentCompanyShenheBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecordBusinessStatus, ImageView ivRecordCertainBusiness, ImageView ivRecordTypeImg, LinearLayout linearBusinessData, LinearLayout linearBusinessInfo, LinearLayout linearSession, TextView timestamp, TextView tvApplyJoinedOrgan, TextView tvApplyTitle, TextView tvApplyUserPhone, TextView tvApplyUserRealname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRecordBusinessStatus = ivRecordBusinessStatus;
        this.ivRecordCertainBusiness = ivRecordCertainBusiness;
        this.ivRecordTypeImg = ivRecordTypeImg;
        this.linearBusinessData = linearBusinessData;
        this.linearBusinessInfo = linearBusinessInfo;
        this.linearSession = linearSession;
        this.timestamp = timestamp;
        this.tvApplyJoinedOrgan = tvApplyJoinedOrgan;
        this.tvApplyTitle = tvApplyTitle;
        this.tvApplyUserPhone = tvApplyUserPhone;
        this.tvApplyUserRealname = tvApplyUserRealname;
    }
    /**
     * Abstract, so the concrete class decides how a new message is stored and what it refreshes.
     * The annotation allows null.
     */
    public abstract void setMessage(@Nullable ImChatMessageEntity message);

    @Nullable
    public ImChatMessageEntity getMessage() {
        // Returns the field directly: whatever the subclass last stored there, or null before
        // that.
        return mMessage;
    }
    @NonNull
    public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component. Pass the intended parent with attachToRoot false
        // to get correct layout params without attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentCompanyShenheBinding>inflateInternal(inflater, R.layout.row_sent_company_shenhe, root, attachToRoot, component);
    }
    @NonNull
    public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentCompanyShenheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentCompanyShenheBinding>inflateInternal(inflater, R.layout.row_sent_company_shenhe, null, false, component);
    }
    @NonNull
    public static RowSentCompanyShenheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentCompanyShenheBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentCompanyShenheBinding)bind(component, view, R.layout.row_sent_company_shenhe);
    }
}
