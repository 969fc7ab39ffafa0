/*
 * Drives the app home, company home, guest company home, company settings, the create-company help
 * page and the share center under Robolectric, against StandInServer. signIn() clears the server
 * state and stores u1's login before each test. Screens are opened with an optional loginTokenInfo
 * extra. Tests wait on asynchronous loads with await and collect started intents with next(). They
 * read what is on screen through the recursive texts and withText helpers and the window list
 * behind latestPopup. Several tests add rows to the server's tables first, and the
 * personal-workspace test builds them with withPersonalWorkspace.
 */
package com.cytalin.unificationappmodule.ui.appmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.ui.appmarket.activity.AppHomeActivity;
import com.cytalin.unificationappmodule.ui.appmarket.activity.CompanyMainActivity;
import com.cytalin.unificationappmodule.ui.appmarket.activity.CompanySettingActivity;
import com.cytalin.unificationappmodule.ui.appmarket.activity.CreateCompanyHelpActivity;
import com.cytalin.unificationappmodule.ui.appmarket.activity.GuestCompanyMainActivity;
import com.cytalin.unificationappmodule.ui.sharecenter.activity.ShareCenterMainActivity;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPagerNoLimit;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import start.StartApp;

/** App home, company homes, company settings and share center, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppsScreensTest {
    /**
     * u1's login in enterprise e1, with the business gateway pointing at the server's local port.
     * It is stored in ShareInfo and passed to some screens as their loginTokenInfo extra.
     */
    private static final String E1 = "{\"token\":\"tok-u1\",\"userId\":\"u1\",\"identityId\":\"id1\",\"enterpriseId\":\"e1\",\"enterpriseName\":\"Example Trading Co\",\"personalCenter\":false,\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        StandInServer.start().reset();
        ShareInfo.newInstance(app).put("userId", "u1");
        ShareInfo.newInstance(app).put("login_token_info", E1);
        DbUser user = new DbUser();
        user.setUserId("u1");
        DbUserService.getInstance(app, DbUser.class).insertUser(user);
    }

    /**
     * Same polling as elsewhere: up to 300 rounds of a 20 ms sleep plus a main-looper drain, then
     * the assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(held);
    }

    /**
     * The one-element array lets the lambda hand out the intent it took. getNextStartedActivity
     * removes that intent, so a later call waits for a newer start.
     */
    private static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Collects the text of every TextView (including subclasses such as Button) depth-first in
     * child order. The assertions on lists depend on this on-screen order. Views that are neither
     * text nor groups add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string exactly, or
     * null. Callers click the result directly, so a missing label ends in a NullPointerException.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the pop-up window shown last. */
    private static View latestPopup() {
        // Takes the last name in the window manager's root list, i.e. the window added most
        // recently, and returns that window's root view.
        String[] names = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        return android.view.WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /**
     * The loginTokenInfo extra is put even when it is null, and then reads back as absent.
     */
    private <T extends Activity> T open(Class<T> screen, String loginTokenInfo) {
        Intent intent = StartActivityTools.getActivityIntent(app, screen.getSimpleName()).putExtra("loginTokenInfo", loginTokenInfo);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void appHomeListsAppsByCategoryWithBannersAndAdsAndOpensThem() throws Exception {
        AppHomeActivity home = open(AppHomeActivity.class, null);
        // The home loads its apps when this event is posted; without it the app list stays empty.
        EventBus.getDefault().post(new EventBusObject("manager_app_refresh_app_home"));
        ViewGroup apps = home.findViewById(R.id.mybusinessroot_view);
        await(() -> apps.getChildCount() > 0);
        // Names in layout order, grouped by category as the server sends them.
        assertEquals(List.of("Office", "Expenses", "My board", "Notice board", "Attendance", "Partners", "Partner orders"), texts(apps));
        ViewGroup banners = home.findViewById(R.id.app_home_banner_view);
        await(() -> banners.getChildCount() == 2);
        assertEquals("Spring fair", banners.getChildAt(0).getContentDescription());
        // The ads section fills separately from the apps, so it needs its own wait.
        await(() -> !texts(home.findViewById(R.id.home_ad_view)).isEmpty()); // the ads come by a request of their own
        assertEquals(List.of("Training week"), texts(home.findViewById(R.id.home_ad_view)));
        assertEquals("Example Trading Co", ((TextView) home.findViewById(R.id.title)).getText().toString());

        withText(apps, "Expenses").performClick();
        // Expenses is an H5 app: it opens the web screen with its URL under the login's business
        // gateway.
        Intent h5 = next(home);
        assertTrue(h5.getComponent().getClassName().endsWith("MyWebViewActivity"));
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/expense", h5.getStringExtra("url"));
        withText(apps, "My board").performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("MyCenterBoardByCompanyActivity"));
        withText(apps, "Notice board").performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("BoardMainActivity"));
        withText(apps, "Attendance").performClick(); // the phone's location is on
        assertTrue(next(home).getComponent().getClassName().endsWith("KaoQinHostActivity"));
        withText(apps, "Partner orders").performClick();
        // Partner orders needs a company, and the login here has none for it, so only a toast
        // appears and no screen starts.
        assertEquals(home.getString(R.string.apps_need_company), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingInviteOpensItsConfirmationPage() throws Exception {
        // A pending invite for u1 into e2; the map is copied into a HashMap so the table can hold
        // a mutable row.
        StandInServer.start().state.table("apps_invites").add(new HashMap<>(Map.of("userId", "u1", "enterpriseId", "e2", "enterpriseName", "Harbour Logistics")));
        StartApp.freshEventBus(); // only this test's home answers the event
        shadowOf(app).checkActivities(true); // a screen the app doesn't hold fails to start, as on a phone
        AppHomeActivity home = open(AppHomeActivity.class, null);
        // The showIndex event makes the home check for pending invites, which leads to the
        // confirmation page.
        EventBus.getDefault().post(new EventBusObject("showIndex", "AppHomeActivity"));
        Intent invite = next(home);
        // The page is opened with its dialog flag set and the invite's data, which names the
        // inviting enterprise, in the params extra.
        assertTrue(invite.getBooleanExtra("showDialogFlag", false) && invite.getStringExtra("params").contains("Harbour Logistics"));
    }

    /** u1's personal workspace "My studio" (e5, category E009), shown as an app center with a page of its own. */
    private static StandInServer.State withPersonalWorkspace() {
        // Adds the rows a personal workspace needs across five tables: the company, u1's
        // membership, u1's identity id5 in it, u1's app membership, and one style. It returns the
        // state so the test can read start_users afterwards.
        StandInServer.State state = StandInServer.start().state;
        state.table("start_companies").add(new HashMap<>(Map.of("enterpriseId", "e5", "enterpriseName", "My studio", "enterpriseCategory", "E009", "personal", true)));
        state.table("start_company_members").add(new HashMap<>(Map.of("userId", "u1", "enterpriseId", "e5")));
        state.table("start_identities").add(new HashMap<>(Map.of("identityId", "id5", "userId", "u1", "enterpriseId", "e5", "userType", "1")));
        state.table("apps_members").add(new HashMap<>(Map.of("userId", "u1", "enterpriseId", "e5", "viewType", "0", "dualAuthType", "1")));
        state.table("apps_styles").add(new HashMap<>(Map.of("enterpriseId", "e5", "styleId", "st5", "styleName", "Studio", "templateKey", "work", "identityId", "id5", "guest", false)));
        return state;
    }

    @Test
    public void personalWorkspaceOpensAndBecomesTheDefaultFromTheSwitcher() throws Exception {
        StandInServer.State state = withPersonalWorkspace();
        StartApp.freshEventBus(); // the switch's app-wide events would reach earlier tests' screens
        AppHomeActivity home = open(AppHomeActivity.class, null);
        home.findViewById(R.id.linear_switch_company).performClick();
        ListView workspaces = latestPopup().findViewById(R.id.listview_filter_personal);
        // The workspace list is filled asynchronously; the single row is the workspace added
        // above.
        await(() -> workspaces.getAdapter() != null && workspaces.getAdapter().getCount() == 1);
        workspaces.performItemClick(workspaces.getChildAt(0), 0, 0);
        // The started intent is used to build the company home, as the system would.
        CompanyMainActivity studio = Robolectric.buildActivity(CompanyMainActivity.class, next(home)).setup().get();
        NoScrollViewPagerNoLimit pages = studio.findViewById(R.id.viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        assertEquals(1, pages.getAdapter().getCount()); // a personal workspace has no to-do page

        home.findViewById(R.id.linear_switch_company).performClick();
        // Reopens the switcher and takes its set_default_company entry from the latest
        // PopupWindow.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.set_default_company).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView personal = chooser.findViewById(R.id.listview_filter_personal);
        await(() -> personal.getAdapter() != null && personal.getAdapter().getCount() == 1);
        // Picking the workspace in the chooser dialog makes it the default.
        personal.performItemClick(personal.getChildAt(0), 0, 0);
        await(() -> !chooser.isShowing()); // it closes once the app has stored the switch and synced
        // The switch is written to u1's start_users row on the server.
        assertEquals("e5", state.find("start_users", "userId", "u1").get("defaultEnterpriseId"));
    }

    @Test
    public void companyHomeGuestHomeAndSettingsShowAndAct() throws Exception {
        // Opened with E1, the company home loads e1's apps and shows its native data section.
        CompanyMainActivity company = open(CompanyMainActivity.class, E1);
        ViewGroup apps = company.findViewById(R.id.mybusinessroot_view);
        await(() -> apps.getChildCount() > 0);
        assertEquals(View.VISIBLE, company.findViewById(R.id.rel_native_data).getVisibility());
        assertTrue(texts(apps).contains("Expenses"));

        GuestCompanyMainActivity guest = Robolectric.buildActivity(GuestCompanyMainActivity.class,
                StartActivityTools.getActivityIntent(app, "GuestCompanyMainActivity").putExtra("loginTokenInfo", E1).putExtra("isFromOutlinkEnterprise", true)).setup().get();
        NoScrollViewPagerNoLimit pages = guest.findViewById(R.id.viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(texts(guest.getWindow().getDecorView()).containsAll(List.of("About us", "Join us")));
        RecyclerView more = guest.findViewById(R.id.recyclerview_tab_right);
        // The first row of the right-hand list opens a pop-up window; "关联单位" in it creates a
        // relation on the server.
        more.getChildAt(0).performClick();
        withText(latestPopup(), "关联单位").performClick();
        await(() -> StandInServer.start().state.table("apps_relations").size() == 1);
        assertEquals("e1", StandInServer.start().state.table("apps_relations").get(0).get("enterpriseId"));

        CompanySettingActivity settings = open(CompanySettingActivity.class, null);
        assertEquals("Example Trading Co", ((TextView) settings.findViewById(R.id.tv_company_name)).getText().toString());
        settings.findViewById(R.id.linear_company_private).performClick();
        // The privilege page URL carries the enterprise id e1 and the gateway from the stored
        // login.
        assertTrue(next(settings).getStringExtra("url").contains("/enterpriseprivilege?enterpriseId=e1&businessDomainGateway=http://127.0.0.1:" + StandInServer.PORT));
    }

    @Test
    public void createCompanyHelpShowsTheDefaultTextsAndGoesBack() {
        CreateCompanyHelpActivity help = open(CreateCompanyHelpActivity.class, null);
        // Lets posted layout work run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(help.findViewById(android.R.id.content));
        // The first two texts and the seventh (index 6) are the help page's default texts, checked
        // by position in tree order.
        assertEquals(List.of("在单位的优势", "查看整个单位组织机构，1秒找人"), shown.subList(0, 2));
        assertEquals("发起私聊、群聊、工作信息精准传达，已读未读一目了然，协同办公，高效便捷。", shown.get(6));
        help.findViewById(R.id.tv_back).performClick();
        // tv_back only finishes the screen.
        assertTrue(help.isFinishing());
    }

    @Test
    public void shareCenterListsPagesAndReloadsOnSwitch() throws Exception {
        // The share center reads its login from share_token_info rather than from an intent extra.
        ShareInfo.newInstance(app).put("share_token_info", E1);
        ShareCenterMainActivity share = open(ShareCenterMainActivity.class, null);
        NoScrollViewPagerNoLimit pages = share.findViewById(R.id.viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals("Example Trading Co", ((TextView) share.findViewById(R.id.title)).getText().toString());

        share.findViewById(R.id.linear_switch_company).performClick();
        ListView companies = latestPopup().findViewById(R.id.listview_filter);
        await(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        // Choosing the second of the two companies reloads the screen: its title changes and the
        // pager drops from two pages to one.
        companies.performItemClick(companies.getChildAt(1), 1, 1);
        await(() -> "Example Cold Chain Co".equals(((TextView) share.findViewById(R.id.title)).getText().toString()));
        await(() -> pages.getAdapter().getCount() == 1);
    }
}
