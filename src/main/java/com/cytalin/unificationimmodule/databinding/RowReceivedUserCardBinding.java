/*
 * Holds typed handles to the views of row_received_user_card and the static entry points that
 * produce a binding for it. Every inflate overload ends in inflateInternal with this layout id,
 * and every bind overload ends in the base class bind with the same id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and
 * hands them to the protected constructor, which stores them in eight final fields.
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
 * Holds the views of row_received_user_card that its users reach. No variables are bound.
 */
public abstract class RowReceivedUserCardBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once in the constructor, so each handle stays tied to the view
     * found when the binding was created.
     */
    @NonNull
    public final ImageView ivCardAvator;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCardUsername;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvUserid;
    /**
     * Parameters follow the alphabetical order of the layout ids, which is the order the subclass
     * passes its mapped views; _localFieldCount tells the base class how many observable fields to
     * track.
     */
    protected RowReceivedUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCardAvator, ImageView ivSelected, RoundImageView ivUserhead, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvCardUsername, TextView tvMessageCurrentCompany, TextView tvUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardAvator = ivCardAvator;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCardUsername = tvCardUsername;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvUserid = tvUserid;
    }
    @NonNull
    public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
        // new row is also added to it.
        return ViewDataBinding.<RowReceivedUserCardBinding>inflateInternal(inflater, R.layout.row_received_user_card, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout parameters until a container adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowReceivedUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null and false make this the same as the three-argument form with no parent.
        return ViewDataBinding.<RowReceivedUserCardBinding>inflateInternal(inflater, R.layout.row_received_user_card, null, false, component);
    }
    @NonNull
    public static RowReceivedUserCardBinding bind(@NonNull View view) {
        // view must be the root of an inflated row_received_user_card.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceivedUserCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the base bind creates the binding class registered for this
        // layout id.
        return (RowReceivedUserCardBinding)bind(component, view, R.layout.row_received_user_card);
    }
}
