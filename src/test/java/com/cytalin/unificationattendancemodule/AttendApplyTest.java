/*
 * Drives the attendance application flow under Robolectric, from choosing a type through the to-do
 * list. The apply screen's type grid opens a leave form, and submitting the form must add one row
 * to the server's attendance_applications table. The to-do list is then paged and filtered through
 * the search screen. Each later screen is built from the intent the previous one started, read
 * with shadowOf(...).getNextStartedActivity(), so the steps must run in this order.
 * AttendTestSupport.await idles the main looper between polls so that the server's answers reach
 * the views.
 */
package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cytalin.unificationattendancemodule.ui.attendapply.activity.ApprovalLeave_Activity;
import com.cytalin.unificationattendancemodule.ui.attendapply.activity.AttendApplyActivity;
import com.cytalin.unificationattendancemodule.ui.attendapply.activity.KaoQinApprovalMyDaibanListActivity;
import com.cytalin.unificationattendancemodule.ui.attendapply.activity.KaoQinApprovalSearchActivity;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick a type, fill the form, submit; the to-do list pages and filters through the search screen. */
@RunWith(RobolectricTestRunner.class)
public class AttendApplyTest {
    @Test
    public void applyListPageAndFilter() throws Exception {
        // The table list is read again after submitting, without being fetched again, so the test
        // relies on the server appending new rows to this same list.
        List<Map<String, Object>> apps = AttendTestSupport.signIn().table("attendance_applications");
        // screen() builds the intent the way the program does and adds the login extra; setup()
        // takes the activity through create, start and resume.
        AttendApplyActivity apply = Robolectric.buildActivity(AttendApplyActivity.class, AttendTestSupport.screen("AttendApplyActivity")).setup().get();
        GridViewForScrollView grid = apply.findViewById(R.id.grid_apply_type);
        // The grid fills asynchronously, so all six types must be loaded before position 2 can be
        // clicked.
        AttendTestSupport.await(() -> grid.getAdapter().getCount() == 6);
        grid.performItemClick(null, 2, 2); // 请假
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // exactly once.
        Intent form = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApprovalLeave_Activity.class.getName(), form.getComponent().getClassName());
        ApprovalLeave_Activity leave = Robolectric.buildActivity(ApprovalLeave_Activity.class, form).setup().get();
        ((EditText) leave.findViewById(R.id.et_start_time)).setText("2024-06-03 09:00");
        ((EditText) leave.findViewById(R.id.et_end_time)).setText("2024-06-03 18:00");
        ((EditText) leave.findViewById(R.id.et_reason)).setText("看病");
        // The size is taken just before submitting, so the new row sits at index before, where it
        // is appended.
        int before = apps.size();
        leave.findViewById(R.id.btn_submit).performClick();
        // The form finishes itself once the request is answered; waiting on isFinishing makes the
        // table checks run after that.
        AttendTestSupport.await(leave::isFinishing);
        assertEquals(before + 1, apps.size());
        // The expected ids d3 and ai1 are fixed by the data that reset() in signIn restores.
        assertEquals("d3", apps.get(before).get("definitionId"));
        assertEquals("ai1", apps.get(before).get("applyIdentityId"));

        // To do: twelve waiting, ten a page; pulling up adds the last two.
        apply.findViewById(R.id.linear_wait_list).performClick();
        // The to-do screen is built from the intent the click started, not from screen(), so it
        // receives only what the apply screen passed on.
        KaoQinApprovalMyDaibanListActivity todo = Robolectric.buildActivity(KaoQinApprovalMyDaibanListActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        PullToRefreshListView pull = todo.findViewById(R.id.listview);
        // The rows live in the wrapped ListView; the pull wrapper only hosts it.
        ListView list = pull.getRefreshableView();
        AttendTestSupport.await(() -> list.getAdapter().getCount() == 10);
        pullUp(pull);
        AttendTestSupport.await(() -> list.getAdapter().getCount() == 12);

        // Filter through the search screen: type 加班, status 审批中.
        AttendTestSupport.rightTab(todo);
        // open is kept because the search result must later be delivered against this same request
        // intent.
        Intent open = shadowOf(todo).getNextStartedActivity();
        KaoQinApprovalSearchActivity search = Robolectric.buildActivity(KaoQinApprovalSearchActivity.class, open).setup().get();
        GridView types = search.findViewById(R.id.gridview_type);
        GridView states = search.findViewById(R.id.gridview_state);
        // Both grids load from the server, so seven types and four states must be present before
        // item 1 of each is taken.
        AttendTestSupport.await(() -> types.getAdapter().getCount() == 7 && states.getAdapter().getCount() == 4);
        // getView(1, null, ...) creates the second item's view and clicks it directly, so the grid
        // never has to be laid out.
        types.getAdapter().getView(1, null, types).performClick();
        states.getAdapter().getView(1, null, states).performClick();
        // The test relies on this tap setting the search screen's result intent, which is read on
        // the next line.
        AttendTestSupport.rightTab(search);
        // Robolectric passes no results between activities that were built separately, so the
        // search result is handed to the list by hand.
        shadowOf(todo).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Six of the twelve waiting items match the filter.
        AttendTestSupport.await(() -> list.getAdapter().getCount() == 6);
        assertTrue(list.getAdapter().getItem(0).toString().length() > 0);
    }

    /**
     * Fakes a pull-up gesture. The view is laid out at 480x800 so that the touch points fall
     * inside it. A down at y=700 followed by a move to 600 lets onInterceptTouchEvent take the
     * drag, and an up at 400 ends it through onTouchEvent. All events share one timestamp.
     */
    private static void pullUp(PullToRefreshListView pull) {
        pull.layout(0, 0, 480, 800);
        long t = android.os.SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 700, 0));
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 600, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
