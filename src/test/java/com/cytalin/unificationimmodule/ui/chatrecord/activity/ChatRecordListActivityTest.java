/*
 * Drives the message tab's session list against StandInServer. The tests cover loading, pull to
 * refresh, the swipe menu, the company picker arrow, tapping into a chat, the add menu's
 * single-chat picker, and a sent message seen by both users. The public static helpers
 * signedInTab, tab and openChat sign a user in, open the tab once it holds a given number of
 * sessions, and tap a named row, so other classes can call them too. Under Robolectric rows exist
 * as child views only after a layout pass, so lay measures and lays out the list before text or
 * menuButton read its children.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatRecordListAdapter;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The message tab: sessions from the stand-in, pull to refresh, swipe menu, tap to chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordListActivityTest {

    @Test
    public void listsRefreshesSwipesAndOpens() throws Exception {
        RecordsTestSupport.signIn();
        ChatRecordListActivity tab = RecordsTestSupport.open(ChatRecordListActivity.class, "ChatRecordListActivity", null);
        PullToRefreshListMenuView pull = tab.findViewById(R.id.list_view);
        ListView list = pull.getRefreshableView();
        ChatRecordListAdapter adapter = (ChatRecordListAdapter) ((android.widget.WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        // await polls until the asynchronous load has filled the unwrapped adapter with all
        // thirteen sessions. The name order is checked only after that.
        await(() -> adapter.getCount() == 13);
        assertEquals("研发群", adapter.getItem(0).getSessionName());
        assertEquals("李雷", adapter.getItem(1).getSessionName());
        assertEquals("张三", adapter.getItem(2).getSessionName());
        // The unread badge is read from a child view, so the list is laid out first. Child 1 is
        // the second session's row.
        lay(list);
        assertEquals("5", ((TextView) list.getChildAt(1).findViewById(R.id.tv_unread_count)).getText().toString());

        // A new session on the stand-in shows after a pull down.
        Map<String, Object> fresh = new HashMap<>(session("rus-1"));
        // Copies rus-1's row and changes only its id, its name and a later latest-message time.
        // After the refresh the new session sits at adapter position 1.
        fresh.put("userSessionId", "rus-9");
        fresh.put("sessionName", "新会话");
        fresh.put("lastestMessageTime", "2024-06-01 00:00:00");
        StandInServer.start().state.table("chat_sessions").add(fresh);
        // A down, a move of 790 pixels downward and an up, all at one timestamp, make the pull
        // gesture. The down and the move go through onInterceptTouchEvent so the view takes the
        // gesture before onTouchEvent receives the release.
        long t = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
        await(() -> adapter.getCount() == 14);
        assertEquals("新会话", adapter.getItem(1).getSessionName());

        // Swipe menu of 张三 (row 3): to top, then mark read; of 新会话: delete.
        menuButton(list, 3, 0).performClick();
        await(() -> "1".equals(adapter.getItem(3).getTopFlag()));
        assertEquals("1", session("rus-1").get("topFlag"));
        // Button 1 of the same row sets the unread count to "0" on both sides.
        menuButton(list, 3, 1).performClick();
        await(() -> "0".equals(adapter.getItem(3).getUnreadCount()));
        assertEquals("0", session("rus-1").get("unreadCount"));
        // Button 2 of position 1, the new session, deletes it. The count returns to 13 and rus-9
        // is no longer found on the server.
        menuButton(list, 1, 2).performClick();
        await(() -> adapter.getCount() == 13);
        assertNull(session("rus-9"));

        // The tab row's arrow opens the company picker.
        ViewGroup tabs = tab.findViewById(R.id.mytab_enterprise);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(shadowOf(tab.getApplication()).getLatestPopupWindow().isShowing());

        // A tap opens the session's chat.
        lay(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ChatActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserOfNoCompanyIsToldSoInsteadOfTheCompanyPicker() throws Exception {
        // Starts from a reset server and signs in a user who belongs to no company. The add view
        // then shows a toast, and getLatestPopupWindow returning null proves no popup was ever
        // shown.
        StandInServer.start().reset();
        InitActivityTest.signIn(RuntimeEnvironment.getApplication(), "13800000301", "common1");
        ChatRecordListActivity tab = RecordsTestSupport.open(ChatRecordListActivity.class, "ChatRecordListActivity", null);
        tab.findViewById(R.id.newtitleview_add).performClick();
        assertEquals("您尚未加入任何单位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void singleChatPickerOpensTheChatWithThePickedPerson() throws Exception {
        StandInServer.start().reset();
        InitActivityTest.signIn(RuntimeEnvironment.getApplication());
        // signedInStart runs the app's start flow on the InitActivity intent once the user is
        // signed in.
        InitActivityTest.signedInStart(RuntimeEnvironment.getApplication(), StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "InitActivity"));
        ChatRecordListActivity tab = RecordsTestSupport.open(ChatRecordListActivity.class, "ChatRecordListActivity", null);
        // 发起单聊 of the add menu, which is offered under other app keys than the settings' one.
        Method singlechat = ChatRecordListActivity.class.getDeclaredMethod("singlechat");
        singlechat.setAccessible(true);
        singlechat.invoke(tab);
        PickUserListActivity picker = Robolectric.buildActivity(PickUserListActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ViewGroup people = picker.findViewById(R.id.linear_users);
        await(() -> people.getChildCount() > 0);
        // Confirming with nobody picked shows a toast and leaves the picker open.
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Clicks every row whose text equals the name. The following confirm then finishes the
        // picker and starts ChatActivity.
        for (int i = 0; i < people.getChildCount(); i++) {
            if ("钱二".equals(((TextView) people.getChildAt(i)).getText().toString())) {
                people.getChildAt(i).performClick();
            }
        }
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        await(picker::isFinishing);
        assertEquals(ChatActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The chat's userSessionId arrives through ExtraDataUtil under the "ChatActivity" key, not
        // as an Intent extra. The server's row for that id names the picked person and belongs to
        // user u1.
        String opened = (String) ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId");
        assertEquals("钱二", session(opened).get("sessionName"));
        assertEquals("u1", session(opened).get("userId"));
    }

    /** A message sent in a chat becomes its latest words and time on both people's lists, unread on the partner's until opened. */
    @Test
    public void aSentMessageIsTheLatestOnBothListsAndUnreadForThePartner() throws Exception {
        StandInServer.start().reset();
        // Signs in by mobile and password and waits for a list holding exactly one session.
        ListView mine = signedInTab("13800000002", "secret2", 1);
        ChatActivity chat = openChat(mine, "Zhang San");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天见");
        chat.findViewById(R.id.btn_send).performClick();
        // Waits until server session push-us2 carries the message as lastestContent. A fresh tab
        // then shows it as row 0's content.
        await(() -> "明天见".equals(session("push-us2").get("lastestContent")));
        assertEquals("明天见", text(tab(1), 0, R.id.tv_session_content));

        InitActivityTest.signIn(RuntimeEnvironment.getApplication()); // the partner, on this phone
        ListView theirs = tab(1);
        assertEquals("明天见", text(theirs, 0, R.id.tv_session_content));
        // The time strings all share one fixed-width form, so lexical compareTo greater than 0
        // means a time after the seeded one.
        assertTrue(text(theirs, 0, R.id.tv_session_time).compareTo("2024-05-01 09:00:00") > 0);
        assertEquals("1", text(theirs, 0, R.id.tv_unread_count));
        openChat(theirs, "Zhao Liu");
        // Opening the chat on the partner's side sets server session push-us1's unread count to
        // "0".
        await(() -> "0".equals(session("push-us1").get("unreadCount")));
        assertEquals("0", session("push-us1").get("unreadCount"));
    }

    /** Signs the stand-in's user of this mobile in, starts the app and gives the message tab's list once it holds count sessions. */
    public static ListView signedInTab(String mobile, String password, int count) throws Exception {
        // Signs in by mobile and password, runs the InitActivity start flow, and hands over to tab
        // for the wait and the layout.
        InitActivityTest.signIn(RuntimeEnvironment.getApplication(), mobile, password);
        InitActivityTest.signedInStart(RuntimeEnvironment.getApplication(), StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "InitActivity"));
        return tab(count);
    }

    /** The message tab's list of the signed-in user once it holds count sessions. */
    public static ListView tab(int count) throws InterruptedException {
        // Each call opens a new ChatRecordListActivity. It waits on the list's own adapter count
        // and then lays the list out so rows can be read by child index.
        ChatRecordListActivity tab = RecordsTestSupport.open(ChatRecordListActivity.class, "ChatRecordListActivity", null);
        ListView sessions = ((PullToRefreshListMenuView) tab.findViewById(R.id.list_view)).getRefreshableView();
        await(() -> sessions.getAdapter().getCount() == count);
        lay(sessions);
        return sessions;
    }

    /** Taps the list's row whose name holds name and opens the chat it starts. */
    public static ChatActivity openChat(ListView sessions, String name) {
        // Uses contains, so a partial match of the name counts, and every matching row is clicked.
        // The ChatActivity is built from the application's next started Intent, then set up and
        // made visible.
        for (int row = 0; row < sessions.getChildCount(); row++) {
            if (text(sessions, row, R.id.tv_session_name).contains(name)) {
                sessions.performItemClick(sessions.getChildAt(row), row, row);
            }
        }
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
    }

    private static String text(ListView list, int row, int id) {
        // The row index is a child index, so it counts visible rows after layout, not adapter
        // positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static android.view.View menuButton(ListView list, int row, int index) {
        lay(list);
        // Subtracting the first visible position turns an adapter position into a child index.
        // Child 1 of the swipe row holds the menu buttons, and index picks one of them.
        ViewGroup swipeRow = (ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition());
        return ((ViewGroup) swipeRow.getChildAt(1)).getChildAt(index);
    }

    static void lay(ListView list) {
        // Measures with EXACTLY specs of 1080 by 1920 and then lays out at the same size, so the
        // list creates child views for the rows that fit.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
