/*
 * Drives the settings screens reached from the "mine" menu under Robolectric, against the local
 * StandInServer, as user u1. Before each test, login() writes u1's login into ShareInfo and u1's
 * row into the local user table. Each test opens screens through open(), clicks views and waits on
 * asynchronous results with waitFor. It then checks the views, ShareInfo, the server's tables and
 * the local database. After each test, reset() destroys every opened screen and clears the
 * server's state so nothing carries into the next test.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.commonunification.dialog.AppVersionCheckDialog;
import com.cytalin.commonunification.dialog.EditTextDialog;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.ui.setting.dialog.CheckCurrentPwdDailog;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.RaeSeekBar;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The settings screens of the "mine" tab, logged in as the stand-in's user u1. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Robolectric's application for the running test; ShareInfo, DbUserService and the screen
     * intents are all built from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started or reached when each test instance is created; reset() clears its tables after the
     * test, so rows a test changes (a release version, a mobile number) do not leak into the next
     * one.
     */
    private final StandInServer server = StandInServer.start();
    /**
     * Controllers of every screen opened through open(), kept so reset() can destroy them after
     * the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Makes u1 the logged-in user for every test: the login flag, user id and token JSON go into
     * ShareInfo, and a DbUser row with mobile 13800000001 goes into the local database, which the
     * account test later reads back as the current number.
     */
    @Before
    public void login() {
        ShareInfo shareInfo = ShareInfo.newInstance(app);
        shareInfo.put("islogin", true);
        shareInfo.put("userId", "u1");
        shareInfo.put("login_token_info", "{\"token\":\"tok-u1\"}");
        DbUser user = new DbUser();
        user.setUserId("u1");
        user.setUserMobile("13800000001");
        DbUserService.getInstance(app, DbUser.class).insertUser(user);
    }

    @After
    public void reset() {
        // Destroys the screens first, then empties the server's tables.
        opened.forEach(ActivityController::destroy);
        server.reset();
    }

    /**
     * Polls a condition for up to 300 rounds. Each round sleeps 20 ms, so background threads such
     * as HTTP calls can progress, then drains the main looper so their posted callbacks run. That
     * is about 6 s of sleeping before the assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        // The condition is evaluated before each round and its result is kept in held, so a
        // condition already true returns without sleeping.
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(held);
    }

    /**
     * Builds the screen from the app's own intent for its simple class name and runs it through
     * setup(), i.e. created, started and resumed. The controller is recorded for reset().
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, StartActivityTools.getActivityIntent(app, type.getSimpleName())).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Reads the text of a view by id; the id must name a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myMenuShowsTheStandInUserAndOpensEachSettingsScreen() throws Exception {
        // The identity switch loads u1's profile from the server into the local database
        // asynchronously. The wait polls the database until the real name arrives, so the menu
        // opened next reads it when it is created.
        UserInfoUtils.switchUserIdentity("id1", result -> { });
        waitFor(() -> "Zhang San".equals(DbUserService.getInstance(app, DbUser.class).getUser("u1").getUserRealName()));
        MyMenuActivity menu = open(MyMenuActivity.class);
        assertEquals("Zhang San", text(menu, R.id.tv_name));
        assertEquals("Example Trading Co", text(menu, R.id.tv_organ));
        // rows and screens are paired by index: clicking rows[i] must start screens[i].
        // getNextStartedActivity removes the intent it returns, so each iteration only sees the
        // start caused by its own click.
        int[] rows = {R.id.linear_user_info, R.id.linear_systemset, R.id.linear_app_cache, R.id.linear_about};
        Class<?>[] screens = {AccountCurrentMobileActivity.class, ChangeFontSizeActivity.class, CacheManagementActivity.class, AboutAppInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsVersionAndLogoAndOffersNewerVersion() throws Exception {
        AboutAppInfoActivity about = open(AboutAppInfoActivity.class);
        // The version label and logo are set while the screen is set up, so no wait is needed.
        assertEquals("Version 1.0", text(about, R.id.tv_app_current_ver));
        assertEquals(R.drawable.app_icon_default, shadowOf(((android.widget.ImageView) about.findViewById(R.id.iv_app_logo)).getDrawable()).getCreatedFromResId());

        about.findViewById(R.id.newtitleview_about_check_version).performClick();
        // The server's release version first matches the app's, so the check only shows a toast.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raises the release version of the UNIFICATION row in start_app_versions to 2.0, so the
        // next check finds a newer version.
        server.state.find("start_app_versions", "appKey", "UNIFICATION").put("releaseVersion", "2.0");
        // Advances the main looper's clock by 2 s before the second click on the same view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        about.findViewById(R.id.newtitleview_about_check_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppVersionCheckDialog);
    }

    @Test
    public void cacheShowsSizesAndClearsEach() throws Exception {
        // imgCache and voice hold 1024 bytes each, 2048 bytes together, and the line at 148 checks
        // that the chat clear deletes them. The download file also holds 2048 bytes, so each size
        // reads "2.0KB".
        String root = FileDownloadUtils.getDefaultSaveRootPath();
        write(root + "/imgCache/a.jpg", 1024);
        write(root + "/voice/b.amr", 1024);
        write(root + "/download/c.pdf", 2048);
        // u2 logged in on this device before and met u4; u1 (logged in now) has met u3.
        for (String[] login : new String[][]{{"u2", "u2"}, {"u2", "u4"}, {"u1", "u3"}}) {
            // The current userId is set before each insert, and the last pair leaves u1 as the
            // current user, which the screen must keep.
            ShareInfo.newInstance(app).put("userId", login[0]);
            DbUser met = new DbUser();
            met.setUserId(login[1]);
            DbUserService.getInstance(app, DbUser.class).insertUser(met);
        }
        CacheManagementActivity cache = open(CacheManagementActivity.class);
        // Both sizes are computed in the background; the wait needs both labels filled.
        waitFor(() -> "2.0KB".equals(text(cache, R.id.tv_chat_data_size)) && "2.0KB".equals(text(cache, R.id.tv_cache_data_size)));

        cache.findViewById(R.id.tv_cache_clear).performClick();
        // The clear asks for confirmation in a dialog; linear_determine is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick();
        waitFor(() -> "0B".equals(text(cache, R.id.tv_cache_data_size)));

        cache.findViewById(R.id.tv_chat_data_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick();
        waitFor(() -> "0B".equals(text(cache, R.id.tv_chat_data_size)));
        assertTrue(!new File(root + "/imgCache/a.jpg").exists() && !new File(root + "/voice/b.amr").exists());
        // Only u1's contacts go: u1 and the other login with its contact stay.
        DbUserService<DbUser> users = DbUserService.getInstance(app, DbUser.class);
        // Arrays.asList accepts the null expected for u3, the only row the chat clear removes.
        assertEquals(Arrays.asList(null, "u1", "u2", "u4"), Arrays.asList(users.getUser("u3"), users.getUser("u1").getUserId(), users.getUser("u2").getUserId(), users.getUser("u4").getUserId()));
    }

    /**
     * Creates missing parent folders, then writes size zero bytes, replacing any file already
     * there.
     */
    private static void write(String path, int size) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[size]);
    }

    @Test
    public void fontSizeBarChangesSampleAndStoresSizeForTheScreens() throws Exception {
        ChangeFontSizeActivity font = open(ChangeFontSizeActivity.class);
        // The blue theme's bar: the theme's blue, its title readable on it.
        int bar = ((android.graphics.drawable.ColorDrawable) font.findViewById(R.id.linear_actionbar_root).getBackground()).getColor();
        assertEquals(app.getColor(R.color.unification_resource_module_blue), bar);
        // A contrast ratio of at least 3 between the title's text colour and the bar colour.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) font.findViewById(R.id.actionBarTitle)).getCurrentTextColor(), bar) >= 3);
        TextView demo = font.findViewById(R.id.tv_font_size_demo);
        float standard = demo.getTextSize();
        ((RaeSeekBar) font.findViewById(R.id.seek_font_size)).setProgress(3);
        // Progress 3 scales the sample from its size at opening by 20/16, that is 1.25, within
        // 0.01.
        assertEquals(20f / 16f, demo.getTextSize() / standard, 0.01f);

        // Lets the right-hand RecyclerView lay out its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView right = font.findViewById(R.id.recyclerview_tab_right);
        right.getChildAt(0).performClick();
        // Clicking the first row stores the bar's progress as the string "3" before the confirm
        // dialog appears.
        assertEquals("3", ShareInfo.newInstance(app).getString("progress"));
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick(); // 确定: the app starts again
        // The restart is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals("com.cytalin.unificationmain.ui.welcome.InitActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AboutAppInfoActivity other = open(AboutAppInfoActivity.class);
        // A screen opened after the change runs with fontScale 1.3, within 0.001, for the stored
        // progress 3.
        assertEquals(1.3f, other.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void accountMobileChangesAfterPasswordCheck() throws Exception {
        AccountCurrentMobileActivity account = open(AccountCurrentMobileActivity.class);
        // The current number comes from the local DbUser row written in login().
        assertEquals("13800000001", ((NewTitleLeftView) account.findViewById(R.id.newtitle_cur_mobile)).getSelectType().getLabelName());

        account.findViewById(R.id.tv_update_mobile).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue(pwd instanceof CheckCurrentPwdDailog);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("wrong");
        pwd.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password only shows a toast; the dialog stays open for another try.
        assertTrue(pwd.isShowing());

        // Moves the looper clock 2 s ahead before the second attempt in the same dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret1");
        pwd.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EditTextDialog);
        Dialog mobile = ShadowDialog.getLatestDialog();
        ((EditText) mobile.findViewById(R.id.et_text)).setText("13900000009");
        mobile.findViewById(R.id.tv_input_ok).performClick();
        // The screen finishes once the change is done; by then the new number must be in both the
        // server's start_users row and the local database.
        waitFor(account::isFinishing);
        assertEquals("13900000009", server.state.find("start_users", "userId", "u1").get("mobile"));
        assertEquals("13900000009", DbUserService.getInstance(app, DbUser.class).getUser("u1").getUserMobile());
    }
}
