/*
 * Logs in by mobile and password or by a WeChat code, then stores the session and opens home. Both
 * logins send their parameters with the app's request headers and share one response handler. On
 * success that handler calls saveLoginInfo, and on failure it shows a toast. saveLoginInfo writes
 * the login to shared preferences and the user database, starts HomeActivity and finishes the host
 * activity when there is one.
 */
package com.cytalin.unificationmain.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The login by mobile and password; a link switches to the code login. A login stores the
 * server's login info and opens home.
 */
public class LoginViewByPassword extends LinearLayout {
    private final EditText et_mobile;
    private final EditText et_password;
    private ChangeViewListener changeViewListener;

    public interface ChangeViewListener {
        void onChangeView();
    }

    public LoginViewByPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is set before inflating so the inflated children stack downward.
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the layout's children are added directly to this view.
        LayoutInflater.from(context).inflate(R.layout.login_view_by_password, this, true);
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        // Reads both fields at the moment of the tap, so any text set earlier through
        // initAccountView is what gets sent.
        findViewById(R.id.tv_login).setOnClickListener(v -> XTLogin(et_mobile.getText().toString(), et_password.getText().toString()));
        // With no listener set, the switch link does nothing.
        findViewById(R.id.tv_change_to_code).setOnClickListener(v -> {
            if (changeViewListener != null) {
                changeViewListener.onChangeView();
            }
        });
    }

    public void setChangeViewListener(ChangeViewListener changeViewListener) {
        this.changeViewListener = changeViewListener;
    }

    /**
     * Only fills the fields; the login itself starts when the user taps the login button.
     */
    public void initAccountView(String mobile, String password) {
        et_mobile.setText(mobile);
        et_password.setText(password);
    }

    public void XTLogin(String mobile, String password) {
        // Both fields are required; if either is blank a toast is shown and no request is sent.
        if (StringUtils.isBlank(mobile) || StringUtils.isBlank(password)) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.start_login_empty));
            return;
        }
        // Parameters go out in insertion order, mobile and then password.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        RegisterRequestApi.login(UnificationManagementAppImp.getAppImp().getHeader(), params, loginListener());
    }

    /** WeChat login with the code WeChat gave the app. */
    public void saveWXInfo(String integrateId, String code) {
        // Sent with the same headers and the same response handling as the password login.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("integrateId", integrateId);
        params.put("code", code);
        RegisterRequestApi.wxLogin(UnificationManagementAppImp.getAppImp().getHeader(), params, loginListener());
    }

    /**
     * One handler for both login types, so success and failure behave the same way.
     */
    private RequestListener<BaseResponse<Map<String, Object>, String>> loginListener() {
        return result -> {
            // A valid response with no data counts as a failure.
            if (result != null && result.isVaild() && result.getData() != null) {
                saveLoginInfo(result.getData());
            } else {
                // A null result shows the generic failure string; otherwise the server's own
                // message is shown.
                ToastUtil.showToast(getContext(), result == null ? getContext().getString(R.string.start_login_failed) : StringUtils.nullToString(result.getMessage()));
            }
        };
    }

    /** Stores the login info (the server's answer) and the user, then opens home. */
    public void saveLoginInfo(Map<String, Object> info) {
        ShareInfo shareInfo = ShareInfo.newInstance(getContext());
        // The same userId string goes to both the preferences and the database row, so the two
        // always agree.
        String userId = StringUtils.nullToString(info.get("userId"));
        shareInfo.put("islogin", true);
        shareInfo.put("userId", userId);
        shareInfo.put("token", StringUtils.nullToString(info.get("token")));
        // The full server answer is kept as JSON under "login_token_info" in addition to the
        // separate keys.
        shareInfo.put("login_token_info", new Gson().toJson(info));
        DbUser dbUser = new DbUser();
        dbUser.setUserId(userId);
        dbUser.setUserName(StringUtils.nullToString(info.get("loginName")));
        dbUser.setUserRealName(StringUtils.nullToString(info.get("realName")));
        dbUser.setUserMobile(StringUtils.nullToString(info.get("mobile")));
        dbUser.setAccountId(StringUtils.nullToString(info.get("imAccountId")));
        DbUserService.getInstance(getContext(), DbUser.class).insertUser(dbUser);
        // Home is opened by name through StartActivityTools.
        getContext().startActivity(StartActivityTools.getActivityIntent(getContext(), "HomeActivity"));
        // Only an Activity host is finished, so pressing back from home does not return to this
        // login screen.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
