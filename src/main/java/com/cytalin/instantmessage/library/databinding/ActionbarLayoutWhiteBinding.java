/*
 * Typed view holder for actionbar_layout_white. Its left and right icons, title and status View
 * are final fields filled once by the subclass constructor. inflate inflates the layout with the
 * default binding component, and bind wraps a view that is already inflated; the class returned is
 * chosen by the mapper from the root's tag.
 */
package com.cytalin.instantmessage.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.instantmessage.library.R;

/**
 * Holds the views of actionbar_layout_white whose ids its users read.
 */
public abstract class ActionbarLayoutWhiteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final View viewActionbarStatus;
    protected ActionbarLayoutWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView title, View viewActionbarStatus) {
        // The subclass passes 0 observed fields, because the layout has no expressions.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
        this.viewActionbarStatus = viewActionbarStatus;
    }
    @NonNull
    public static ActionbarLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActionbarLayoutWhiteBinding>inflateInternal(inflater, R.layout.actionbar_layout_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActionbarLayoutWhiteBinding bind(@NonNull View view) {
        // The cast holds only when the view's tag names actionbar_layout_white.
        return (ActionbarLayoutWhiteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.actionbar_layout_white);
    }
}
