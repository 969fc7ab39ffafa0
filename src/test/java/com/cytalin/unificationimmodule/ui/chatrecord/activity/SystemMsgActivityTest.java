/*
 * Exercises the system message screen against StandInServer. open resets the server, stores a
 * login token and builds the screen's intent by name, with a session id derived from the session
 * type and a gateway under /sysmsg-gateway. It then waits until the adapter holds exactly the
 * given history ids in order. Tests read rows after forcing a layout and open the filter dialog
 * through the action bar's first button. After every apply they re-check the id list, so each step
 * starts from the list the previous step left. The local await polls the same way as
 * RecordsTestSupport's.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.WrapperListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMessageAdapter;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** System messages: the list, the tap, the filters and the business info pop. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
    /**
     * This is the same loopback base as the other tests. The list's gateway extra appends a path
     * to it.
     */
    private static final String HOST = "http://127.0.0.1:" + StandInServer.PORT;

    @Test
    public void listsNewestFirstInTheirRowKindsAndTapMarksReadAndOpens() throws Exception {
        // Session type 5 must list h3, h2 and h1 in that order.
        SystemMsgActivity activity = open("sus-5", "5", "h3", "h2", "h1");
        ListView list = listView(activity);
        // Row 0 shows the business section. Row 1, a notice, hides it and shows the read-status
        // icon.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.linear_business).getVisibility());
        View notice = row(list, 1);
        assertEquals("请假申请", text(notice, R.id.tv_sys_msg_title));
        assertEquals(View.GONE, notice.findViewById(R.id.linear_business).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_read_status).getVisibility());
        assertEquals("系统维护通知：今晚停机", text(row(list, 2), R.id.tv_sys_content));

        // ListView positions count header views, so the header count is added to reach adapter row
        // 1, the notice.
        list.performItemClick(notice, list.getHeaderViewsCount() + 1, 0);
        // This waits for both the local unreadFlag change and the started activity, since either
        // may land first.
        await(() -> "0".equals(adapter(activity).getItem(1).getUnreadFlag()) && shadowOf(activity).peekNextStartedActivity() != null);
        // The server's own row for h2 must also be marked read.
        assertEquals("0", StandInServer.start().state.find("sysmsg_messages", "historyId", "h2").get("unreadFlag"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cytalin.unificationappmodule.ui.htmlapp.activity.MyWebViewActivity", web.getComponent().getClassName());
        // The web page URL is HOST plus a path carrying the message's businessId.
        assertEquals(HOST + "/h5/leave?businessId=b1", web.getStringExtra("url"));
    }

    @Test
    public void filtersNarrowTheListAndResetRestoresIt() throws Exception {
        SystemMsgActivity notices = open("sus-5", "5", "h3", "h2", "h1");
        Dialog filter = filter(notices);
        // For type 5 the date, read and keyword sections show and the processing-status section is
        // hidden, in the order sections() returns them.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), sections(filter));
        // A range from day 4 to day 6 of the month leaves only h2.
        pickDate(filter, R.id.tv_shaixuan_start_time, 4);
        pickDate(filter, R.id.tv_shaixuan_end_time, 6);
        // apply clicks the button and then waits for the exact id list.
        apply(notices, filter, R.id.tv_shaixuan_ok, "h2");
        // The range shows again; the last month in its place applies (the messages are of 2024).
        filter = filter(notices);
        // Reopening the dialog shows both time fields still filled, so the picked range survives
        // between openings.
        assertTrue(!text(filter.getWindow().getDecorView(), R.id.tv_shaixuan_start_time).isEmpty() && !text(filter.getWindow().getDecorView(), R.id.tv_shaixuan_end_time).isEmpty());
        ((ListView) filter.findViewById(R.id.listview_by_date)).performItemClick(null, 2, 0);
        // No ids are passed here, so awaitRows waits for an empty list after the month option
        // picked above.
        apply(notices, filter, R.id.tv_shaixuan_ok);
        // Each filter call opens a fresh dialog, and reset must bring back all three ids.
        apply(notices, filter(notices), R.id.tv_shaixuan_reset, "h3", "h2", "h1");
        filter = filter(notices);
        choose(filter, R.id.shaixuan_readstatus, "未读");
        // The unread filter keeps h3 and h2, so h1 is the only read message.
        apply(notices, filter, R.id.tv_shaixuan_ok, "h3", "h2");
        apply(notices, filter(notices), R.id.tv_shaixuan_reset, "h3", "h2", "h1");

        SystemMsgActivity posts = open("sus-26", "26", "p3", "p2", "p1");
        filter = filter(posts);
        // For type 26 all four standard sections are hidden, and the company and status sections
        // are used instead.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.GONE), sections(filter));
        choose(filter, R.id.shaixuan_post_quanzi, "甲单位");
        apply(posts, filter, R.id.tv_shaixuan_ok, "p3", "p1");
        apply(posts, filter(posts), R.id.tv_shaixuan_reset, "p3", "p2", "p1");
        filter = filter(posts);
        choose(filter, R.id.shaixuan_post_company, "乙单位");
        choose(filter, R.id.shaixuan_postclientshenhestatus, "审核通过");
        // The two choices combine, and only p2 matches both.
        apply(posts, filter, R.id.tv_shaixuan_ok, "p2");

        SystemMsgActivity audits = open("sus-27", "27", "a4", "a3", "a2", "a1");
        filter = filter(audits);
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.GONE), sections(filter));
        choose(filter, R.id.shaixuan_postadminshenhestatus, "已审核");
        // For type 27 the admin audit status narrows four messages to a4 and a3.
        apply(audits, filter, R.id.tv_shaixuan_ok, "a4", "a3");
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void businessInfoPopShowsTheBusinessFields() throws Exception {
        SystemMsgActivity activity = open("sus-5", "5", "h3", "h2", "h1");
        // Tapping the help view on the business row opens a popup, which the application's shadow
        // reports as the latest one.
        row(listView(activity), 0).findViewById(R.id.tv_open_help).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The title fills in after an asynchronous load, so this waits for it before reading the
        // other fields.
        await(() -> "采购单 PO-7".equals(text(pop, R.id.tv_business_title)));
        assertEquals("创建人：李四，创建时间：2024-03-10", text(pop, R.id.tv_create_user));
        ListAdapter fields = ((ListView) pop.findViewById(R.id.listview_content)).getAdapter();
        assertEquals(2, fields.getCount());
        // Each item is a map with key and value, joined here with an empty string, so the colon
        // must come from the key or the value.
        assertEquals("金额:1200", ((Map) fields.getItem(0)).get("key") + "" + ((Map) fields.getItem(0)).get("value"));
        assertEquals("供应商:丙公司", ((Map) fields.getItem(1)).get("key") + "" + ((Map) fields.getItem(1)).get("value"));
    }

    /** Signs sys-u1 in, opens the session as the session list does and waits for the rows. */
    private static SystemMsgActivity open(String userSessionId, String sessionType, String... historyIds) throws Exception {
        // Every call resets the server first, so each opened screen starts from the same seed
        // rows.
        StandInServer.start().reset();
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "sys-u1");
        share.put("login_token_info", "{\"token\":\"sys-token-1\",\"enterpriseId\":\"se1\",\"messageGatewayUrl\":\"" + HOST
                + "\",\"messageCenterGatewayUrl\":\"" + HOST + "\",\"businessGatewayUrl\":\"" + HOST + "\"}");
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "SystemMsgActivity");
        // The session id is "ss-" plus the type, for example "ss-5".
        intent.putExtra("sessionId", "ss-" + sessionType);
        intent.putExtra("userSessionId", userSessionId);
        intent.putExtra("sessionType", sessionType);
        intent.putExtra("sessionName", "系统消息");
        // Unlike the token's URLs, the list's gateway carries an extra path segment.
        intent.putExtra("messageGatewayUrl", HOST + "/sysmsg-gateway");
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class, intent).setup().visible().get();
        awaitRows(activity, historyIds);
        return activity;
    }

    /**
     * The assert after the wait turns a timeout into a failure that shows both id lists.
     */
    private static void awaitRows(SystemMsgActivity activity, String... historyIds) throws Exception {
        await(() -> ids(activity).equals(Arrays.asList(historyIds)));
        assertEquals(Arrays.asList(historyIds), ids(activity));
    }

    /**
     * Ids come from the adapter's backing list, not from views, so they do not depend on layout.
     */
    private static List<String> ids(SystemMsgActivity activity) {
        List<String> ids = new ArrayList<>();
        adapter(activity).getList().forEach(m -> ids.add(m.getHistoryId()));
        return ids;
    }

    private static ListView listView(SystemMsgActivity activity) {
        return ((PullToRefreshListMenuView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * Header and footer wrappers may be nested, so every WrapperListAdapter layer is peeled off
     * until the SystemMessageAdapter is reached.
     */
    private static SystemMessageAdapter adapter(SystemMsgActivity activity) {
        ListAdapter adapter = listView(activity).getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return (SystemMessageAdapter) adapter;
    }

    /**
     * Children exist only after a layout, so one is forced first. The adapter index becomes a
     * child index by adding the header count and subtracting the first visible position. For
     * example, with one header and first visible 0, index 1 maps to child 2.
     */
    private static View row(ListView list, int index) {
        lay(list.getRootView());
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static void lay(View view) {
        // The measure and layout use an exact size of 1080 by 1920, so the list creates its child
        // rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the action bar's filter button. */
    private static Dialog filter(SystemMsgActivity activity) {
        // The action bar's RecyclerView has no children until it is laid out, so the decor view is
        // laid out first. Child 0 is then clicked and the newest dialog returned.
        lay(activity.getWindow().getDecorView());
        ((RecyclerView) activity.findViewById(R.id.recyclerview_tab_right)).getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The visibility of the filter's date, read, processing status and keyword sections. */
    private static List<Integer> sections(Dialog filter) {
        // The order is date, read, processing status and keyword, matching the lists the tests
        // compare against.
        return Arrays.asList(filter.findViewById(R.id.linear_date).getVisibility(), filter.findViewById(R.id.linear_read).getVisibility(),
                filter.findViewById(R.id.linear_shenhe).getVisibility(), filter.findViewById(R.id.tv_shaixuan_input).getVisibility());
    }

    /** Picks 2024-03-day 00:00 in the date dialog the time field opens. */
    private static void pickDate(Dialog filter, int timeField, int day) {
        filter.findViewById(timeField).performClick();
        // The picker is the newest dialog. DatePicker months are zero-based, so 2 selects the
        // third month, and hours and minutes are set to zero before confirming.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, day);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(0);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(0);
        picker.findViewById(R.id.tv_date_ok).performClick();
    }

    /** Taps the row labelled label in a filter section's list (once the list has it). */
    private static void choose(Dialog filter, int section, String label) throws Exception {
        // Every section holds its own listview_read_status, so the lookup is scoped under the
        // given section.
        ListView options = filter.findViewById(section).findViewById(R.id.listview_read_status);
        // Options may load asynchronously, so this waits until the label is listed and then clicks
        // its index.
        BooleanSupplier listed = () -> indexOf(options, label) >= 0;
        await(listed);
        options.performItemClick(null, indexOf(options, label), 0);
    }

    /**
     * This is a linear search over DictEntity labels. It returns the first match, or -1 when the
     * label is absent.
     */
    private static int indexOf(ListView options, String label) {
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(((DictEntity) options.getAdapter().getItem(i)).getLabel())) {
                return i;
            }
        }
        return -1;
    }

    private static void apply(SystemMsgActivity activity, Dialog filter, int button, String... historyIds) throws Exception {
        filter.findViewById(button).performClick();
        awaitRows(activity, historyIds);
    }

    /**
     * It polls at most 250 times, 20 ms apart, running main-looper work each round. It returns
     * without failing on timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
