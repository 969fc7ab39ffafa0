package com.cytalin.unificationmain.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeThenLoginScreenSwitchesViews() throws Exception {
        StandInServer.start();
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class, StartActivityTools.getActivityIntent(app, "WelComeActivity")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent intent = InitActivityTest.next(welcome);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View pwd = login.findViewById(R.id.loginview_by_pwd);
        View code = login.findViewById(R.id.loginview_by_validatecode);
        assertEquals(View.GONE, code.getVisibility());
        login.findViewById(R.id.tv_change_to_code).performClick();
        assertTrue(code.getVisibility() == View.VISIBLE && pwd.getVisibility() == View.GONE);
        assertTrue(ShareInfo.newInstance(app).getBoolean("showValidateUi"));
        login.findViewById(R.id.tv_change_to_pwd).performClick();
        assertTrue(pwd.getVisibility() == View.VISIBLE && code.getVisibility() == View.GONE);
        assertEquals(false, ShareInfo.newInstance(app).getBoolean("showValidateUi"));
    }

    @Test
    public void codeLoginSignsInWithTheSentCodeOnly() throws Exception {
        StandInServer server = StandInServer.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class, StartActivityTools.getActivityIntent(app, "LoginActivity")).setup().get();
        login.findViewById(R.id.tv_change_to_code).performClick();
        View code = login.findViewById(R.id.loginview_by_validatecode);
        ((EditText) code.findViewById(R.id.et_code_mobile)).setText("13800000001");
        code.findViewById(R.id.tv_send_code).performClick();
        InitActivityTest.waitFor(() -> server.state.find("start_login_codes", "mobile", "13800000001") != null);
        code.findViewById(R.id.tv_code_login).performClick();
        InitActivityTest.waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) code.findViewById(R.id.et_code)).setText(String.valueOf(server.state.find("start_login_codes", "mobile", "13800000001").get("code")));
        code.findViewById(R.id.tv_code_login).performClick();
        assertEquals(HomeActivity.class.getName(), InitActivityTest.next(login).getComponent().getClassName());
        assertEquals("u1", ShareInfo.newInstance(app).getString("userId"));
        assertTrue(login.isFinishing());
        server.reset();
    }
}
