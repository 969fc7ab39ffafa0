/*
 * Checks the session detail screen against StandInServer. Each test first inserts an ImRecord into
 * LocalRecordService under the key the screen receives as userSessionId, so the screen can look
 * the session up by that key and reach the server at the record's gateway URL. The first test
 * switches mute and top on and clears the history. The second starts a group chat from a
 * one-to-one session through the user picker and checks the group and members the server stored.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * A session's detail screen: mute, top and clear are stored on the stand-in; a group
 * chat started from it with a person picked, none picked asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageUserDetailActivityTest {

    @Test
    public void muteTopAndClear() throws Exception {
        RecordsTestSupport.signIn();
        ImRecord record = new ImRecord();
        // keyId equals the userSessionId passed in the Intent below, because the screen finds its
        // local record by that id.
        record.setKeyId("rus-1");
        record.setUserSessionId("rus-1");
        record.setSessionId("rs-1");
        record.setSessionType("1");
        record.setTargetUserId("rec-u2");
        record.setLoginUserId("rec-u1");
        record.setMessageGatewayUrl(RecordsTestSupport.URL);
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        MessageUserDetailActivity detail = RecordsTestSupport.open(MessageUserDetailActivity.class, "MessageUserDetailActivity", new Intent().putExtra("userSessionId", "rus-1"));

        // Each switch click is awaited on its server field before the next click, so the two
        // writes are checked one at a time.
        detail.findViewById(R.id.switch_session_disturb).performClick();
        await(() -> "1".equals(session("rus-1").get("disturbSwitch")));
        detail.findViewById(R.id.switch_session_top).performClick();
        await(() -> "1".equals(session("rus-1").get("topFlag")));
        assertEquals("1", session("rus-1").get("topFlag"));

        detail.findViewById(R.id.tv_clear_session).performClick();
        // Clearing asks for confirmation first. Clicking linear_determine on the latest dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick();
        StandInServer.State state = StandInServer.start().state;
        // The server's threads change the table under its lock: read it under the same lock.
        await(() -> { synchronized (state) { return state.table("chat_messages").stream().noneMatch(m -> "rs-1".equals(m.get("sessionId"))); } });
        // After clearing, the session's lastestContent on the server is an empty string.
        assertEquals("", session("rus-1").get("lastestContent"));
    }

    @Test
    public void groupChatStartedWithAPickedPerson() throws Exception {
        ContactsTestSupport.signIn();
        ImRecord record = new ImRecord();
        record.setKeyId("ct-us1");
        record.setUserSessionId("ct-us1");
        record.setSessionId("ct-s1");
        record.setSessionType("1");
        record.setTargetUserId("ct-u3");
        record.setLoginUserId("ct-u1");
        record.setMessageGatewayUrl(ContactsTestSupport.URL);
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        MessageUserDetailActivity detail = RecordsTestSupport.open(MessageUserDetailActivity.class, "MessageUserDetailActivity", new Intent().putExtra("userSessionId", "ct-us1"));
        // Waits until the target's name has loaded into tv_user_name before pressing the create
        // button.
        await(() -> "殷离".equals(((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString()));

        detail.findViewById(R.id.iv_create_record).performClick();
        PickUserListActivity picker = Robolectric.buildActivity(PickUserListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ViewGroup people = picker.findViewById(R.id.linear_users);
        // The picker lists three people. The first and last are disabled and stay in the group
        // regardless, and only the middle one can be picked.
        await(() -> people.getChildCount() == 3);
        assertFalse(people.getChildAt(0).isEnabled());
        assertFalse(people.getChildAt(2).isEnabled());
        picker.findViewById(R.id.btn_pick_confirm).performClick(); // nobody added to the two fixed people
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        people.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        await(picker::isFinishing);
        // The server names the new group by joining its three members with 、. The picked identity
        // and the session's target both carry that group's groupId.
        Map<String, Object> group = StandInServer.start().state.find("contacts_groups", "groupName", "赵敏、殷离、周芷若");
        Map<String, Object> picked = StandInServer.start().state.find("records_group_members", "identityId", "ct-id2");
        assertEquals(group.get("groupId"), picked.get("groupId"));
        assertEquals(group.get("groupId"), StandInServer.start().state.find("records_group_members", "userId", "ct-u3").get("groupId"));
        assertEquals(ChatActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The new chat's userSessionId is built as "us-" plus the groupId plus "-" plus the login
        // user id ct-u1.
        assertEquals("us-" + group.get("groupId") + "-ct-u1", ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId"));
    }
}
