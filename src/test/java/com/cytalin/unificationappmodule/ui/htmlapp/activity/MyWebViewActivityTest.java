/*
 * Drives the H5 screen MyWebViewActivity and CommonWebViewDialog the way a loaded page would, by
 * calling JS bridge handlers on the BridgeWebView through fromPage. The tests read native replies
 * from its toPage list and the native screens it starts from the application's started intents.
 * Screens are opened either as InitActivity opens the login page, or directly with a URL, an
 * action-bar flag and a login JSON. Some tests first run InitActivityTest's sign-in and start so
 * the local H5 packages exist. The server's tables are cleared after each test.
 */
package com.cytalin.unificationappmodule.ui.htmlapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.commonunification.dialog.CommonWebViewDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.SelectDateDialog;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationmain.ui.welcome.InitActivity;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The H5 screens, driven as their pages drive them: through the JS bridge's handlers. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {
    /**
     * u1's login with identity id1 and the gateway at the server's local port, passed to the
     * screens as loginTokenInfo.
     */
    private static final String LOGIN = "{\"token\":\"tok-u1\",\"userId\":\"u1\",\"identityId\":\"id1\",\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandInServer.start();

    @After
    public void reset() {
        server.reset();
    }

    /**
     * Polls for up to 300 rounds of a 20 ms sleep plus a main-looper drain, about 6 s, before
     * failing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(held);
    }

    /**
     * Reads started intents from the application's shadow, so it sees starts made both through an
     * activity and through the application context. Each intent it returns is removed from the
     * queue.
     */
    private Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Intents with no component, such as the dial intent, are named by their action. Either name
     * is cut to what follows its last dot, so "android.intent.action.DIAL" gives "DIAL".
     */
    private static String name(Intent intent) {
        String name = intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The H5 login screen, opened the way InitActivity opens it when no user is logged in. */
    private MyWebViewActivity openLogin() throws InterruptedException {
        // With the agreement stored and no user logged in, InitActivity starts the login page.
        // That started intent is then built as a real screen.
        ShareInfo.newInstance(app).put("isAgree", "agree");
        Robolectric.buildActivity(InitActivity.class, StartActivityTools.getActivityIntent(app, "InitActivity")).setup();
        return Robolectric.buildActivity(MyWebViewActivity.class, next()).setup().get();
    }

    private MyWebViewActivity open(String url, String bar, String loginTokenInfo) {
        // showNativeActionbar "1" shows the native bar, as the first test checks. tokenFlag "1" is
        // always set here.
        Intent intent = StartActivityTools.getActivityIntent(app, "MyWebViewActivity").putExtra("url", url)
                .putExtra("showNativeActionbar", bar).putExtra("tokenFlag", "1").putExtra("loginTokenInfo", loginTokenInfo);
        return Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
    }

    /** The local H5 packages, which the program's start downloads and unpacks once the user signed in. */
    private void h5Packages() throws Exception {
        // Signs in and runs the signed-in start, which downloads and unpacks the local H5 packages
        // that getH5LocalUrl and the local-URL handlers need.
        InitActivityTest.signIn(app);
        InitActivityTest.signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
    }

    private static BridgeWebView webView(Activity activity) {
        // The web view is the first child of linear_webview.
        return (BridgeWebView) ((ViewGroup) activity.findViewById(R.id.linear_webview)).getChildAt(0);
    }

    /** The page calls handler with data; the native screen opened by name is returned. */
    private Intent opens(Activity activity, String handler, String data) throws InterruptedException {
        // If no screen starts within waitFor's limit, the failure is rethrown with the handler and
        // data, so a failing case in a table is named.
        webView(activity).fromPage(handler, data);
        try {
            return next();
        } catch (AssertionError e) {
            throw new AssertionError(handler + " " + data);
        }
    }

    /** The page calls handler with data; native's answer through the callback is returned. */
    private static Object answer(Activity activity, String handler, String data) throws InterruptedException {
        BridgeWebView web = webView(activity);
        // Counts the replies already sent and waits for a new one. It parses the newest reply as
        // JSON and returns its responseData, which for some handlers is itself a JSON string.
        int sent = web.toPage.size();
        web.fromPage(handler, data);
        waitFor(() -> web.toPage.size() > sent);
        return new Gson().fromJson(web.toPage.get(web.toPage.size() - 1), Map.class).get("responseData");
    }

    @Test
    public void loadsTheAddressWithOrWithoutActionBar() throws Exception {
        MyWebViewActivity login = openLogin();
        // With no user logged in, the login page is the server's /h5 address, shown without a
        // native action bar.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5", webView(login).getUrl());
        assertEquals(View.GONE, login.findViewById(R.id.linear_actionbar).getVisibility());

        h5Packages();
        // The address points into the unpacked pitayaMobile package.
        String local = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
        MyWebViewActivity web = open(local, "1", LOGIN);
        assertEquals(local, webView(web).getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.linear_actionbar).getVisibility());

        for (boolean bar : new boolean[]{true, false}) {
            // The dialog is tried with and without its own action bar; the last argument alone
            // decides whether linear_dialog_actionbar is shown.
            CommonWebViewDialog dialog = new CommonWebViewDialog(web, "http://127.0.0.1:" + StandInServer.PORT + "/h5/card", ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM, bar);
            dialog.tipShow();
            assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/card", ((BridgeWebView) dialog.findViewById(R.id.apply_card_info)).getUrl());
            assertEquals(bar ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.linear_dialog_actionbar).getVisibility());
        }
    }

    @Test
    public void handlersAnswerThePage() throws Exception {
        MyWebViewActivity web = open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", LOGIN);
        // userInfo answers with a JSON string that is parsed again; the login inside it carries
        // the token from LOGIN.
        Map<?, ?> info = new Gson().fromJson((String) answer(web, "userInfo", ""), Map.class);
        assertEquals("3", info.get("deviceType"));
        assertEquals("tok-u1", ((Map<?, ?>) info.get("loginInfo")).get("token"));

        // setStorage stores the value under "draft"; getStorage then answers with that value
        // serialized back to JSON.
        webView(web).fromPage("myNativeCustomKey", "{\"type\":\"setStorage\",\"key\":\"draft\",\"value\":{\"title\":\"Plan\"}}");
        assertEquals("{\"title\":\"Plan\"}", answer(web, "myNativeCustomKey", "{\"type\":\"getStorage\",\"key\":\"draft\"}"));
        assertEquals("", answer(web, "reload", "{\"type\":\"page\"}"));

        webView(web).fromPage("openDatePicker", "{\"type\":\"0\",\"title\":\"Start\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDateDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        int sent = webView(web).toPage.size();
        picker.findViewById(R.id.tv_date_ok).performClick();
        waitFor(() -> webView(web).toPage.size() > sent);
        // The first reply after the click carries the picked time in a yyyy-MM-ddTHH:mm:00 form,
        // with seconds always zero.
        assertTrue(webView(web).toPage.get(sent).matches(".*\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:00.*"));

        for (String quiet : new String[]{"alertMsg", "successLoadPageMethod", "didFinishLoad", "setExpandStyle"}) {
            // These handlers send no reply. The size check below allows only the date reply since
            // sent, and recordMethod too must send none, only asking for RECORD_AUDIO.
            webView(web).fromPage(quiet, "{\"type\":\"1\"}");
        }
        webView(web).fromPage("recordMethod", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent + 1, webView(web).toPage.size());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);

        webView(web).fromPage("downLoadPageMethod", "{\"fileName\":\"plan.png\",\"linkStr\":\"http://127.0.0.1:" + StandInServer.PORT + "/plan.png\"}");
        // A png link is shown in a picture dialog rather than downloaded.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PictureShowDialog);
        // A file of another kind is downloaded, then opens in an app of the phone.
        start.StartApp.bindFileDownloader(RuntimeEnvironment.getApplication());
        start.StartApp.forgetFileProviderRoots();
        // Drains every start already queued on the screen, so the loop below sees only the start
        // caused by the zip.
        while (shadowOf(web).getNextStartedActivity() != null) {
        }
        webView(web).fromPage("openFileOrPicture", "{\"type\":\"1\",\"fileName\":\"notes.zip\",\"linkStr\":\"http://127.0.0.1:" + StandInServer.PORT + "/storage/unauth/download/apk-1\"}");
        // Up to 250 rounds: sleep 20 ms for the download, then advance the looper clock by 20 ms.
        for (int i = 0; i < 250 && shadowOf(web).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The downloaded zip is handed to a viewer through a content URI ending in
        // /download/notes.zip.
        assertTrue(opened.getData().toString(), opened.getData().toString().matches("content://.*/download/notes.zip"));

        // After backManager with optType add, the back key is passed to the page as a reply with
        // responseData "1" instead of closing the screen.
        webView(web).fromPage("myNativeCustomKey", "{\"type\":\"backManager\",\"optType\":\"add\"}");
        shadowOf(Looper.getMainLooper()).idle();
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(webView(web).toPage.get(webView(web).toPage.size() - 1).contains("\"responseData\":\"1\""));
        // The page's own back handler finishes the screen.
        webView(web).fromPage("back", "");
        waitFor(web::isFinishing);
    }

    @Test
    public void handlersOpenNativeScreensByName() throws Exception {
        h5Packages();
        MyWebViewActivity web = open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", LOGIN);
        // Type 1 with a mobile number opens the dialer, checked by action since the intent has no
        // component.
        assertEquals("android.intent.action.DIAL", opens(web, "goToNativePage", "{\"type\":\"1\",\"mobile\":\"13800000001\"}").getAction());
        // Each row is a handler, its data and the simple name of the screen it must start; the
        // handler is the assertion message.
        String[][] cases = {
                {"goToNativePage", "{\"type\":\"9\"}", "RegistUserActivity"},
                {"goToNativePage", "{\"type\":\"17\"}", "GroupListActivity"},
                {"goToNativePage", "{\"type\":\"19\"}", "CaptureActivity"},
                {"goToNativePage", "{\"type\":\"5\"}", "MyWebViewActivity"},
                {"chatWithNativeKey", "{\"businessId\":\"b1\"}", "CardChatRecordListActivity"},
                {"jumpAttendApplicationNativeKey", "{\"definitionCode\":\"qingjia\",\"definitionId\":\"98\"}", "ApprovalLeave_Activity"},
                {"jumpOrganization", "{\"type\":\"0\",\"fromUserIdFlag\":\"1\",\"selectList\":[]}", "PickUserListActivity"},
                {"gonextcontain", "{\"loadType\":\"1\",\"targetType\":\"3\"}", "BoardMainActivity"},
                {"openFileOrPicture", "{\"type\":\"2\",\"fileUrl\":\"#/list\",\"title\":\"Memo\"}", "MyWebViewActivity"},
                {"createBusinessTaskWithNativeKey", "{\"businessId\":\"b1\",\"title\":\"Report\"}", "MyWebViewActivity"},
                {"myNativeCustomKey", "{\"type\":\"openLinkWithoutNativeHead\",\"path\":\"http://127.0.0.1:" + StandInServer.PORT + "/h5/x\"}", "MyWebViewActivity"},
                {"jumpChatPageMethod", "{\"sessionType\":\"6\",\"userSessionId\":\"s1\",\"sessionName\":\"Notices\"}", "AnnouncementListActivity"},
        };
        for (String[] c : cases) {
            // opens() removes each intent, so every row sees only its own start.
            assertEquals(c[0], c[2], name(opens(web, c[0], c[1])));
        }
        Intent task = opens(web, "createBusinessTaskWithNativeKey", "{\"businessId\":\"b1\",\"title\":\"Report\"}");
        // A business task opens the web screen on the task-creation route.
        assertTrue(task.getStringExtra("url").contains("#/task/taskCreate"));
        Intent link = opens(web, "gonextcontain", "{\"loadType\":\"1\",\"targetType\":\"0\",\"localKey\":\"pitayaMobile\",\"localUrl\":\"index.html#/x\",\"targetJumpUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "/h5/x\"}");
        // When targetJumpUrl is given it is the URL opened, rather than the local package path.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/x", link.getStringExtra("url"));
        Intent root = opens(web, "gonextcontain", "{\"loadType\":\"1\",\"targetType\":\"8\"}");
        assertEquals("InitActivity", name(root));
        // targetType 8 goes back to InitActivity with from set to from_login.
        assertEquals("from_login", root.getStringExtra("from"));
    }

    @Test
    public void aPageAskingForTheCameraGetsItWhenNoExtraSaysOtherwise() {
        MyWebViewActivity web = open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", LOGIN);
        String[] granted = new String[1];
        // A minimal request for video capture from the loaded page's origin; grant records the
        // first granted resource and deny does nothing.
        webView(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(webView(web).getUrl()); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = resources[0]; }
            public void deny() { }
        });
        // With no extra saying otherwise, the camera request is granted as asked.
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0]);
    }

    @Test
    public void aGrantedLocationReachesThePage() throws Exception {
        // The location is read through the standin.location property; the finally clears it so
        // later tests do not see it.
        System.setProperty("standin.location", "39.9902,116.3101");
        try {
            MyWebViewActivity web = open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", LOGIN);
            webView(web).fromPage("myNativeCustomKey", "{\"type\":\"getLocation\"}");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
            // Grants the asked permissions in the shadow application, then reports the result to
            // the screen as the system would.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            int sent = webView(web).toPage.size();
            web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            waitFor(() -> webView(web).toPage.size() > sent);
            // The first reply after the grant carries the latitude from the property.
            assertTrue(webView(web).toPage.get(sent).contains("39.9902"));
        } finally {
            System.clearProperty("standin.location");
        }
    }

    @Test
    public void handlersCallTheStandIn() throws Exception {
        h5Packages();
        MyWebViewActivity web = open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", LOGIN);
        // goTaskDetail opens the web screen on taskDetail with the task id as query.
        assertTrue(opens(web, "goTaskDetail", "{\"taskId\":\"task1\"}").getStringExtra("url").endsWith("taskDetail?taskId=task1"));
        // Type 12 with componentType 5 opens the app's URL as the server lists it.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/app1",
                opens(web, "goToNativePage", "{\"type\":\"12\",\"params\":{\"componentType\":\"5\",\"componentId\":\"app1\"}}").getStringExtra("url"));
        // A business of another identity, which the server won't switch to, opens under this login.
        assertEquals("BoardDetailActivity", name(opens(web, "goToNativePage", "{\"type\":\"12\",\"params\":{\"componentType\":\"3\",\"componentId\":\"b1\",\"identityId\":\"id-gone\"}}")));
        // A join link gets the current enterprise id appended to targetJumpUrl.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/join?enterpriseId=e1", opens(web, "gonextcontain",
                "{\"loadType\":\"2\",\"loadPath\":\"xiaoyou_worker_join\",\"params\":{\"userType\":\"2\"},\"targetJumpUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "/h5/join\"}").getStringExtra("url"));
    }

    @Test
    public void h5LoginStoresTheUserAndGoesHomeThroughInit() throws Exception {
        MyWebViewActivity login = openLogin();
        String item = "{\"userId\":\"u1\",\"token\":\"tok-u1\",\"loginName\":\"zhangsan\",\"realName\":\"Zhang San\",\"identityId\":\"id1\","
                + "\"enterpriseId\":\"e1\",\"enterpriseName\":\"Example Trading Co\",\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}";
        // Storing the user under h5UserInfoKeyStr logs in natively: it writes the DbUser row and
        // the login_token_info JSON, and answers with an empty string.
        assertEquals("", answer(login, "myNativeCustomKey", "{\"type\":\"setStorage\",\"key\":\"h5UserInfoKeyStr\",\"value\":" + item + "}"));
        assertEquals("Zhang San", DbUserService.getInstance(app, DbUser.class).getUser("u1").getUserRealName());
        assertTrue(ShareInfo.newInstance(app).getString("login_token_info").contains("\"token\":\"tok-u1\""));

        // goRootEnter starts InitActivity with from_login and finishes the login page. Running
        // that start signed in leads to HomeActivity.
        Intent init = opens(login, "myNativeCustomKey", "{\"type\":\"goRootEnter\",\"item\":" + item + "}");
        assertEquals("from_login", init.getStringExtra("from"));
        assertTrue(login.isFinishing());
        assertEquals("HomeActivity", name(InitActivityTest.signedInStart(app, init)));
    }

    /** The page of the user signed in with the app's password login, with the login info it stored. */
    private MyWebViewActivity signedInPage() throws Exception {
        // Uses the login_token_info that the sign-in stored, so handlers see a login the server
        // issued rather than LOGIN.
        InitActivityTest.signIn(app);
        return open("http://127.0.0.1:" + StandInServer.PORT + "/h5/app", "0", ShareInfo.newInstance(app).getString("login_token_info"));
    }

    @Test
    public void goToNativePage23OpensTheCompanyAsItsGuest() throws Exception {
        // Type 23 opens e2's guest home under a login for e2. Its currentActivityIdentityId names
        // a start_identities row flagged guest on the server.
        Intent guest = opens(signedInPage(), "goToNativePage", "{\"type\":\"23\",\"enterpriseId\":\"e2\"}");
        assertEquals("GuestCompanyMainActivity", name(guest));
        assertTrue(guest.getStringExtra("loginTokenInfo").contains("\"enterpriseId\":\"e2\""));
        assertEquals(true, server.state.find("start_identities", "identityId", guest.getStringExtra("currentActivityIdentityId")).get("guest"));
    }

    @Test
    public void innerChangeEnterpriseForGuestHandsThePageTheGuestLogin() throws Exception {
        // The handler answers with an empty string and stores the guest login in
        // contact_token_info, not login_token_info.
        assertEquals("", answer(signedInPage(), "myNativeCustomKey", "{\"type\":\"innerChangeEnterpriseForGuest\",\"enterpriseId\":\"e2\"}"));
        Map<?, ?> guest = new Gson().fromJson(ShareInfo.newInstance(app).getString("contact_token_info"), Map.class);
        assertEquals("e2", guest.get("enterpriseId"));
        assertEquals(true, server.state.find("start_identities", "identityId", guest.get("identityId")).get("guest"));
    }

    @Test
    public void jumpOrganizationTicksThePagesPeopleOfTheCompanyAndHandsThemBack() throws Exception {
        MyWebViewActivity web = signedInPage();
        // "cards-u2" is passed as already selected. Confirming the picker without changes hands
        // the list back to the page.
        Intent pick = opens(web, "jumpOrganization", "{\"type\":\"0\",\"fromUserIdFlag\":\"1\",\"selectList\":[\"cards-u2\"]}");
        int sent = webView(web).toPage.size();
        Robolectric.buildActivity(PickUserListActivity.class, pick).setup().get().findViewById(R.id.btn_pick_confirm).performClick();
        waitFor(() -> webView(web).toPage.size() > sent);
        // The reply's responseData is a JSON string holding the picked people; each must have a
        // name, and cards-u2 must be among them.
        List<Map<String, String>> people = new Gson().fromJson((String) new Gson().fromJson(webView(web).toPage.get(sent), Map.class).get("responseData"), List.class);
        assertTrue(people.stream().anyMatch(p -> "钱二".equals(p.get("name")) && "cards-u2".equals(p.get("userId"))));
        assertTrue(people.stream().allMatch(p -> p.get("name") != null));
    }
}
