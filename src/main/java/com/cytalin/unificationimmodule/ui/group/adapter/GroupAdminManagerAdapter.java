/*
 * Renders each group member as a row with an avatar and an admin-status control, and on a tap
 * promotes or demotes that member through the group API. The click decides by the member's user
 * type: "2" counts as admin and leads to demotion, but only when the adapter's whole list holds at
 * least two admins; any other type leads to promotion. Both requests use the constructor's gateway
 * URL when it is not blank, otherwise the URL stored on the current user loaded at construction. A
 * valid reply whose data is true updates the member's type in place and redraws the list.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.GroupAdminManagerItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

/**
 * 群设置管理员
 */
public class GroupAdminManagerAdapter extends MyBaseAdapter<ImGroupMemEntity> {

    /**
     * Current user's stored record, read once in the constructor and used as the fallback source
     * of the gateway URL.
     */
    private DbUser user;
    private String messageGatewayUrl;

    public GroupAdminManagerAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
        // The lookup runs only here, so later changes to the stored user's gateway URL are not
        // seen by this adapter.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        GroupAdminManagerItemLayoutBinding binding = null;
        View view = null;
        // New rows are inflated and tagged with their binding, which is what lets the cast in the
        // else branch recover it from a recycled row.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.group_admin_manager_item_layout, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (GroupAdminManagerItemLayoutBinding) view.getTag();
        }

        final ImGroupMemEntity memEntity = getItem(position);
        binding.setGroupMem(memEntity);
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(memEntity.getIdentityPhoto()), binding.avatar, ImApplication.userLogoDisplayImgOption);

        // A fresh listener is attached on every bind, replacing the one left by the row's previous
        // item, so a tap always acts on the member now at this position.
        binding.tvAdminStatus.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("2".equals(memEntity.getUserType())) {//如果是管理员，改成普通成员
                    //查询群组的管理员人数，如果只有一个管理员，那么不允许变为普通成员
                    Collection<ImGroupMemEntity> adminList = ObjectUtils.checkList(list, new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            // Counts admins across the adapter's entire list, not just the rows on
                            // screen.
                            return "2".equals(((ImGroupMemEntity) object).getUserType());
                        }
                    });

                    int count = adminList.size();
                    // Example: with three admins the count is 3 and the demotion request is sent;
                    // with one admin the toast is shown and no request goes out.
                    if (count >= 2) {
                        //可以取消
                        setGroupAdmin2Mem(memEntity);
                    } else {
                        ToastUtil.showToast(mContext, "至少要有一个管理员");
                    }

                } else {
                    // Any type other than "2", null included, is treated as an ordinary member and
                    // promoted.
                    setGroupMem2Admin(memEntity);
                }


            }
        }, null));


        return view;
    }

    /**
     * 指定群成员为管理员
     *
     * @param memEntity
     */
    private void setGroupMem2Admin(final ImGroupMemEntity memEntity) {
        Map<String, String> headParams = ImApplication.getAppImp().getHeader();

        // The request body carries only the member's session id; LinkedMap keeps insertion order.
        Map<String, String> bizParams = new LinkedMap();
        bizParams.put("userSessionId", memEntity.getUserSessionId());

        ImGroupRequestApi.setGroupMemToAdmin(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // A blank constructor URL falls back to the gateway URL stored on the current
                // user.
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }

                return user.getMessageGatewayUrl();
            }
        }, headParams, bizParams, new RequestListener<BaseResponse<Boolean, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Boolean, String> response) {
                // A null or invalid response, or data of false, leaves the row unchanged and shows
                // nothing to the user.
                if (response != null && response.isVaild()) {
                    if (response.getData()) {
                        // Mirrors the server change locally, so the next tap sees this member as
                        // an admin and the admin count includes them.
                        memEntity.setUserType("2");
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 将群管理员降低为成员
     *
     * @param memEntity
     */
    private void setGroupAdmin2Mem(final ImGroupMemEntity memEntity) {
        Map<String, String> headParams = ImApplication.getAppImp().getHeader();

        Map<String, String> bizParams = new LinkedMap();
        bizParams.put("userSessionId", memEntity.getUserSessionId());

        ImGroupRequestApi.setGroupAdminToMem(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }

                return user.getMessageGatewayUrl();
            }
        }, headParams, bizParams, new RequestListener<BaseResponse<Boolean, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Boolean, String> response) {
                if (response != null && response.isVaild()) {
                    if (response.getData()) {
                        // "1" marks the member as ordinary; the click handler treats any value
                        // other than "2" as non-admin, so the next tap promotes again.
                        memEntity.setUserType("1");
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
