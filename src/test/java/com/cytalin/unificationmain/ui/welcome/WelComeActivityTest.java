/*
 * Drives the welcome, login and H5 start flows end to end under Robolectric against a
 * StandInServer on 127.0.0.1. Each test builds real activities from the intents StartActivityTools
 * gives, clicks their views, and follows the intent each screen starts through
 * InitActivityTest.next. The first test checks that the agreement dialog leads to login and that
 * switching login modes flips both views and the stored showValidateUi flag. The second signs in
 * with a sent code. The third signs in by password, starts the welcome screen again so it unpacks
 * H5 packages, then opens a page and reads the unpacked files from disk.
 */
package com.cytalin.unificationmain.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationappmodule.ui.htmlapp.activity.MyWebViewActivity;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.login.LoginActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeThenLoginScreenSwitchesViews() throws Exception {
        StandInServer.start();
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class, StartActivityTools.getActivityIntent(app, "WelComeActivity")).setup().get();
        // No isAgree is stored before this test, so setup must have left the agreement dialog as
        // the latest one; tapping tv_agree is what lets the welcome screen start login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent intent = InitActivityTest.next(welcome);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View pwd = login.findViewById(R.id.loginview_by_pwd);
        View code = login.findViewById(R.id.loginview_by_validatecode);
        assertEquals(View.GONE, code.getVisibility());
        login.findViewById(R.id.tv_change_to_code).performClick();
        assertTrue(code.getVisibility() == View.VISIBLE && pwd.getVisibility() == View.GONE);
        // ShareInfo keeps the chosen mode, so the flag is true after switching to code and false
        // after switching back.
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
        // Polls until the StandInServer holds a start_login_codes row for the number, so a code
        // exists before the first login attempt.
        InitActivityTest.waitFor(() -> server.state.find("start_login_codes", "mobile", "13800000001") != null);
        code.findViewById(R.id.tv_code_login).performClick();
        // The et_code field is still empty here, so this attempt is expected to fail with the
        // "wrong code" toast before the real code is typed.
        InitActivityTest.waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) code.findViewById(R.id.et_code)).setText(String.valueOf(server.state.find("start_login_codes", "mobile", "13800000001").get("code")));
        code.findViewById(R.id.tv_code_login).performClick();
        // Only the code stored for this mobile signs in: the home intent, the saved userId u1 and
        // the finishing login screen all follow from the second click.
        assertEquals(HomeActivity.class.getName(), InitActivityTest.next(login).getComponent().getClassName());
        assertEquals("u1", ShareInfo.newInstance(app).getString("userId"));
        assertTrue(login.isFinishing());
        // Resets the StandInServer's rows so the code and session made here do not leak into later
        // tests.
        server.reset();
    }

    @Test
    public void signedInStartUnpacksH5PackagesWhosePagesOpen() throws Exception {
        StandInServer server = StandInServer.start();
        // Adds a file under a folder with a non-ASCII name to the componentMobile package, so the
        // final check proves unpacking keeps such paths.
        server.state.files.put("h5-componentMobile-1/图片/说明.txt", "in a folder named in Chinese");
        StartApp.bindFileDownloader(app);
        // With isAgree already set, the welcome screen goes straight to login, which is why its
        // next intent is used without touching a dialog.
        ShareInfo.newInstance(app).put("isAgree", "agree");
        Activity first = Robolectric.buildActivity(WelComeActivity.class, StartActivityTools.getActivityIntent(app, "WelComeActivity")).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class, InitActivityTest.next(first)).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // Takes the intent the login screen started, so the wait below only ends on what the new
        // welcome screen starts.
        InitActivityTest.next(login);

        // Started again signed in, the start screen downloads and unpacks the stand-in's H5 packages, then opens home.
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class, StartActivityTools.getActivityIntent(app, "WelComeActivity")).setup().get();
        // Waits up to 300 rounds of a 20 ms sleep plus 20 ms of main-looper time, about 6 seconds
        // of real time. It stops as soon as any activity is queued, which should be home once the
        // downloads are unpacked.
        for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // FileDownloader hands its news to the main thread 10 ms apart
        }
        assertEquals(HomeActivity.class.getName(), InitActivityTest.next(welcome).getComponent().getClassName());
        Intent page = StartActivityTools.getActivityIntent(app, "MyWebViewActivity").putExtra("url", "http://127.0.0.1:" + StandInServer.PORT + "/h5/app");
        Activity web = Robolectric.buildActivity(MyWebViewActivity.class, page).setup().get();
        ((BridgeWebView) ((ViewGroup) web.findViewById(com.cytalin.unificationappmodule.R.id.linear_webview)).getChildAt(0)).fromPage("goToNativePage", "{\"type\":\"5\"}");
        String url = InitActivityTest.next(web).getStringExtra("url");
        assertTrue(url, url.endsWith("/index.html#/setUpOrgan"));
        File file = new File(url.substring("file://".length(), url.indexOf('#')));
        // The file on disk must match the StandInServer's h5-pitayaMobile-1/index.html byte for
        // byte, once decoded as UTF-8.
        assertEquals(server.state.files.get("h5-pitayaMobile-1/index.html"), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        File inFolder = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/componentMobile/h5-componentMobile-1/图片/说明.txt");
        assertEquals("in a folder named in Chinese", new String(Files.readAllBytes(inFolder.toPath()), StandardCharsets.UTF_8));
    }
}
