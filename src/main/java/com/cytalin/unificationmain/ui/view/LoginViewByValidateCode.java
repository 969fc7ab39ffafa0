/*
 * Logs a user in with a mobile number and a code sent by SMS. The constructor wires the send,
 * login and switch links to the two input fields, and each click reads the fields at that moment.
 * sendCode and codeLogin build an ordered parameter map and pass it, with the app's shared header,
 * to RegisterRequestApi. The result comes back in a callback: a failed result goes to showMessage
 * as a toast, and a successful login passes its data map to the login listener. Both listeners are
 * optional and must be set by the host before clicks are handled.
 */
package com.cytalin.unificationmain.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The login by mobile and a code sent by SMS; a link switches to the password login. A login hands
 * the server's login info to the login listener.
 */
public class LoginViewByValidateCode extends LinearLayout {
    private final EditText et_mobile;
    private final EditText et_code;
    private ChangeViewListener changeViewListener;
    private Consumer<Map<String, Object>> loginListener;

    public interface ChangeViewListener {
        void onChangeView();
    }

    public LoginViewByValidateCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this vertical
        // LinearLayout, so the findViewById calls that follow only work after this line.
        LayoutInflater.from(context).inflate(R.layout.login_view_by_validatecode, this, true);
        et_mobile = findViewById(R.id.et_code_mobile);
        et_code = findViewById(R.id.et_code);
        // The mobile and code are read at click time, not at construction, so each request carries
        // whatever the user has typed so far.
        findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode(et_mobile.getText().toString()));
        findViewById(R.id.tv_code_login).setOnClickListener(v -> codeLogin(et_mobile.getText().toString(), et_code.getText().toString()));
        findViewById(R.id.tv_change_to_pwd).setOnClickListener(v -> {
            if (changeViewListener != null) {
                changeViewListener.onChangeView();
            }
        });
    }

    public void setChangeViewListener(ChangeViewListener changeViewListener) {
        this.changeViewListener = changeViewListener;
    }

    public void setLoginListener(Consumer<Map<String, Object>> loginListener) {
        this.loginListener = loginListener;
    }

    /** Asks the server to send a login code to the mobile. */
    public void sendCode(String mobile) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        // On success nothing is shown, since the SMS itself is the feedback; a null result or one
        // where isVaild() is false is shown as a toast.
        RegisterRequestApi.sendLoginCode(UnificationManagementAppImp.getAppImp().getHeader(), params, result -> {
            if (result == null || !result.isVaild()) {
                showMessage(result);
            }
        });
    }

    public void codeLogin(String mobile, String code) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        RegisterRequestApi.codeLogin(UnificationManagementAppImp.getAppImp().getHeader(), params, result -> {
            // The listener is called only when all three checks pass. A result that is valid but
            // has null data falls to the else branch and shows the server's message, as a failure
            // does.
            if (result != null && result.isVaild() && result.getData() != null) {
                if (loginListener != null) {
                    loginListener.accept(result.getData());
                }
            } else {
                showMessage(result);
            }
        });
    }

    private void showMessage(BaseResponse<?, String> result) {
        // A null result means no server answer, so the fixed start_login_failed text is shown;
        // otherwise the server's message goes through StringUtils.nullToString.
        ToastUtil.showToast(getContext(), result == null ? getContext().getString(R.string.start_login_failed) : StringUtils.nullToString(result.getMessage()));
    }
}
