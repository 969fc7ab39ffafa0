/*
 * Checks the current password with the server. Once it is accepted, the dialog closes itself, asks
 * for a new mobile number in a text dialog and sends that number to the server. On success, the
 * stored user gets the new number, the user LiveData is updated so watchers see it, and a
 * finish_activity event is posted on EventBus. A failed request shows the server's message, or a
 * network error when no response came, and stops there.
 */
package com.cytalin.unification.usermanagement.ui.setting.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.cytalin.commonunification.dialog.EditTextDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 更换手机号: 输入当前密码, 服务端校验通过后输入新手机号并绑定
 */
public class CheckCurrentPwdDailog extends BaseDialog {
    private EditText et_pwd;

    public CheckCurrentPwdDailog(Context context) {
        super(context, R.layout.check_current_pwd_dialog, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false, false);
    }

    @Override
    public void initView(View viewLayout) {
        et_pwd = viewLayout.findViewById(R.id.et_pwd);
        viewLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> tipClose());
        viewLayout.findViewById(R.id.tv_ok).setOnClickListener(new ClickProxy(1000, v -> checkPwd(), null));
    }

    private void checkPwd() {
        // A blank field shows a prompt and sends nothing.
        if (StringUtils.isBlank(et_pwd.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入当前密码");
            return;
        }
        Map<String, String> params = new LinkedMap();
        params.put("password", et_pwd.getText().toString());
        RegisterRequestApi.checkCurrentPassword(UnificationUserManagementApp.getAppImp().getHeader(), params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse == null || !baseResponse.isVaild()) {
                    ToastUtil.showToast(mContext, baseResponse == null ? "网络异常" : baseResponse.getMessage());
                    return;
                }
                // This dialog is closed before the number dialog opens, so only one of the two is
                // on screen at a time.
                tipCloseAndReturn(null);
                EditTextDialog mobileDialog = new EditTextDialog(mContext, "请输入新手机号");
                mobileDialog.tipShow(new TipCallBack() {
                    @Override
                    public void tipCallBack(Object data) {
                        updateMobile(StringUtils.nullToString(data));
                    }
                });
            }
        });
    }

    /**
     * Runs only after the password check has passed; the callback below captures mobile.
     */
    private void updateMobile(final String mobile) {
        Map<String, String> params = new LinkedMap();
        params.put("mobile", mobile);
        RegisterRequestApi.updateUserMobile(UnificationUserManagementApp.getAppImp().getHeader(), params, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                if (baseResponse == null || !baseResponse.isVaild()) {
                    ToastUtil.showToast(mContext, baseResponse == null ? "网络异常" : baseResponse.getMessage());
                    return;
                }
                // The user is read back from the local store by the current user id and saved
                // again with only the mobile changed, so its other fields stay as stored.
                DbUserService<DbUser> userService = DbUserService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), DbUser.class);
                DbUser user = userService.getUser(UnificationUserManagementApp.getAppImp().getUserId());
                user.setUserMobile(mobile);
                userService.insertUser(user);
                // Setting the LiveData after the save lets observing screens show the new number.
                UserViewModel.getInstance().getUserLiveData().setValue(user);
                ToastUtil.showToast(mContext, "手机号已更换");
                // Posted last, after both the store and the LiveData already hold the new number.
                EventBus.getDefault().post(new EventBusObject("finish_activity"));
            }
        });
    }
}
