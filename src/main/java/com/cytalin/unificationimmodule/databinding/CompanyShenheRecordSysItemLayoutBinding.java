/*
 * Declares the binding for the system-record list item layout: it exposes the four views that have
 * ids as final fields and holds two bindable variables, the record and the adapter, whose setters
 * the Impl class provides. Every static inflate and bind method resolves the same layout resource,
 * and the shorter overloads pass DataBindingUtil's default component.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

public abstract class CompanyShenheRecordSysItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivSysAvator;
    @NonNull
    public final ListViewForScrollView listviewContent;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvUnreadMsgNumber;
    /**
     * Written only by the subclass setter; getRecord returns it, or null before any record is set.
     */
    @Bindable
    protected ImRecord mRecord;
    @Bindable
    protected CompanyShenHeRecordListAdapter mShenhequnAdapter;

    /**
     * The four views are handed in by the subclass, taken from its mapped bindings array in this
     * parameter order.
     */
    protected CompanyShenheRecordSysItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundImageView ivSysAvator, ListViewForScrollView listviewContent, TextView timestamp
        , TextView tvUnreadMsgNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSysAvator = ivSysAvator;
        this.listviewContent = listviewContent;
        this.timestamp = timestamp;
        this.tvUnreadMsgNumber = tvUnreadMsgNumber;
    }

    public abstract void setRecord(@Nullable ImRecord record);

    @Nullable
    public ImRecord getRecord() {
        return mRecord;
    }

    public abstract void setShenhequnAdapter(@Nullable CompanyShenHeRecordListAdapter shenhequnAdapter);

    @Nullable
    public CompanyShenHeRecordListAdapter getShenhequnAdapter() {
        return mShenhequnAdapter;
    }

    @NonNull
    public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates company_shenhe_record_sys_item_layout into root; attachToRoot decides whether
        // the inflated view is added to it.
        return ViewDataBinding.<CompanyShenheRecordSysItemLayoutBinding>inflateInternal(inflater, com.cytalin.unificationimmodule.R.layout.company_shenhe_record_sys_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanyShenheRecordSysItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<CompanyShenheRecordSysItemLayoutBinding>inflateInternal(inflater, com.cytalin.unificationimmodule.R.layout.company_shenhe_record_sys_item_layout, null, false, component);
    }

    /**
     * The view passed in should be the root inflated from this same layout, because the binding is
     * looked up by that layout id.
     */
    public static CompanyShenheRecordSysItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanyShenheRecordSysItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanyShenheRecordSysItemLayoutBinding)bind(component, view, com.cytalin.unificationimmodule.R.layout.company_shenhe_record_sys_item_layout);
    }
}
