/*
 * Abstract binding type for the user profile screen. It exposes fourteen id-tagged views as public
 * final fields and holds two bindable variables: a friendStatus flag and a userInfo map of string
 * keys to string values. Subclasses implement the setters, which store into mFriendStatus and
 * mUserInfo, so the getters here return the last value set. The static inflate and bind overloads
 * resolve the em_activity_user_profile layout to a binding, filling in the default component when
 * none is given.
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
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import java.util.Map;

/**
 * Holds the views of em_activity_user_profile that its users reach, and the variables friendStatus, userInfo shown in it.
 */
public abstract class EmActivityUserProfileBinding extends ViewDataBinding {
    /**
     * Each view field is set once from the subclass constructor, which takes the view from its
     * bindings slot.
     */
    @NonNull
    public final ImageView ivUserAddfriend;
    @NonNull
    public final ImageView ivUserContact;
    @NonNull
    public final ImageView ivUserHeadAvatar;
    @NonNull
    public final LinearLayout linearUserAddfriend;
    @NonNull
    public final LinearLayout linearUserContact;
    @NonNull
    public final LinearLayout linearUserInCurorgan;
    @NonNull
    public final LinearLayout linearUserProfileOpt;
    @NonNull
    public final NetStatusView netStatusViewUserProfile;
    @NonNull
    public final NewTitleLeftView newtitleUserMoreInfo;
    @NonNull
    public final NewTitleLeftView newtitleUserPhone;
    @NonNull
    public final NewTitleLeftView newtitleUserRelative;
    @NonNull
    public final ShapeLinearLayout scardviewSharCard;
    @NonNull
    public final TextView tvUserAddfriend;
    @NonNull
    public final TextView tvUserSetContract;
    /**
     * A primitive boolean, so it reads false until a value is set.
     */
    @Bindable
    protected boolean mFriendStatus;
    /**
     * Null until set. The concrete subclass reads the "userName" entry from this map.
     */
    @Bindable
    protected java.util.Map<java.lang.String, java.lang.String> mUserInfo;
    /**
     * The subclass passes the views in exactly this parameter order, one per bindings slot from 3
     * to 16.
     */
    protected EmActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivUserAddfriend, ImageView ivUserContact, ImageView ivUserHeadAvatar, LinearLayout linearUserAddfriend, LinearLayout linearUserContact, LinearLayout linearUserInCurorgan, LinearLayout linearUserProfileOpt, NetStatusView netStatusViewUserProfile, NewTitleLeftView newtitleUserMoreInfo, NewTitleLeftView newtitleUserPhone, NewTitleLeftView newtitleUserRelative, ShapeLinearLayout scardviewSharCard, TextView tvUserAddfriend, TextView tvUserSetContract) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAddfriend = ivUserAddfriend;
        this.ivUserContact = ivUserContact;
        this.ivUserHeadAvatar = ivUserHeadAvatar;
        this.linearUserAddfriend = linearUserAddfriend;
        this.linearUserContact = linearUserContact;
        this.linearUserInCurorgan = linearUserInCurorgan;
        this.linearUserProfileOpt = linearUserProfileOpt;
        this.netStatusViewUserProfile = netStatusViewUserProfile;
        this.newtitleUserMoreInfo = newtitleUserMoreInfo;
        this.newtitleUserPhone = newtitleUserPhone;
        this.newtitleUserRelative = newtitleUserRelative;
        this.scardviewSharCard = scardviewSharCard;
        this.tvUserAddfriend = tvUserAddfriend;
        this.tvUserSetContract = tvUserSetContract;
    }
    /**
     * Takes a primitive. When the value arrives through setVariable, it is unboxed from a Boolean,
     * so a null there throws NullPointerException.
     */
    public abstract void setFriendStatus(@Nullable boolean friendStatus);

    @Nullable
    public boolean getFriendStatus() {
        return mFriendStatus;
    }
    public abstract void setUserInfo(@Nullable java.util.Map<java.lang.String, java.lang.String> userInfo);

    @Nullable
    public java.util.Map<java.lang.String, java.lang.String> getUserInfo() {
        return mUserInfo;
    }
    @NonNull
    public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<EmActivityUserProfileBinding>inflateInternal(inflater, R.layout.em_activity_user_profile, root, attachToRoot, component);
    }
    @NonNull
    public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false give a detached view without parent layout parameters.
        return ViewDataBinding.<EmActivityUserProfileBinding>inflateInternal(inflater, R.layout.em_activity_user_profile, null, false, component);
    }
    @NonNull
    public static EmActivityUserProfileBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view by this layout's id and casts it to this type.
        return (EmActivityUserProfileBinding)bind(component, view, R.layout.em_activity_user_profile);
    }
}
