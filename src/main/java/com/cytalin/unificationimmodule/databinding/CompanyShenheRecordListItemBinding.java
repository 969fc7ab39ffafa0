/*
 * Abstract binding type for the company_shenhe_record_list_item layout. It declares no view fields
 * or variables and offers only static factories. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * turns the layout resource into a concrete binding through ViewDataBinding. Use inflate to create
 * the row's views, or bind when the view already exists.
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
 * Holds the views of company_shenhe_record_list_item that its users reach. No variables are bound.
 */
public abstract class CompanyShenheRecordListItemBinding extends ViewDataBinding {
    protected CompanyShenheRecordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count tells the base class how many observables to track. The concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<CompanyShenheRecordListItemBinding>inflateInternal(inflater, R.layout.company_shenhe_record_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanyShenheRecordListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the view is neither attached nor given
        // parent layout parameters.
        return ViewDataBinding.<CompanyShenheRecordListItemBinding>inflateInternal(inflater, R.layout.company_shenhe_record_list_item, null, false, component);
    }
    @NonNull
    public static CompanyShenheRecordListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CompanyShenheRecordListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the given view by this layout's id, then casts the result to
        // this type.
        return (CompanyShenheRecordListItemBinding)bind(component, view, R.layout.company_shenhe_record_list_item);
    }
}
