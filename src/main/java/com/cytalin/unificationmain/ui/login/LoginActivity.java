/*
 * Login screen that hosts a password login view and a validation-code login view, with one visible
 * at a time. The chosen mode is stored under "showValidateUi" and restored on the next launch. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy. Between those calls it
 * handles login results, WeChat authorization codes and completed registrations by delegating to
 * the password view.
 */
package com.cytalin.unificationmain.ui.login;

import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;
import com.cytalin.unificationmain.ui.view.LoginViewByPassword;
import com.cytalin.unificationmain.ui.view.LoginViewByValidateCode;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LoginActivity extends BaseActivity{
	
	/**
	 * Both view fields are filled by ViewBindUtil in onCreate.
	 */
	private LoginViewByPassword loginview_by_pwd;
	private LoginViewByValidateCode loginview_by_validatecode;

	@Override
	protected  void onCreate(Bundle bundle){
		setContentView(R.layout.login_layout);
		super.onCreate(bundle);
		// Must run before setListener, which dereferences both view fields.
		ViewBindUtil.bindViews(this, this.getWindow().getDecorView());
		setImmergeState(R.id.linear_bar, R.color.unification_resource_module_blue);
		EventBus.getDefault().register(this);
		setListener();
    }
	
	private void setListener(){
		//如果是登录,进行是登录界面设置通过验证码进行登录（由SharedPreferences保持操作）
    	if(ShareInfo.newInstance(this).getBoolean("showValidateUi")){
    		loginview_by_validatecode.setVisibility(View.VISIBLE);
    		loginview_by_pwd.setVisibility(View.GONE);
    	}else{
    		loginview_by_validatecode.setVisibility(View.GONE);
    		loginview_by_pwd.setVisibility(View.VISIBLE);
    	}
    	
		// Each switch also persists the new mode, so the next launch opens the same view.
		loginview_by_pwd.setChangeViewListener(new LoginViewByPassword.ChangeViewListener() {
			@Override
			public void onChangeView() {
				loginview_by_validatecode.setVisibility(View.VISIBLE);
				loginview_by_pwd.setVisibility(View.GONE);
				ShareInfo.newInstance(LoginActivity.this).put("showValidateUi", true);
			}
		});
		
		loginview_by_validatecode.setChangeViewListener(new LoginViewByValidateCode.ChangeViewListener() {
			@Override
			public void onChangeView() {
				loginview_by_pwd.setVisibility(View.VISIBLE);
				loginview_by_validatecode.setVisibility(View.GONE);
				ShareInfo.newInstance(LoginActivity.this).put("showValidateUi", false);
			}
		});

		// A code login's answer is stored and home opened as after a password login.
		loginview_by_validatecode.setLoginListener(loginview_by_pwd::saveLoginInfo);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread for every posted EventBusObject; the type string
	 * selects the branch.
	 */
	public void onEventMainThread(EventBusObject event) {
		if("login_api".equals(event.getType())) {
			Map<String,Object> callBackMap = (Map<String,Object>) event.getObject();
			
			// For the "MBXX01" app key, the password view is filled with the returned mobile and
			// password and logs in again via XTLogin; for other keys the callback map is saved
			// directly.
			if("MBXX01".equals(UnificationManagementAppImp.getAppImp().getCurrentAppKey())){
				String mobile = StringUtils.nullToString(callBackMap.get("mobile"));
				final String password = StringUtils.nullToString(callBackMap.get("password"));
				loginview_by_pwd.initAccountView(mobile, password);
				loginview_by_pwd.XTLogin(mobile,password);
			}else{
				loginview_by_pwd.saveLoginInfo(callBackMap);
			}
		}
		
		if("notification_wx_login".equals(event.getType())){
			String code = event.getMessage();
			// A WeChat login goes ahead only when both the stored integrateId and the received
			// code are non-blank; otherwise a toast reports failure.
			if(!StringUtils.isBlank(ShareInfo.newInstance(this).getString("integrateId")) && !StringUtils.isBlank(code)){
				loginview_by_pwd.saveWXInfo(ShareInfo.newInstance(this).getString("integrateId"), code);
			}else{
				ToastUtil.showToast(this, "无法使用微信登录");
			}
		}

		if("finish_regist_next_ui_activity_when_success".equals(event.getType())){
			// The event's message and data fill XTLogin's first and second arguments, the same
			// places as mobile and password above.
			loginview_by_pwd.XTLogin(event.getMessage(),event.getData());
		}
	}
}
