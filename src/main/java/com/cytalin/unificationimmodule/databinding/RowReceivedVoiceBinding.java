/*
 * Holds typed handles to the nine views of row_received_voice and the static entry points that
 * produce a binding for it. All inflate overloads end in inflateInternal with this layout id, and
 * both bind overloads end in the base class bind with the same id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used. A concrete subclass finds the views by id and
 * passes them to the protected constructor, which stores each in a final field.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of row_received_voice that its users reach. No variables are bound.
 */
public abstract class RowReceivedVoiceBinding extends ViewDataBinding {
    /**
     * Final and non-null, set once in the constructor.
     */
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final ImageView ivVoice;
    /**
     * Typed as ShapeLinearLayout, so the layout must use that custom view under this id for the
     * subclass cast to work.
     */
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserid;
    /**
     * Views arrive in the alphabetical order of their ids, from iv_selected to tv_userid, matching
     * the subclass's slots 1 to 9; _localFieldCount is the number of observable fields the base
     * class tracks.
     */
    protected RowReceivedVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, RoundImageView ivUserhead, ImageView ivVoice, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvLength, TextView tvMessageCurrentCompany, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.ivVoice = ivVoice;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvLength = tvLength;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root only provides layout parameters; when true,
        // the row is also added to it.
        return ViewDataBinding.<RowReceivedVoiceBinding>inflateInternal(inflater, R.layout.row_received_voice, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null and false here are equivalent to the three-argument form with no parent.
        return ViewDataBinding.<RowReceivedVoiceBinding>inflateInternal(inflater, R.layout.row_received_voice, null, false, component);
    }
    @NonNull
    public static RowReceivedVoiceBinding bind(@NonNull View view) {
        // view must be the root of an inflated row_received_voice.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the base bind constructs the binding class registered for this
        // layout id.
        return (RowReceivedVoiceBinding)bind(component, view, R.layout.row_received_voice);
    }
}
