/*
 * Gives a typed handle on the row_sent_newuser_guide22_msg layout with no view fields, so callers
 * reach its views only through the root. The inflate overloads build the row from the layout, and
 * the bind overloads wrap a row that already exists. The short forms add DataBindingUtil's default
 * component and delegate to the deprecated forms, which give the layout id to ViewDataBinding.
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

/**
 * Holds the views of row_sent_newuser_guide22_msg that its users reach. No variables are bound.
 */
public abstract class RowSentNewuserGuide22MsgBinding extends ViewDataBinding {
    /**
     * Takes no views, because the layout exposes none beyond its root.
     */
    protected RowSentNewuserGuide22MsgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * With attachToRoot false the row is left unattached, though root still provides its layout
     * parameters.
     */
    @NonNull
    public static RowSentNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewuserGuide22MsgBinding>inflateInternal(inflater, R.layout.row_sent_newuser_guide22_msg, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must add the row to one.
     */
    @NonNull
    public static RowSentNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The null parent and false attach flag make this the detached form of the four-argument
     * inflate.
     */
    @Deprecated
    @NonNull
    public static RowSentNewuserGuide22MsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewuserGuide22MsgBinding>inflateInternal(inflater, R.layout.row_sent_newuser_guide22_msg, null, false, component);
    }
    /**
     * The view must come from this layout, because the library chooses the binding class by its
     * layout id.
     */
    @NonNull
    public static RowSentNewuserGuide22MsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentNewuserGuide22MsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSentNewuserGuide22MsgBinding)bind(component, view, R.layout.row_sent_newuser_guide22_msg);
    }
}
