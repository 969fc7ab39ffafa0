/*
 * Runs HomeActivity under Robolectric against the StandInServer. Sign-in and the start intent come
 * from InitActivityTest, and each test then checks one part of home: a token refresh, the tab bar
 * built from the company's navigation, the user-centre page, the identity and company switching
 * dialogs, and the push registration rows. Tests read the server's state tables to see what home
 * sent. The After method drains the main looper for a while before resetting the server, so late
 * answers meant for one test do not reach the next.
 */
package com.cytalin.unificationmain.ui.welcome;

import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.next;
import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.signIn;
import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cytalin.commonunification.ui.draggridview.BottomDragTabView;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.modulebridgelibrary.dialog.SetDefaultCompanyDialog;
import com.cytalin.modulebridgelibrary.dialog.SwitchIdentityByEnterpriseDialog;
import com.cytalin.unificationappmodule.ui.htmlapp.activity.MyWebViewActivity;
import com.cytalin.unificationappmodule.ui.mycenter.activity.MyCenterMainActivity;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * ShadowHomeTabHost is installed for every test in the class; tab contents are read back through
 * shadowOf on home's tab host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHomeTabHost.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance gets the server from StandInServer.start(), and reset() clears its state
     * after every test.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void reset() throws InterruptedException {
        // Answers home still waits for land in this test, not in the next one's new app.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of a 20 ms sleep followed by an idle give pending answers about one
            // second to arrive.
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        server.reset();
    }

    /** The program's start after the stand-in's user signed in: InitActivity opens home by name. */
    static HomeActivity home(Application app) throws Exception {
        return homeController(app).get();
    }

    static ActivityController<HomeActivity> homeController(Application app) throws Exception {
        // Signs the server's user in and ignores the returned intent; home instead gets the intent
        // that signedInStart builds from InitActivity's intent.
        signIn(app);
        Intent intent = InitActivityTest.signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /**
     * Reads each tab's second child, its label, and joins the labels with spaces; trim drops the
     * trailing space, so three tabs read as A B C.
     */
    static String tabNames(HomeActivity home) {
        LinearLayout bar = home.findViewById(R.id.homeBottomView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.append(((TextView) ((LinearLayout) bar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void passwordSignInOpensHome() throws Exception {
        // Home checks the login's token as a JWT when it resumes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(app)).setup().get();
        // Home counts as up once the first tab's label starts the string with Messages.
        waitFor(() -> tabNames(home).startsWith("Messages"));
    }

    @Test
    public void homeRefreshesATokenWithLessThanADayLeft() throws Exception {
        // Half-day tokens fall under the one-day limit named in the test, so home should refresh
        // the token on start; finally clears the property so other tests get normal tokens.
        System.setProperty("standin.tokenDays", "0.5"); // the stand-in's setting: tokens of 12 hours
        try {
            Intent intent = signIn(app);
            String signedIn = ShareInfo.newInstance(app).getString("token");
            Robolectric.buildActivity(HomeActivity.class, intent).setup();
            // Waits until the stored token differs from the one saved at sign-in, then checks the
            // server maps the new token to u1.
            waitFor(() -> !signedIn.equals(ShareInfo.newInstance(app).getString("token")));
            assertEquals("u1", server.state.tokens.get(ShareInfo.newInstance(app).getString("token")));
        } finally {
            System.clearProperty("standin.tokenDays");
        }
    }

    @Test
    public void tabsFollowTheCompanysNavigation() throws Exception {
        HomeActivity home = home(app);
        // All five tab labels come from the company's navigation on the server.
        waitFor(() -> tabNames(home).equals("Messages Contacts Company Me Notes"));
        BottomDragTabView bar = home.findViewById(R.id.homeBottomView);
        // The messages tab is the session list; contacts, company and "me" screens are not in this build: no class, a placeholder screen in the tab.
        assertEquals(com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatRecordListActivity.class, bar.getCrmBottomModel(0).getCls());
        assertNull(bar.getCrmBottomModel(1).getCls());
        // tab switches to the given tab and returns the intent its content is built from.
        assertEquals(MissingTabActivity.class.getName(), tab(home, 1).getComponent().getClassName());
        assertEquals(MyWebViewActivity.class, bar.getCrmBottomModel(4).getCls());

        // Clicking the fifth tab view selects it through the bar; the wait covers the tab host
        // catching up.
        bar.getChildAt(4).performClick();
        waitFor(() -> home.getTabHost().getCurrentTab() == 4);
        Intent notes = tab(home, 4);
        assertEquals(MyWebViewActivity.class.getName(), notes.getComponent().getClassName());
        // The notes URL carries the current token as the t parameter.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/notes?t=" + ShareInfo.newInstance(app).getString("token"), notes.getStringExtra("url"));
        assertTrue(bar.getCrmBottomModel(4).isSelect());
    }

    @Test
    public void myCenterTabShowsTheUsersCentre() throws Exception {
        HomeActivity home = home(app);
        waitFor(() -> tabNames(home).startsWith("Messages"));
        BottomDragTabView bar = home.findViewById(R.id.homeBottomView);
        bar.getChildAt(3).performClick();
        waitFor(() -> home.getTabHost().getCurrentTab() == 3);
        // The tab's content intent is read from the current tab spec, and the centre activity is
        // then built from it by hand.
        Intent tab = shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(MyCenterMainActivity.class.getName(), tab.getComponent().getClassName());
        MyCenterMainActivity center = Robolectric.buildActivity(MyCenterMainActivity.class, tab).setup().get();
        BridgeWebView page = center.findViewById(com.cytalin.unificationappmodule.R.id.apply_card_info);
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/center?t=" + ShareInfo.newInstance(app).getString("token"), page.getUrl());
        // Each fromPage call is expected to add exactly one reply to toPage, so the waits count up
        // to 1 and then 2.
        page.fromPage("reload", "{\"type\":\"businessData\"}");
        waitFor(() -> page.toPage.size() == 1);
        assertTrue(page.toPage.get(0), page.toPage.get(0).contains("My tasks") && page.toPage.get(0).contains("Settings"));
        page.fromPage("userInfo", "");
        waitFor(() -> page.toPage.size() == 2);
        // The reply is JSON embedded as a string inside JSON, so its quotes show up escaped with
        // backslashes.
        assertTrue(page.toPage.get(1).contains("\\\"userId\\\":\\\"u1\\\""));
    }

    private static Intent tab(HomeActivity home, int index) {
        // Selects the tab as a side effect, so the spec read afterwards is that tab's.
        home.getTabHost().setCurrentTab(index);
        return shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
    }

    @Test
    public void identityAndCompanyDialogsSwitchAndReloadHome() throws Exception {
        HomeActivity home = home(app);
        waitFor(() -> tabNames(home).startsWith("Messages"));

        SwitchIdentityByEnterpriseDialog identities = new SwitchIdentityByEnterpriseDialog(home);
        identities.tipShow();
        ListView identityList = ((PullToRefreshListView) identities.findViewById(R.id.listview_identity_by_enterprise)).getRefreshableView();
        // The pull-to-refresh list's adapter also counts header and footer views, so two
        // identities means 2 plus those extras.
        waitFor(() -> identityList.getAdapter() != null && identityList.getAdapter().getCount() == 2 + identityList.getHeaderViewsCount() + identityList.getFooterViewsCount());
        // Item positions include the headers, so the header count plus 1 is the second identity;
        // no row view is passed.
        identityList.performItemClick(null, identityList.getHeaderViewsCount() + 1, 0);
        // The chosen identity is stored under a key that ends in the user id.
        waitFor(() -> "id2".equals(ShareInfo.newInstance(app).getString("currentIdentityId_u1")));

        SetDefaultCompanyDialog companies = new SetDefaultCompanyDialog(home);
        companies.tipShow();
        ListView companyList = companies.findViewById(R.id.listview_filter);
        waitFor(() -> companyList.getAdapter() != null && companyList.getCount() == 2);
        companyList.performItemClick(null, 1, 0);
        // Picking the second company should set u1's default enterprise on the server, after which
        // home reloads with that company's two tabs.
        waitFor(() -> "e2".equals(server.state.find("start_users", "userId", "u1").get("defaultEnterpriseId")));
        waitFor(() -> tabNames(home).equals("Cold chain Notices"));
        assertEquals("e2", ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""));
    }

    @Test
    public void pushRegistrationIdReachesTheStandIn() throws Exception {
        home(app);
        String registrationId = JPushInterface.getRegistrationID(app);
        assertTrue(registrationId.startsWith("jpush-"));
        // Home registers the device asynchronously, and the row appears once that call has reached
        // the server.
        waitFor(() -> !server.state.table("home_device_registry").isEmpty());
        Map<String, Object> row = server.state.table("home_device_registry").get(0);
        assertEquals(registrationId, row.get("pushToken"));
        // The registry row ties the push token to the IM account im1.
        assertEquals("im1", row.get("accountId"));
        assertEquals("2", row.get("pushType"));
    }

    @Test
    public void xiaomiAndHuaweiRegistrationsReachTheStandIn() throws Exception {
        // The same account is used for both brands below, so this one change applies to each
        // iteration.
        server.state.find("start_im_accounts", "accountId", "im1").put("pushType", "1"); // the vendors' channels
        for (String brand : new String[] {"Xiaomi", "HUAWEI"}) {
            // The brand is set before each home start; the server is not reset between iterations,
            // so rows from both brands build up in the same table.
            org.robolectric.shadows.ShadowBuild.setBrand(brand);
            home(app);
            Object[] token = new Object[1];
            waitFor(() -> {
                synchronized (server.state) { // the stand-in writes the table meanwhile
                    // Matches a row whose phoneType is the brand in upper case and records that
                    // row's pushToken in token[0] for the prefix check.
                    return server.state.table("home_device_registry").stream().anyMatch(r -> brand.toUpperCase().equals(r.get("phoneType")) && (token[0] = r.get("pushToken")) != null);
                }
            });
            // Xiaomi tokens are expected to start with xiaomi- and Huawei tokens with hms-.
            assertTrue(String.valueOf(token[0]).startsWith(brand.equals("Xiaomi") ? "xiaomi-" : "hms-"));
        }
    }
}
