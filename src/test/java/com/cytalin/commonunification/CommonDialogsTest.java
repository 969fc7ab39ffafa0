/*
 * Tests for the shared dialogs. Each dialog is built over a plain Robolectric activity and shown
 * with one callback. The test clicks the dialog's own views, then checks what reached the
 * callback, what the activity started, or what the StandInServer stored. The share test goes
 * furthest: it runs from the dialog through the server's saved shares, the clipboard, the contact
 * picker and the chat list. Tests that call the server wait with CommonTestSupport.await, which
 * idles the main looper between polls.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.CommonBottomOptionDialog;
import com.cytalin.commonunification.dialog.CommonOptionDialog;
import com.cytalin.commonunification.dialog.EditTextDialog;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatRecordListActivityTest;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationxietongmodule.CardsTestSupport;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The common dialogs show their items and hand the choice back. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    /**
     * One-slot array so the lambda below can write to it. It holds only the latest result any
     * dialog in the running test passed back. JUnit builds a new test instance per test method, so
     * each test starts with null here.
     */
    private final Object[] got = new Object[1];
    /**
     * Shared by every dialog in a test, so each assertion reads the result of the click just made.
     */
    private final BaseDialog.TipCallBack keep = result -> got[0] = result;
    /**
     * Both items pass 0 as their first argument. The dialogs are told apart by title, so position
     * 1 must come back as "相册" and position 0 as "拍照".
     */
    private final List<FunctionItem> options = Arrays.asList(new FunctionItem(0, "拍照", "camera"), new FunctionItem(0, "相册", "album"));

    @Test
    public void optionAndHintDialogsReturnTheChoice() {
        CommonTestSupport.signIn();
        Activity activity = Robolectric.setupActivity(Activity.class);

        CommonBottomOptionDialog bottom = new CommonBottomOptionDialog(activity, options);
        bottom.tipShow(keep);
        // clickItem also asserts that the dialog closed itself after the choice.
        assertEquals("相册", clickItem(bottom, R.id.listview_option, 1).getTitle());

        CommonOptionDialog option = new CommonOptionDialog(activity, options);
        option.tipShow(keep);
        assertEquals("拍照", clickItem(option, R.id.list_option, 0).getTitle());

        HintDialog hint = new HintDialog(activity, "确定删除？", true);
        hint.tipShow(keep);
        assertEquals("确定删除？", ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        // The hint dialog passes the literal "ok" to the callback, not its message text.
        hint.findViewById(R.id.linear_determine).performClick();
        assertEquals("ok", got[0]);

        CallPhoneDialog call = new CallPhoneDialog(activity, "13800000000");
        call.tipShow();
        call.findViewById(R.id.tv_call).performClick();
        // getNextStartedActivity consumes the intent, so the dial intent must be the first one the
        // activity started after the click.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void editDialogRefusesAnEntryStartingWithZero() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditTextDialog edit = new EditTextDialog(activity, "数量");
        edit.tipShow(keep);
        EditText text = edit.findViewById(R.id.et_text);
        // A value with a leading zero must be rejected: the callback stays untouched and the
        // dialog stays open with a toast.
        text.setText("05");
        edit.findViewById(R.id.tv_input_ok).performClick();
        assertNull(got[0]);
        assertEquals("请输入有效数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        // Robolectric's SystemClock.sleep moves the simulated clock on instead of blocking, so one
        // second of app time passes between the two confirm clicks.
        SystemClock.sleep(1000);
        text.setText("12");
        edit.findViewById(R.id.tv_input_ok).performClick();
        assertEquals("12", got[0]);
        assertFalse(edit.isShowing());
    }

    @Test
    public void shareDialogBuildsTheShareFromTheServersConfig() throws Exception {
        // Resets the server's tables, so share rows and chat messages start empty for this test.
        StandInServer.start().reset();
        InitActivityTest.signIn(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        Map<String, String> shareMap = new LinkedHashMap<>();
        shareMap.put("enterpriseName", "示例单位");
        shareMap.put("enterpriseId", "e1");
        WXshareDialog share = new WXshareDialog(activity, shareMap, "11");
        share.tipShow();
        AdapterView<?> grid = share.findViewById(R.id.gridview_share_type);
        // Opening draws the QR code of the saved share.
        CommonTestSupport.await(() -> share.findViewById(R.id.linear_code).getVisibility() == View.VISIBLE);
        // The dialog writes the computed title back into the caller's map, so the map itself is
        // read here.
        assertEquals("示例单位邀请你", shareMap.get("wxShowTitle"));

        // "Copy link" copies the share's address with the id the server gave it.
        int copy = positionOf(grid, "copy_url");
        grid.performItemClick(grid.getAdapter().getView(copy, null, grid), copy, copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        CommonTestSupport.await(() -> clipboard.hasPrimaryClip());
        // Row index 1 is the second saved share, which matches the id share2 in the copied
        // address.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/sms/company/e1?id=share2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Map<String, Object> saved = StandInServer.start().state.table("common_shares").get(1);
        assertEquals("11", saved.get("shareType"));
        assertTrue(String.valueOf(saved.get("shareData")).contains("加入示例单位"));

        // In the app: sent to the picked person's chat, where its row shows only what the share holds.
        int app = positionOf(grid, "app");
        grid.performItemClick(grid.getAdapter().getView(app, null, grid), app, app);
        // peek, not get, so the started picker intent is left in place for CardsTestSupport.pick
        // to act on.
        CommonTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CardsTestSupport.pick(activity, "Zhao Liu");
        // Waits until the server has stored a chat message whose messageContentType is "15".
        CommonTestSupport.await(() -> StandInServer.start().state.find("chat_messages", "messageContentType", "15") != null);
        ListView rows = ((PullToRefreshListView) ChatRecordListActivityTest.openChat(ChatRecordListActivityTest.tab(1), "Zhao Liu")
                .findViewById(R.id.listview_common)).getRefreshableView();
        // The share message is expected as the second of exactly two rows.
        CommonTestSupport.await(() -> rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("示例单位邀请你", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        // Guards against a missing share field being rendered as the word "null" in the row.
        assertFalse(((TextView) row.findViewById(R.id.tv_business_info)).getText().toString().contains("null"));

        // An invitation to join the company, whose config has no shareArgs, draws its code too.
        WXshareDialog join = new WXshareDialog(activity, shareMap, "3");
        join.tipShow();
        CommonTestSupport.await(() -> join.findViewById(R.id.linear_code).getVisibility() == View.VISIBLE);
        // await returns quietly on timeout, so this assertion is what turns a code that never
        // appeared into a failure.
        assertEquals(View.VISIBLE, join.findViewById(R.id.linear_code).getVisibility());
    }

    /**
     * Clicks the row at position, passing the position as the row id too, and returns what the
     * callback received. The dialog must already be shown with keep, or the cast returns null.
     */
    private FunctionItem clickItem(BaseDialog dialog, int listId, int position) {
        AdapterView<?> list = dialog.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertFalse(dialog.isShowing());
        return (FunctionItem) got[0];
    }

    /**
     * Linear scan over the grid's adapter, whose items must be maps holding a "shareType" key. An
     * absent type fails the test with that type as the message. For example, positionOf(grid,
     * "app") returns the first index whose map holds "app".
     */
    private int positionOf(AdapterView<?> grid, String shareType) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (shareType.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("shareType"))) {
                return i;
            }
        }
        throw new AssertionError(shareType);
    }
}
