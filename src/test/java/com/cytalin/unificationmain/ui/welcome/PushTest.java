/*
 * Robolectric tests of how the app reacts to push notification clicks and to incoming XMPP chat,
 * registry and call messages. The XMPP tests reuse HomeXmppTest's prosody for the class through
 * its static start, stop and port. Clicks are delivered to the push receivers with ShadowBuild's
 * brand set, and openedFrom follows each started intent through sign-in, InitActivity and
 * HomeActivity to the chat it opens. xmppHome logs home in as u1 and connects u2 as sender, and
 * send posts chat JSON through that connection. ExtraDataUtil values outlive a test, so the tests
 * clear or set the entries they depend on.
 */
package com.cytalin.unificationmain.ui.welcome;

import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.next;
import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cytalin.commonunification.dialog.ApplyJoinCompanyStatusHintDialog;
import com.cytalin.commonunification.dialog.CallNotificaionVoicePopView;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.openfire.util.XmppTool;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatActivity;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;
import start.StartApp;

/** Push notification clicks and incoming XMPP messages and calls, with HomeXmppTest's prosody. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHomeTabHost.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandInServer.start();
    /**
     * Set only by xmppHome; reset() disconnects it when a test created one and then resets the
     * server.
     */
    private XMPPConnection sender;

    @BeforeClass
    public static void startProsody() throws Exception {
        HomeXmppTest.startProsody();
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        HomeXmppTest.stopProsody();
    }

    @After
    public void reset() {
        if (sender != null) {
            sender.disconnect();
        }
        server.reset();
    }

    /** The app started by a push: InitActivity, then home, which opens the session's chat. */
    private Intent openedFrom(Intent init) throws Exception {
        // Signs in first, so the push start takes the signed-in path; signedInStart returns the
        // home intent, which still carries the push data.
        InitActivityTest.signIn(app);
        Intent home = InitActivityTest.signedInStart(app, init);
        // Building home from that intent makes it open the session's chat; next returns that chat
        // intent.
        return next(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
    }

    private Intent clicked() {
        // Runs work the receiver posted to the main thread; returns null when no activity was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertChatOfSession(Intent chat) {
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The push's usid reaches ChatActivity through ExtraDataUtil. Clearing it afterwards keeps
        // a later check in the same test from passing on the value an earlier one left.
        assertEquals("push-us1", ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId"));
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", "");
    }

    @Test
    public void clickedNotificationOpensTheSessionsChatThroughInitActivity() throws Exception {
        MiPushMessage notJson = new MiPushMessage();
        notJson.setContent("see you at ten");
        // Content that is not JSON, delivered before any brand is set, must start nothing.
        PushMessageReceiver.deliver(app, "clicked", notJson);
        assertNull(clicked());

        // Each receiver's delivery runs after the matching device brand is set through
        // ShadowBuild.
        ShadowBuild.setBrand("Xiaomi");
        MiPushMessage xiaomi = new MiPushMessage();
        xiaomi.setContent("{\"usid\":\"push-us1\",\"msgId\":\"ph1\"}");
        PushMessageReceiver.deliver(app, "clicked", xiaomi);
        Intent init = clicked();
        assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());
        assertChatOfSession(openedFrom(init));

        ShadowBuild.setBrand("vivo");
        UPSNotificationMessage vivo = new UPSNotificationMessage();
        // This receiver gets the session and history ids as a params map rather than a JSON
        // string.
        vivo.setParams(Map.of("usid", "push-us1", "hid", "ph1"));
        OpenClientPushMessageReceiver.deliver(app, "clicked", vivo);
        assertChatOfSession(openedFrom(clicked()));

        // OPPO's service starts the launcher with the notification's data as extras.
        ShadowBuild.setBrand("OPPO");
        Intent oppo = new Intent(app, InitActivity.class).putExtra("usid", "push-us1").putExtra("hid", "ph1");
        assertChatOfSession(openedFrom(oppo));
    }

    /** Home logged in to prosody (as u1), and u2 connected to send to it. */
    private ActivityController<HomeActivity> xmppHome() throws Exception {
        StartApp.freshEventBus();
        // As in HomeXmppTest.home(): the im1 account must point at prosody's port before home is
        // built.
        server.state.find("start_im_accounts", "accountId", "im1").put("resourceArgs", "{\"outerHostName\":\"localhost\",\"outerHostPort\":\"" + HomeXmppTest.port + "\"}");
        ActivityController<HomeActivity> home = HomeActivityTest.homeController(app);
        waitFor(() -> XmppTool.getInstance().isLogin());
        // The second client logs in as u2 only after u1 is logged in.
        sender = new XMPPConnection(new ConnectionConfiguration("localhost", HomeXmppTest.port));
        sender.connect();
        sender.login("u2", "impw2", "test");
        return home;
    }

    private void send(String messageId, String type, String content) {
        Message message = new Message("u1@localhost", Message.Type.chat);
        // JSONObject.quote escapes the content into a JSON string literal, so JSON content such as
        // call payloads arrives as one string. Every message uses session push-s1 and user session
        // push-us1, and type becomes messageContentType.
        message.setBody("{\"messageId\":\"" + messageId + "\",\"messageContent\":" + org.json.JSONObject.quote(content) + ",\"fromUserName\":\"Zhao Liu\","
                + "\"sessionId\":\"push-s1\",\"userSessionId\":\"push-us1\",\"sendTime\":\"2026-01-01 10:00:00\",\"messageContentType\":\"" + type + "\"}");
        sender.sendPacket(message);
    }

    @Test
    public void xmppMessageIsStoredOnceNotifiedBadgedAndShownInTheOpenChat() throws Exception {
        ActivityController<HomeActivity> home = xmppHome();
        // A stored unread total of 4 is the base the badge count adds to.
        DbUser user = DbUserService.getInstance(app, DbUser.class).getUser("u1");
        user.setMsgTotalCount(4);
        DbUserService.getInstance(app, DbUser.class).insertUser(user);
        // The badge library's BADGE_COUNT_UPDATE broadcast needs a receiver to resolve to, so one
        // is registered on the shadow package manager.
        ComponentName launcher = new ComponentName("badge.launcher", "badge.launcher.Receiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));

        // The open session's record: user session push-us1, session push-s1, and a message gateway
        // on StandInServer.
        ImRecord record = new ImRecord();
        record.setKeyId("push-us1");
        record.setUserSessionId("push-us1");
        record.setSessionId("push-s1");
        record.setSessionType("1");
        record.setSessionName("Zhao Liu");
        record.setLoginUserId("u1");
        record.setMessageGatewayUrl("http://127.0.0.1:" + StandInServer.PORT);
        LocalRecordService.getInstance(app, ImRecord.class).insert(record);
        // openRecord starts ChatActivity for the record; next picks up that intent and builds the
        // chat screen from it.
        UserInfoUtils.openRecord(home.get(), record, null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(home.get())).setup().get();
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.listview_common)).getRefreshableView();
        // The chat list holds one item before anything is sent.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // x1 is sent twice, so it must be stored, listed and notified once. The expected state is
        // 3 list items (1 + x1 + x2) and 2 notifications.
        send("x1", "1", "on my way");
        send("x1", "1", "on my way");
        send("x2", "1", "parking now");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waiting for at least 2 and then asserting exactly 2 makes a notification for the
        // duplicate fail the test.
        waitFor(() -> list.getAdapter().getCount() == 3 && shadowOf(manager).size() >= 2);
        assertEquals(2, shadowOf(manager).size());
        assertEquals("Zhao Liu", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        // Position 1 is x1, right after the item the list started with.
        assertEquals("on my way", ((ImChatMessageEntity) list.getAdapter().getItem(1)).getMessageContent());
        // The stored message's record id is the body's sessionId, not its userSessionId.
        assertEquals("push-s1", LocalMessageService.getInstance(app, ImChatMessageEntity.class).getDao().queryForId("x1").getRecordId());
        assertEquals(6, shadowOf(app).getBroadcastIntents().stream().mapToInt(i -> i.getIntExtra("badge_count", -1)).max().getAsInt()); // 4 + x1 + x2
        home.pause().stop().destroy();
    }

    @Test
    public void approvedJoinMessageOpensTheTipOnHomeAndItsSwitchSwitches() throws Exception {
        ActivityController<HomeActivity> home = xmppHome();
        // Home first shows its tab set that starts with "Messages"; the switch below must change
        // it.
        waitFor(() -> HomeActivityTest.tabNames(home.get()).startsWith("Messages"));
        // A registry assistant's (type 18) message: the approved join of identity id3.
        String body = new JSONObject().put("columnList", new JSONArray().put(new JSONObject().put("value", "Example Cold Chain Co/Transport"))).toString();
        Message message = new Message("u1@localhost", Message.Type.chat);
        message.setBody(new JSONObject().put("messageId", "r1").put("messageContentType", "18").put("sessionId", "reg-s1").put("userSessionId", "reg-us1")
                .put("messageContent", new JSONObject().put("registryMessageType", "0002").put("messageBodyJson", body).toString())
                .put("attachArgs", new JSONObject().put("identityId", "id3")).toString());
        sender.sendPacket(message);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ApplyJoinCompanyStatusHintDialog);
        // Clicking the switch must change u1's identity on the server to id3, after which home's
        // tabs are rebuilt for that identity.
        ShadowDialog.getLatestDialog().findViewById(R.id.scardview_switch).performClick();
        waitFor(() -> "id3".equals(server.state.find("start_users", "userId", "u1").get("identityId")));
        waitFor(() -> HomeActivityTest.tabNames(home.get()).equals("Cold chain Notices"));
        home.pause().stop().destroy();
    }

    @Test
    public void callMessageOpensTheCallPopAndHangUpClosesIt() throws Exception {
        // Gives any media source an empty MediaInfo, so the call pop's ringtone player can prepare
        // in Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ExtraDataUtil.getInstance().put("call_status", ""); // no call in progress (an earlier test may have started one)
        ActivityController<HomeActivity> home = xmppHome();
        // A type 8 message with callType voice opens the voice call pop.
        send("c1", "8", "{\"callType\":\"voice\"}");
        waitFor(() -> shadowOf(app).getLatestPopupWindow() instanceof CallNotificaionVoicePopView);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // A type 99 message with status hang_up closes it.
        send("c2", "99", "{\"status\":\"hang_up\"}");
        waitFor(() -> !pop.isShowing());
        assertFalse(pop.isShowing());

        // A video call answered: its notification, tapped while the call goes on, rings no more.
        send("c3", "7", "{\"callType\":\"video\"}");
        // Waits for a new popup, for the type 7 video call, rather than the closed voice pop.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != pop);
        PopupWindow video = shadowOf(app).getLatestPopupWindow();
        video.getContentView().findViewById(com.cytalin.commonunification.R.id.linear_answer).performClick();
        // Copies the existing ph1 history row into a new LinkedHashMap, so the original row stays
        // as it is, and turns it into message c3 of type 7 with id ph3 and the current time. The
        // notification tap then finds a matching call message on the server.
        Map<String, Object> call = new java.util.LinkedHashMap<>(server.state.find("chat_messages", "historyId", "ph1"));
        call.putAll(Map.of("historyId", "ph3", "messageId", "c3", "messageContentType", "7",
                "sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        server.state.table("chat_messages").add(call);
        // Delivers the tapped notification's data to the running home through onNewIntent.
        home.newIntent(new Intent().putExtra("usid", "push-us1").putExtra("hid", "ph3"));
        for (int i = 0; i < 50; i++) { // the session and the message come from the stand-in
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The answered call's popup is still the latest one, so the tap opened no new ringing pop.
        assertTrue(shadowOf(app).getLatestPopupWindow() == video);
        home.pause().stop().destroy();
    }
}
