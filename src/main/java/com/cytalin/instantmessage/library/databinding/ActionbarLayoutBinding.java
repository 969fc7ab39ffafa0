/*
 * Typed view holder for actionbar_layout. Its left icon, root LinearLayout and title are final
 * fields filled once by the subclass constructor. inflate inflates the layout with the default
 * binding component, and bind wraps a view that is already inflated; both return whatever class
 * the mapper picks from the root's tag.
 */
package com.cytalin.instantmessage.library.databinding;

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
import com.cytalin.instantmessage.library.R;

/**
 * Holds the views of actionbar_layout whose ids its users read.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout linearActionbarRoot;
    @NonNull
    public final TextView title;
    protected ActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, LinearLayout linearActionbarRoot, TextView title) {
        // _localFieldCount is how many observed fields the subclass tracks; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.linearActionbarRoot = linearActionbarRoot;
        this.title = title;
    }
    @NonNull
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActionbarLayoutBinding bind(@NonNull View view) {
        // The cast holds only when the view's tag names actionbar_layout.
        return (ActionbarLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.actionbar_layout);
    }
}
