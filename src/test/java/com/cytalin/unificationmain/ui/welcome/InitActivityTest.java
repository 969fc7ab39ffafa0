/*
 * Robolectric tests of InitActivity's start path against StandInServer: the agreement dialog, the
 * version check with its update download, the H5 login when nobody is signed in, and the signed-in
 * start to home with its H5 package downloads. It also holds the static helpers the other screen
 * tests share. waitFor and next idle the main looper until asynchronous results arrive. signIn
 * drives LoginActivity with a mobile and password, and signedInStart runs InitActivity after that
 * and waits until every listed H5 package is stored. ShareInfo's isAgree value decides whether a
 * start shows the agreement dialog, so most tests set it to "agree" first.
 */
package com.cytalin.unificationmain.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.cytalin.commonunification.dialog.AppVersionCheckDialog;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.register.db.dbservice.DbCheckH5VersionService;
import com.cytalin.unificationapilibrary.register.entity.CheckH5VersionEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.login.LoginActivity;
import com.cytalin.unificationmain.ui.welcome.dialog.AgreementDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandInServer.start();

    @After
    public void reset() {
        server.reset();
    }

    /** Idles the main looper until done holds (Volley answers and background work arrive). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        // The condition is checked before each pause, so one that already holds returns at once.
        // Otherwise there are up to 300 rounds of 20 ms sleep plus idling the main looper, about 6
        // s, and held keeps the result of the last check.
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails the calling test here rather than letting it go on with missing data.
        assertTrue(held);
    }

    /** The next screen the program started. */
    public static Intent next(Activity activity) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local. getNextStartedActivity
        // takes the intent off Robolectric's queue, so each started intent is returned only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private Activity start() {
        // setup() runs create, start and resume, so the activity's start logic runs before this
        // returns.
        return Robolectric.buildActivity(InitActivity.class, StartActivityTools.getActivityIntent(app, "InitActivity")).setup().get();
    }

    @Test
    public void agreementRejectClosesAgreeGoesOn() throws Exception {
        // With no isAgree stored, the first start shows AgreementDialog.
        Activity first = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_reject).performClick();
        assertEquals("reject", ShareInfo.newInstance(app).getString("isAgree"));
        assertTrue(first.isFinishing());

        // isAgree is now "reject", which is not "agree", so the dialog shows again on this start.
        Activity second = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertEquals("agree", ShareInfo.newInstance(app).getString("isAgree"));
        assertNotNull(next(second));
    }

    @Test
    public void newerVersionShowsUpdateDialogSameVersionGoesOn() throws Exception {
        // Storing agreement up front makes this start skip the agreement dialog.
        ShareInfo.newInstance(app).put("isAgree", "agree");
        // The server now reports release 2.0 for the app key, which the test name treats as newer
        // than the running build, so the check dialog offers an update.
        server.state.find("start_app_versions", "appKey", "UNIFICATION").put("releaseVersion", "2.0");
        StartApp.forgetFileProviderRoots();
        Activity first = start();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppVersionCheckDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateAppDialog);
        // The stand-in's update file is downloaded and handed to the installer; the screen ends.
        Intent install = next(first);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme()); // a file address would throw on the installer's way on a current system
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content URI goes through the app's FileProvider. The SIZE column must equal
        // the UTF-8 byte length of the apk-1 file StandInServer serves; for example, a 12-byte
        // string gives SIZE 12.
        try (android.database.Cursor apk = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst()); // the app's FileProvider finds the whole download
            assertEquals(((String) server.state.files.get("apk-1")).getBytes(StandardCharsets.UTF_8).length, apk.getLong(apk.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
        assertTrue(!update.isShowing() && first.isFinishing());

        // Reset restores the server's release version, so the next start sees no newer version and
        // goes on.
        server.reset();
        assertNotNull(next(start()));
    }

    @Test
    public void failedUpdateDownloadGoesOn() throws Exception {
        ShareInfo.newInstance(app).put("isAgree", "agree");
        // The release now points at file apk-cut, whose download route throws, so the update
        // download fails on the server side.
        Map<String, Object> release = server.state.find("start_app_versions", "appKey", "UNIFICATION");
        release.put("releaseVersion", "2.0");
        release.put("releaseFileId", "apk-cut");
        server.state.files.put("apk-cut", "a build whose download breaks off");
        server.route("/storage/unauth/download/apk-cut", (call, state) -> {
            throw new IllegalStateException("connection lost");
        });
        Activity first = start();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppVersionCheckDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The download fails; the dialog closes and the start goes on to the login.
        assertTrue(next(first).getComponent().getClassName().endsWith("MyWebViewActivity"));
    }

    @Test
    public void noUserOpensH5Login() throws Exception {
        ShareInfo.newInstance(app).put("isAgree", "agree");
        Intent intent = next(start());
        assertTrue(intent.getComponent().getClassName().endsWith("MyWebViewActivity"));
        // The H5 login page is served by StandInServer at /h5 on its fixed PORT.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5", intent.getStringExtra("url"));
    }

    @Test
    public void acceptedTokenStoresUserAndOpensHomeRefusedOpensLogin() throws Exception {
        signIn(app);
        Intent intent = signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
        assertTrue(intent.getComponent().getClassName().endsWith("HomeActivity"));
        // The start downloaded and unpacked the stand-in's H5 packages: their pages open.
        String page = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
        // The page string is also the failure message, so a wrong path shows up in the test
        // report.
        assertTrue(page, page.startsWith("file://") && page.endsWith("/pitayaMobile/index.html#/setUpOrgan"));
        File file = new File(page.substring("file://".length(), page.indexOf('#')));
        assertEquals(server.state.files.get("h5-pitayaMobile-1/index.html"), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("id1", DbIdentityService.getInstance(app, DbIdentityEntity.class).getIdentity("id1").getIdentityId());
        assertEquals("impw1", DbUserImAccountService.getInstance(app, ImAccountEntity.class).getImAccount("im1").getImPassword());
        DbCompanyService<CompanyEntity> companies = DbCompanyService.getInstance(app, CompanyEntity.class);
        // Company rows arrive asynchronously, so the test waits for e2u1 before reading e1u1.
        waitFor(() -> companies.getCompany("e2u1") != null);
        assertEquals("Example Trading Co", companies.getCompany("e1u1").getEnterpriseName());

        server.reset(); // the server no longer knows the token the login handed out
        intent = next(start());
        assertTrue(intent.getComponent().getClassName().endsWith("MyWebViewActivity"));
        // After the refused token, the stored user u1 has been removed.
        assertNull(DbUserService.getInstance(app, DbUser.class).getUser("u1"));
    }

    @Test
    public void packageWithFoldersIsUnpackedAndKeptAtTheNextStart() throws Exception {
        signIn(app);
        signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
        // The nested static/js path shows that folders inside the package survive unpacking under
        // the download root's localhtml directory.
        File script = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/componentMobile/static/js/route.js");
        String held = (String) server.state.files.get("h5-componentMobile-1/static/js/route.js");
        assertEquals(held, new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));

        // Its version was stored: the next start does not fetch it again (a fetch would take this).
        server.state.files.put("h5-componentMobile-1/static/js/route.js", "changed");
        signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
        // A fixed pause, because a start that fetches nothing leaves nothing to poll for; any
        // fetch in this time would have written "changed".
        Thread.sleep(500);
        assertEquals(held, new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The program's start by init after the user signed in (signIn): InitActivity opens home and
     * meanwhile downloads and unpacks the H5 packages the stand-in lists, with FileDownloader's
     * service bound as the host does; waits for those too, so that no download's news is left for
     * a later test. The intent it started.
     */
    public static Intent signedInStart(Application app, Intent init) throws Exception {
        // Binds FileDownloader's service before InitActivity starts, since its downloads go
        // through it.
        StartApp.bindFileDownloader(app);
        Intent next = next(Robolectric.buildActivity(InitActivity.class, init).setup().get());
        DbCheckH5VersionService<CheckH5VersionEntity> stored = DbCheckH5VersionService.getInstance(app, CheckH5VersionEntity.class);
        // Waits for every H5 package that the server's start_h5_versions table lists, one row at a
        // time.
        for (Map<String, Object> row : StandInServer.start().state.table("start_h5_versions")) {
            // Up to 300 rounds of a 20 ms sleep and 20 ms of looper time per package, until a
            // stored version exists for that h5Key.
            for (int i = 0; i < 300 && stored.getH5Entity((String) row.get("h5Key")) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // FileDownloader hands its news to the main thread 10 ms apart
            }
            // The stored version must carry the same fileId as the row the server listed.
            assertEquals(row.get("fileId"), stored.getH5Entity((String) row.get("h5Key")).getFileId());
        }
        return next;
    }

    /**
     * Signs the seed's user in as the app does: the password login against the stand-in, which
     * stores the login info and opens home: the intent it started.
     */
    public static Intent signIn(Application app) throws Exception {
        // The mobile and password of the default signed-in user that the other tests expect, such
        // as u1.
        return signIn(app, "13800000001", "secret1");
    }

    /** Signs in the stand-in's user of this mobile and password, as signIn(app) does. */
    public static Intent signIn(Application app, String mobile, String password) throws Exception {
        // Storing agreement first means later InitActivity starts in the same test go straight on
        // without the agreement dialog.
        ShareInfo.newInstance(app).put("isAgree", "agree");
        Activity login = Robolectric.buildActivity(LoginActivity.class, StartActivityTools.getActivityIntent(app, "LoginActivity")).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // The intent the click started, home according to signIn's description, once the login
        // answer has arrived.
        return next(login);
    }
}
