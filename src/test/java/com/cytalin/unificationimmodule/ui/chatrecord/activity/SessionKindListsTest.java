/*
 * Covers two kinds of child-session list. The business test opens the list for a parent user
 * session and waits for three records. It then feeds a drag of raw touch events to the pull view
 * and expects three records once refreshing ends. The audit test opens a session of type 12 and
 * checks that the first tab's label count matches the two loaded records. It then switches to the
 * second tab to get one record and taps it. That tap must start ChatActivity, and the record's
 * user session id must be stored in ExtraDataUtil under "ChatActivity".
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business and audit session lists: the stand-in's child sessions, paged; an audit session is passed on. */
@RunWith(RobolectricTestRunner.class)
public class SessionKindListsTest {

    @Test
    public void businessSessionsPage() throws Exception {
        RecordsTestSupport.signIn();
        Intent extras = new Intent().putExtra("userSessionId", "rus-b").putExtra("sessionName", "业务通知").putExtra("messageGatewayUrl", RecordsTestSupport.URL);
        BussinessRecordListActivity business = RecordsTestSupport.open(BussinessRecordListActivity.class, "BussinessRecordListActivity", extras);
        PullToRefreshListMenuView pull = business.findViewById(R.id.list_view);
        MyBaseAdapter<ImRecord> adapter = adapter(pull);
        // The first page must hold three records before the gesture.
        await(() -> adapter.getCount() == 3);
        assertEquals("工单3", adapter.getItem(0).getSessionName());
        // All three events share one down time and event time. The arguments of obtain are down
        // time, event time, action, x, y and meta state.
        long t = SystemClock.uptimeMillis();
        // Down at y 800 and move to y 10 go through onInterceptTouchEvent so the view takes over
        // the drag, a 790 px upward drag. The up event then goes to onTouchEvent.
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 800, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // This waits until the pull view leaves its refreshing state.
        await(() -> !pull.isRefreshing());
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void auditSessionsByStateAndPassedOn() throws Exception {
        RecordsTestSupport.signIn();
        Intent extras = new Intent().putExtra("sessionId", "rs-a").putExtra("userSessionId", "rus-a").putExtra("sessionName", "入职审核")
                .putExtra("sessionType", "12").putExtra("messageGatewayUrl", RecordsTestSupport.URL);
        ShenHeRecordListActivity audit = RecordsTestSupport.open(ShenHeRecordListActivity.class, "ShenHeRecordListActivity", extras);
        MyBaseAdapter<ImRecord> adapter = adapter(audit.findViewById(R.id.list_view));
        // The default tab lists two records, matching the count shown in its label.
        await(() -> adapter.getCount() == 2);
        ViewGroup tabs = audit.findViewById(R.id.mytab_record_status);
        assertEquals("未处理(2)", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Clicking the second tab child switches the state filter, and the adapter drops to one
        // record.
        tabs.getChildAt(1).performClick();
        await(() -> adapter.getCount() == 1);
        assertEquals("申请人3", adapter.getItem(0).getSessionName());

        // The row is built with a throwaway ListView as parent, and the click goes through the
        // row's own handler.
        adapter.getView(0, null, new ListView(audit)).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
        // ExtraDataUtil keeps extras keyed by screen name, and this value is the tapped record's
        // user session id.
        assertEquals("rus-a3", ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId"));
    }

    /**
     * The refreshable view's adapter is a WrapperListAdapter, so it is unwrapped once. The result
     * is then cast to the generic adapter type, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static MyBaseAdapter<ImRecord> adapter(PullToRefreshListMenuView pull) {
        return (MyBaseAdapter<ImRecord>) ((android.widget.WrapperListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }
}
