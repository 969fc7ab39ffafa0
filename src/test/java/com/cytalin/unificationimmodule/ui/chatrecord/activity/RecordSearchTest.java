/*
 * Drives the record search screen end to end under Robolectric. The test signs in, stores one
 * message in the local database, types a keyword, waits for the message section to fill, then
 * checks each section's adapter and the single-session count label. Clicking the single-session
 * header must start an intent with uiType "single". That intent is opened as the full list, which
 * is awaited until it holds seven rows. Finally the keyword is cleared, and the results container
 * must hide while the empty view shows. signIn must run before the insert and the open, since it
 * resets the server state those steps rely on.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchRecordListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search all: sections of contacts, groups, topics and messages; "more"; empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class RecordSearchTest {

    @Test
    public void keywordFindsSectionsMoreOpensTheFullListEmptyShowsNothing() throws Exception {
        // This must come first because it resets StandInServer and stores the user id and gateway
        // URLs that the search screen reads when it opens.
        RecordsTestSupport.signIn();
        ImChatMessageEntity received = new ImChatMessageEntity();
        received.setMessageId("rm-1");
        received.setRecordId("rs-1");
        received.setMessageContent("张三说周五开会");
        received.setSendTime("2024-05-03 10:00:00");
        // The message is written to the local database before the screen opens, and its content
        // contains the keyword typed below, so the message section can find exactly this one
        // record.
        LocalMessageService.getInstance(RuntimeEnvironment.getApplication(), ImChatMessageEntity.class).insert(received);

        RecordSearchListActivity search = RecordsTestSupport.open(RecordSearchListActivity.class, "RecordSearchListActivity", null);
        // The adapter reference is taken before typing and polled afterwards, so the check depends
        // on the screen refilling this same adapter instance.
        SearchRecordListAdapter messages = adapter(search, R.id.listview_message_last);
        ((EditText) search.findViewById(R.id.et_search_record)).setText("张三");
        // Setting the text starts the search. await polls until the message section holds the one
        // inserted record, idling the main looper so posted results get applied.
        await(() -> messages.getCount() == 1);
        assertEquals("张三说周五开会", ((ImRecord) messages.getItem(0)).getLastestContent());
        // The section shows five rows while the label reports seven. Seven is the total that the
        // full list loads below.
        assertEquals(5, adapter(search, R.id.listview_single_session).getCount());
        assertEquals("显示全部(7)", ((TextView) search.findViewById(R.id.tv_single_session_count)).getText().toString());
        assertEquals("张三的群", adapter(search, R.id.listview_group_session).getItem(0).getSessionName());
        assertEquals("张三工单", adapter(search, R.id.listview_zhuti_session).getItem(0).getSessionName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_has_data).getVisibility());

        // Robolectric records the started intent on the activity's shadow instead of launching it,
        // so it can be read back with getNextStartedActivity.
        search.findViewById(R.id.linear_single_session).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals("single", more.getStringExtra("uiType"));
        // The captured intent is passed as extras, and open copies all of them onto the intent it
        // builds by name, so uiType reaches the full-list screen.
        RecordSearchAllListActivity all = RecordsTestSupport.open(RecordSearchAllListActivity.class, "RecordSearchAllListActivity", more);
        SearchRecordListAdapter full = adapter(all, R.id.listview_single_session);
        await(() -> full.getCount() == 7);

        ((EditText) search.findViewById(R.id.et_search_record)).setText("");
        // No await comes before these checks, so clearing the keyword must switch the visibility
        // on the text change itself.
        assertEquals(View.GONE, search.findViewById(R.id.linear_has_data).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_no_data_record).getVisibility());
    }

    /**
     * The adapter is cast straight from the ListView, so these lists must carry no header wrapper
     * around SearchRecordListAdapter.
     */
    private static SearchRecordListAdapter adapter(android.app.Activity a, int id) {
        return (SearchRecordListAdapter) ((ListView) a.findViewById(id)).getAdapter();
    }
}
