/*
 * Covers two picker screens. The forward picker opens with a message that carries only its id,
 * waits for thirteen sessions, selects the first row and confirms. It then expects the server's
 * chat_messages to hold a row for session rs-3 with the asserted content, which is never set on
 * the entity. The @ picker opens for group rg-1, waits for two members and taps the second. It
 * then checks the map posted on the default EventBus under type notification_send_at_message and
 * that the screen is finishing.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.AtAdapter;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SelectRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;

import java.util.Map;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Select sessions to forward to, and the @ member picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectAndAtTest {

    @Test
    public void selectedSessionGetsTheForwardedMessage() throws Exception {
        RecordsTestSupport.signIn();
        ImChatMessageEntity message = new ImChatMessageEntity();
        message.setMessageId("rrh6");
        // Only the message id is set on the entity passed as the "message" extra.
        SelectRecordListActivity select = RecordsTestSupport.open(SelectRecordListActivity.class, "SelectRecordListActivity", new Intent().putExtra("message", message));
        // PullToRefreshListView wraps the real ListView, so the adapter is read from
        // getRefreshableView.
        ListView list = ((PullToRefreshListView) select.findViewById(R.id.list_view)).getRefreshableView();
        SelectRecordListAdapter adapter = (SelectRecordListAdapter) list.getAdapter();
        await(() -> adapter.getCount() == 13);
        assertEquals("李雷", adapter.getItem(0).getSessionName());
        // getView builds row 0 and clicks it, so selection goes through the row's own click
        // handler rather than an item click on the list.
        adapter.getView(0, null, list).performClick();
        // right_text confirms the selection. Waiting for isFinishing gives the send time to
        // complete before the server table is read.
        select.findViewById(R.id.right_text).performClick();
        await(select::isFinishing);
        assertTrue(StandInServer.start().state.table("chat_messages").stream().anyMatch(m -> "rs-3".equals(m.get("sessionId")) && "明天见".equals(m.get("messageContent"))));
    }

    @Test
    public void atListsOtherMembersAndReturnsThePickedOne() throws Exception {
        RecordsTestSupport.signIn();
        Picked picked = new Picked();
        // The subscriber is registered before the screen opens so the pick event is caught, and it
        // is unregistered right after the click so it does not linger into other tests.
        EventBus.getDefault().register(picked);
        AtActivity at = RecordsTestSupport.open(AtActivity.class, "AtActivity", new Intent().putExtra("groupId", "rg-1").putExtra("messageGatewayUrl", RecordsTestSupport.URL));
        ListView list = at.findViewById(R.id.listview);
        AtAdapter adapter = (AtAdapter) list.getAdapter();
        await(() -> adapter.getCount() == 2);
        ImGroupMemEntity li = adapter.getItem(1);
        // Position 1 is the same index read with getItem(1) above.
        list.performItemClick(null, 1, 1);
        EventBus.getDefault().unregister(picked);
        assertEquals("李雷", picked.params.get("atUserName"));
        // The user id carried in the event must be the picked member's identityId.
        assertEquals(li.getIdentityId(), picked.params.get("atUserId"));
        assertTrue(at.isFinishing());
    }

    /**
     * Event subscriber: EventBus of this package delivers to public onEvent methods by parameter
     * type. It keeps the payload only for the at-message event type and ignores all others.
     */
    public static class Picked {
        /**
         * This stays null until a matching event arrives.
         */
        Map<?, ?> params;

        public void onEvent(EventBusObject event) {
            if ("notification_send_at_message".equals(event.getType())) {
                params = (Map<?, ?>) event.getObject();
            }
        }
    }
}
