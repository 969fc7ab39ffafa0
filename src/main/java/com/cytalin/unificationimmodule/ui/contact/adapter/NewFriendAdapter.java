/*
 * Lists friend applications that involve the current user and lets the user agree to, refuse or
 * cancel each one from its row. Every row binds the current user and the application, shows the
 * other party's avatar, and wires three buttons. Each button sends one request carrying the
 * application id to the registry server. All three requests end in onfriendsuccess, which shows a
 * toast on a valid response and then tells the registered Onupdatelistener, if there is one, so
 * the host can reload the list.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowInviteMsgBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class NewFriendAdapter extends MyBaseAdapter<ImAddFriendApplyEntity> {

    /**
     * Optional callback run after every agree, refuse or cancel reply; while it is null, nobody is
     * told.
     */
    private Onupdatelistener onupdatelistener;
    private DbUser user;


    /**
     * The current user is loaded once here, and convertToView compares its id with each
     * application, so the user must be found for rows to bind.
     */
    public NewFriendAdapter(Context context) {
        super(context);
        user =
                DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class)
                        .getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        RowInviteMsgBinding rowInviteMsgBinding;
        View view;
        // New rows keep their binding in the view tag, and recycled rows read it back instead of
        // inflating.
        if (convertView == null) {
            rowInviteMsgBinding =
                    DataBindingUtil.inflate(mInflater, R.layout.row_invite_msg, parent, false);
            view = rowInviteMsgBinding.getRoot();
            view.setTag(rowInviteMsgBinding);
        } else {
            view = convertView;
            rowInviteMsgBinding = (RowInviteMsgBinding) view.getTag();
        }
        ImAddFriendApplyEntity msg = getItem(position);
        rowInviteMsgBinding.setUser(user);
        rowInviteMsgBinding.setApplyAddFriendEntity(msg);
        // Shows whoever is not the current user: if user u1 views an application made by u2, u2's
        // photo is used; if u1 made it, the target's photo is used.
        if (!user.getUserId().equals(msg.getApplyUserId())) {
            ImageLoader.getInstance()
                    .displayImage(RegisterRequestApi.getUserAvatorUrl(msg.getApplyUserPhoto()),
                            rowInviteMsgBinding.avatar,
                            ImApplication.userLogoDisplayImgOption);
        } else {
            ImageLoader.getInstance()
                    .displayImage(RegisterRequestApi.getUserAvatorUrl(msg.getTargetUserPhoto()),
                            rowInviteMsgBinding.avatar,
                            ImApplication.userLogoDisplayImgOption);
        }

        // Listeners are set again on every bind so they capture this row's msg; otherwise a
        // recycled view would act on the application it showed before.
        rowInviteMsgBinding.applyAggreen.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeApplyAddFriend(msg.getId());
            }
        }, null));


        rowInviteMsgBinding.applyDisagree.setOnClickListener(
                new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseApplyAddFriend(msg.getId());
                    }
                }, null));


        rowInviteMsgBinding.applyCancel.setOnClickListener(
                new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelApplyAddFriend(msg.getId());
                    }
                }, null));
        return view;
    }

    /**
     * 同意申请
     */
    private void agreeApplyAddFriend(String id) {
        // The request carries the shared app header and one body field, the application id, and
        // its server address comes from a ConfigServer that returns the registry server URL.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> property = new LinkedMap();
        property.put("id", id);
        ImContactRequestApi.agreeApplyAddFriend(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, property, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                onfriendsuccess(response);
            }
        });
    }

    /**
     * 拒绝申请
     */
    private void refuseApplyAddFriend(String id) {
        // Same request shape as agreeing; only the endpoint differs.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> property = new LinkedMap();
        property.put("id", id);
        ImContactRequestApi.refuseApplyAddFriend(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, property, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                onfriendsuccess(response);
            }
        });

    }

    /**
     * 撤销申请
     */
    private void cancelApplyAddFriend(String id) {
        // Same request shape again; the id sent is the application entity's own id, not a user id.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> property = new LinkedMap();
        property.put("id", id);
        ImContactRequestApi.cancelApplyAddFriend(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, property, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                onfriendsuccess(response);
            }
        });

    }

    private void onfriendsuccess(BaseResponse response) {
        // The toast appears only for a non-null response whose isVaild is true, so a failed or
        // null response shows nothing.
        if (response != null && response.isVaild()) {

            ToastUtil.showToast(mContext,"成功");
        }

        // The listener runs whether or not the request succeeded, so the host refreshes after
        // failures too.
        if (onupdatelistener != null) {
            onupdatelistener.friendupdate();
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and passing null stops notifications.
     */
    public void setOnupdatelistener(Onupdatelistener onupdatelistener) {
        this.onupdatelistener = onupdatelistener;
    }

    public interface Onupdatelistener {
        void friendupdate();
    }
}
