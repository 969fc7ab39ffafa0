/*
 * Runs five screens against StandInServer as user r2-u1: the card session list with its member
 * list, the announcement list, the robot chat, join-request handling, and the two video players.
 * The @Before method resets the server, writes the user id and a login_token_info JSON into
 * ShareInfo, and stores a DbUser, so every screen sees one signed-in user whose three gateway URLs
 * all point at the server's URL. Screens opened without Intent extras get their input from
 * ExtraDataUtil, keyed by the screen's name. Checks poll with await while a screen loads, then
 * read the server's tables to confirm what was written.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.WrapperListAdapter;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The card session list and the announcement, robot, join-request and video screens, on the stand-in as r2-u1. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailScreensTest {
    private static final String URL = RecordsTestSupport.URL;

    @Before
    public void signIn() {
        StandInServer.start().reset();
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "r2-u1");
        // The message, message-center and business gateway URLs in the token JSON are all set to
        // the same server URL.
        share.put("login_token_info", "{\"token\":\"r2-token\",\"identityId\":\"r2-i1\",\"realName\":\"林一\",\"messageGatewayUrl\":\"" + URL
                + "\",\"messageCenterGatewayUrl\":\"" + URL + "\",\"businessGatewayUrl\":\"" + URL + "\"}");
        DbUser user = new DbUser();
        user.setUserId("r2-u1");
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
    }

    @Test
    public void cardSessionsReloadAndMembersOpenChats() throws Exception {
        BridgeDataEntity bridge = new BridgeDataEntity();
        bridge.setTaskId("r2-task");
        // The card screen reads businessType and bridgeData from ExtraDataUtil under its own name.
        // The bridge carries taskId r2-task.
        ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "businessType", "card");
        ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "bridgeData", bridge);
        CardChatRecordListActivity card = RecordsTestSupport.open(CardChatRecordListActivity.class, "CardChatRecordListActivity", null);
        ListAdapter sessions = ((ListView) card.findViewById(R.id.listview_record)).getAdapter();
        ListAdapter members = ((ListView) card.findViewById(R.id.listview_memberlist)).getAdapter();
        // Waits on the member list's count only. The session count is then checked without a
        // further wait.
        await(() -> members.getCount() == 2);
        // A group placeholder (the three others and the user) above the card's two chats; members without a chat below.
        assertEquals(3, sessions.getCount());
        assertEquals("王五、赵六、钱七、林一", ((ImRecord) sessions.getItem(0)).getSessionName());
        assertEquals("孙八", ((ImRecord) sessions.getItem(2)).getSessionName());

        // Copies the r2-cs1 row under a new userSessionId with target r2-u4, so one member who had
        // no chat now has one.
        Map<String, Object> chat = new LinkedHashMap<>(StandInServer.start().state.find("cards_sessions", "userSessionId", "r2-cs1"));
        chat.put("userSessionId", "r2-cs3");
        chat.put("sessionName", "赵六");
        chat.put("targetUserId", "r2-u4");
        StandInServer.start().state.table("cards_sessions").add(chat);
        PullToRefreshScrollView pull = card.findViewById(R.id.list_view);
        long t = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
        // After the pull, members without a chat drop from 2 to 1 and the session list grows from
        // 3 rows to 4.
        await(() -> members.getCount() == 1);
        assertEquals(4, sessions.getCount());

        ListView memberList = card.findViewById(R.id.listview_memberlist);
        // getView builds the remaining member's row for the click. The chat it opens has
        // userSessionId "tmp_" plus the member's identity id, and a local ImRecord is stored under
        // that key.
        memberList.performItemClick(members.getView(0, null, memberList), 0, 0);
        assertEquals(ChatActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tmp_r2-i5", ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId"));
        assertEquals("钱七", LocalRecordService.getInstance(card, ImRecord.class).getRecordByKeyId("tmp_r2-i5").getSessionName());
    }

    @Test
    public void announcementsListMarkReadAndOpen() throws Exception {
        Intent extras = new Intent().putExtra("sessionId", "r2-notice-s").putExtra("userSessionId", "r2-notice").putExtra("sessionName", "群公告")
                .putExtra("messageGatewayUrl", URL + "/notice-gateway");
        AnnouncementListActivity notices = RecordsTestSupport.open(AnnouncementListActivity.class, "AnnouncementListActivity", extras);
        ListView list = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView) notices.findViewById(R.id.listview)).getRefreshableView();
        // The list adds header views, so its adapter is a wrapper and is unwrapped to count only
        // the announcements.
        ListAdapter rows = ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> rows.getCount() == 2);
        View row = rows.getView(0, null, list);
        assertEquals("端午放假通知", ((TextView) row.findViewById(R.id.tv_row_title)).getText().toString());

        // ListView positions count header views before adapter rows, so adapter row 0 is at
        // position getHeaderViewsCount().
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // peekNextStartedActivity waits without consuming the Intent, so getNextStartedActivity
        // below still returns it.
        await(() -> shadowOf(notices).peekNextStartedActivity() != null);
        // Opening the notice sets history r2n1's unreadFlag to "0" on the server. The page URL is
        // the server URL plus /h5/notice?businessId=n1.
        assertEquals("0", StandInServer.start().state.find("records2_notices", "historyId", "r2n1").get("unreadFlag"));
        assertEquals(URL + "/h5/notice?businessId=n1", shadowOf(notices).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void robotChatShowsItsMessages() throws Exception {
        ImRecord record = new ImRecord();
        record.setKeyId("r2-robot");
        record.setUserSessionId("r2-robot");
        record.setSessionId("r2-robot-s");
        record.setSessionName("协同小助手");
        // Session type "9" is what this test pairs with the robot screen.
        record.setSessionType("9");
        record.setLoginUserId("r2-u1");
        record.setMessageGatewayUrl(URL);
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        // The robot screen takes its userSessionId from ExtraDataUtil rather than from Intent
        // extras.
        ExtraDataUtil.getInstance().put("XieTongRobotActivity", "userSessionId", "r2-robot");
        XieTongRobotActivity robot = RecordsTestSupport.open(XieTongRobotActivity.class, "XieTongRobotActivity", null);
        ListView list = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView) robot.findViewById(R.id.listview_common)).getRefreshableView();
        ListAdapter rows = list.getAdapter();
        await(() -> rows.getCount() == 2);
        assertEquals("工单已完成", ((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) rows.getItem(0)).getMessageContent());
        // The robot chat builds its adapter without the record, so the long-press menu leaves out the link-business item that reads it.
        list.getChildAt(0 - list.getFirstVisiblePosition()).findViewById(R.id.tv_chatcontent).performLongClick();
        // The long press opens a popup whose content view holds one TextView per item. Joining
        // their texts, each followed by a space, gives the exact menu order.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.append(((TextView) menu.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("复制 转发 任务 删除 多选 ", titles.toString());
    }

    @Test
    public void joinRequestsApprovedAndRefused() throws Exception {
        // ExtraDataUtil marks the viewer as "admin" for the request screen.
        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "admin");
        // 周九 asks to join an enterprise that came after the stand-in started.
        StandInServer.start().state.find("records2_applies", "applyId", "r2-apply-1").put("enterpriseId", "r2-e9");
        StandInServer.start().state.find("records2_enterprise_users", "id", "r2-ou1").put("enterpriseId", "r2-e9");
        JoinEnterpriseApplyInfoActivity approve = openApply("r2-apply-1");
        // Three rows are shown in linear_content.
        assertEquals(3, ((ViewGroup) approve.findViewById(R.id.linear_content)).getChildCount());
        approve.findViewById(R.id.tv_apply_opt_agreen).performClick();
        // Approving sets applyStatus to "2". Refusing the second request below sets it to "3".
        await(() -> "2".equals(applyStatus("r2-apply-1")));
        assertEquals("2", applyStatus("r2-apply-1"));

        openApply("r2-apply-2").findViewById(R.id.tv_apply_opt_cancel).performClick();
        await(() -> "3".equals(applyStatus("r2-apply-2")));
        assertEquals("3", applyStatus("r2-apply-2"));
    }

    /** The request's screen once its same-person candidates (one match and "none of these") are listed. */
    private static JoinEnterpriseApplyInfoActivity openApply(String applyId) throws Exception {
        JoinEnterpriseApplyInfoActivity apply = RecordsTestSupport.open(JoinEnterpriseApplyInfoActivity.class, "JoinEnterpriseApplyInfoActivity", new Intent().putExtra("applyId", applyId));
        ListView same = apply.findViewById(R.id.listview_same_user);
        // The adapter can still be null before the load finishes, so it is checked for null before
        // getCount is called.
        await(() -> same.getAdapter() != null && same.getAdapter().getCount() == 2);
        return apply;
    }

    private static Object applyStatus(String applyId) {
        return StandInServer.start().state.find("records2_applies", "applyId", applyId).get("applyStatus");
    }

    @Test
    public void videoPlayersShowTheirAddress() {
        String web = URL + "/h5/player?url=a.mp4";
        org.robolectric.android.controller.ActivityController<VideoPlayActivity> web_ = Robolectric.buildActivity(VideoPlayActivity.class,
                com.cytalin.instantmessage.base.utils.StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "VideoPlayActivity").putExtra("url", web)).setup();
        VideoPlayActivity page = web_.get();
        // The web player places its BridgeWebView as the first child of linear_webview.
        BridgeWebView webView = (BridgeWebView) ((android.view.ViewGroup) page.findViewById(R.id.linear_webview)).getChildAt(0);
        assertEquals(web, webView.getUrl());
        // The video site reads and writes none of the app's stored data, nor gets the user and token.
        String userId = ShareInfo.newInstance(page).getString("userId");
        // Sends a getStorage request, a setStorage request and a userInfo request as if from the
        // page. Idling the main looper delivers any posted replies into toPage before it is
        // checked.
        webView.fromPage("myNativeCustomKey", "{\"type\":\"getStorage\",\"key\":\"userId\"}");
        webView.fromPage("myNativeCustomKey", "{\"type\":\"setStorage\",\"key\":\"userId\",\"value\":\"site\"}");
        webView.fromPage("userInfo", "{}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No reply to the page contains the user id, and the stored userId is unchanged after
        // setStorage.
        assertTrue(webView.toPage.toString(), webView.toPage.stream().noneMatch(m -> m.contains(userId)));
        assertEquals(userId, ShareInfo.newInstance(page).getString("userId"));

        String file = URL + "/video/a.mp4";
        org.robolectric.android.controller.ActivityController<VideoPlayByNativeActivity> native_ = Robolectric.buildActivity(VideoPlayByNativeActivity.class,
                com.cytalin.instantmessage.base.utils.StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "VideoPlayByNativeActivity").putExtra("url", file)).setup();
        VideoPlayByNativeActivity player = native_.get();
        // The native player hands the url extra straight to its VideoView as the video path.
        assertEquals(file, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        player.findViewById(R.id.iv_full_screen).performClick();
        // Full screen requests landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The turn that full screen asks for keeps each player, and its video, on the screen.
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange returning the same instance, not finishing, shows the activity
        // handles the turn itself instead of being recreated.
        native_.configurationChange();
        assertTrue(native_.get() == player && !player.isFinishing());
        // The web player gets the same check. Its full-screen button is pressed, and its
        // controller then receives the configuration change.
        page.findViewById(R.id.iv_full_screen).performClick();
        web_.configurationChange();
        assertTrue(web_.get() == page && !page.isFinishing());
        native_.pause().stop().destroy();
    }
}
