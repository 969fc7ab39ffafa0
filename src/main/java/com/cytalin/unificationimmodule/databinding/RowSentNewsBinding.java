/*
 * Gives typed access to the views of the row_sent_news layout. Each inflate overload builds the
 * row from the layout and returns a binding, and bind wraps a view tree that was already inflated
 * from it. The short overloads add DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The view fields are final and
 * set once in the constructor, so they refer to the same views for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

/**
 * Holds the views of row_sent_news that its users reach. No variables are bound.
 */
public abstract class RowSentNewsBinding extends ViewDataBinding {
    /**
     * Each field holds the view with the matching id in the layout. The subclass fills them from
     * fixed slots, e.g. iv_news_img from slot 1 and tv_news_title from slot 10.
     */
    @NonNull
    public final ImageView ivNewsImg;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RoundImageView ivUserhead;
    @NonNull
    public final LinearLayout llFileContainer;
    @NonNull
    public final ShapeLinearLayout scardviewMessageCurrentCompany;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvCurReadMember;
    @NonNull
    public final TextView tvMessageCurrentCompany;
    @NonNull
    public final TextView tvNewsDesc;
    @NonNull
    public final TextView tvNewsTitle;
    /**
     * The views arrive in field order. The local field count is how many observable objects the
     * base class tracks; the subclass passes 0.
     */
    protected RowSentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNewsImg, ImageView ivSelected, RoundImageView ivUserhead, LinearLayout llFileContainer, ShapeLinearLayout scardviewMessageCurrentCompany, TextView timestamp, TextView tvCurReadMember, TextView tvMessageCurrentCompany, TextView tvNewsDesc, TextView tvNewsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNewsImg = ivNewsImg;
        this.ivSelected = ivSelected;
        this.ivUserhead = ivUserhead;
        this.llFileContainer = llFileContainer;
        this.scardviewMessageCurrentCompany = scardviewMessageCurrentCompany;
        this.timestamp = timestamp;
        this.tvCurReadMember = tvCurReadMember;
        this.tvMessageCurrentCompany = tvMessageCurrentCompany;
        this.tvNewsDesc = tvNewsDesc;
        this.tvNewsTitle = tvNewsTitle;
    }
    /**
     * When attachToRoot is false the row is not added to root, but root still supplies its layout
     * parameters.
     */
    @NonNull
    public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewsBinding>inflateInternal(inflater, R.layout.row_sent_news, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the row stays unattached until the caller adds it.
     */
    @NonNull
    public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowSentNewsBinding>inflateInternal(inflater, R.layout.row_sent_news, null, false, component);
    }
    /**
     * The view must come from row_sent_news, since the library chooses the binding class by that
     * layout id.
     */
    @NonNull
    public static RowSentNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSentNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding type to this class.
        return (RowSentNewsBinding)bind(component, view, R.layout.row_sent_news);
    }
}
