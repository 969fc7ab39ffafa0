/*
 * Contact flows against StandInServer. The profile test waits for the add-friend label, then taps
 * add, send message and voice call. It expects, in turn, a contacts_applies row from ct-u1 to
 * ct-u2, a started ChatActivity and a toast. Two card-sharing tests differ in setup. One signs in
 * through InitActivityTest and expects the card message in existing session push-s1 with no new
 * session for u1. The other picks the third person and expects a new single session with a row for
 * each side and a card carrying ct-id2. The friend and application adapters are hosted on a bare
 * activity. The sections test creates a section, renames one and moves a friend.
 */
package com.cytalin.unificationimmodule.ui.contact;

import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.row;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;
import com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatActivity;
import com.cytalin.unificationimmodule.ui.contact.activity.SectionalizationActivity;
import com.cytalin.unificationimmodule.ui.contact.activity.UserProfileActivity;
import com.cytalin.unificationimmodule.ui.contact.adapter.MyFriendListAdapter;
import com.cytalin.unificationimmodule.ui.contact.adapter.NewFriendAdapter;
import com.cytalin.unificationimmodule.ui.contact.dialog.SectionalizationDialog;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationxietongmodule.CardsTestSupport;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A profile, friends and applications, sections. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void profileAddsFriendSendsMessageAndCalls() throws Exception {
        ContactsTestSupport.signIn();
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "UserProfileActivity");
        intent.putExtra("identityId", "ct-id2");
        intent.putExtra("serverUrl", ContactsTestSupport.URL);
        // The profile is only set up, not made visible; the clicks below go straight to the views.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        TextView addFriend = profile.findViewById(R.id.tv_user_addfriend);
        // The label appears after the profile loads. Because await never fails, the assert that
        // follows does the checking.
        await(() -> "加为好友".equals(addFriend.getText().toString()));
        assertEquals("加为好友", addFriend.getText().toString());

        profile.findViewById(R.id.linear_user_addfriend).performClick();
        // This polls until an application row from ct-u1 exists, then checks that its target is
        // ct-u2.
        await(() -> row("contacts_applies", "applyUserId", "ct-u1") != null);
        assertEquals("ct-u2", row("contacts_applies", "applyUserId", "ct-u1").get("targetUserId"));

        profile.findViewById(R.id.linear_user_send_msg).performClick();
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        profile.findViewById(R.id.linear_user_call_voice).performClick();
        // The toast is checked right after the click, with no wait.
        assertEquals("该功能暂不开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardSharedWithSomeoneAlreadyChattedWithGoesIntoThatChat() throws Exception {
        // Here the server reset and sign-in come from InitActivityTest instead of
        // ContactsTestSupport, so a different user and seed sessions are active.
        StandInServer.start().reset();
        InitActivityTest.signIn(RuntimeEnvironment.getApplication());
        InitActivityTest.signedInStart(RuntimeEnvironment.getApplication(), StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "InitActivity"));
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "UserProfileActivity");
        intent.putExtra("identityId", "cards-id2");
        intent.putExtra("serverUrl", ContactsTestSupport.URL);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        await(() -> "加为好友".equals(((TextView) profile.findViewById(R.id.tv_user_addfriend)).getText().toString()));
        profile.findViewById(R.id.scardview_shar_card).performClick();
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_share_type)).performItemClick(null, 0, 0);
        // Grid item 0 starts a picking activity. The pick itself is then handed to
        // CardsTestSupport.
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        CardsTestSupport.pick(profile, "Zhao Liu");
        await(() -> row("chat_messages", "messageContentType", "27") != null);
        // A type 27 message must land in the existing session push-s1.
        assertEquals("push-s1", row("chat_messages", "messageContentType", "27").get("sessionId"));
        // Exactly one session row for u1 means no new session was created for the share.
        assertEquals(1, StandInServer.start().state.table("chat_sessions").stream().filter(r -> "u1".equals(r.get("userId"))).count());
    }

    @Test
    public void profileCardSharedInTheAppReachesThePickedPersonsChat() throws Exception {
        ContactsTestSupport.signIn();
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "UserProfileActivity");
        intent.putExtra("identityId", "ct-id2");
        intent.putExtra("serverUrl", ContactsTestSupport.URL);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        await(() -> "加为好友".equals(((TextView) profile.findViewById(R.id.tv_user_addfriend)).getText().toString()));
        profile.findViewById(R.id.scardview_shar_card).performClick();
        AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_share_type);
        // Item 0 of the share grid is the in-app share.
        assertEquals("app", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("shareType"));
        grid.performItemClick(null, 0, 0);
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // The picker is built from the intent the profile started, so it gets the same extras.
        PickUserListActivity picker = Robolectric.buildActivity(PickUserListActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ViewGroup people = picker.findViewById(R.id.linear_users);
        // The three people are child views of linear_users, and child 2 is the third.
        await(() -> people.getChildCount() == 3);
        people.getChildAt(2).performClick();
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        // The id joins "single-" with two identity ids, ct-id1 and ct-id3. Each user session id
        // below appends "-" plus a user id, for example "us-single-ct-id1-ct-id3-ct-u1".
        String sessionId = "single-ct-id1-ct-id3";
        await(() -> row("chat_messages", "sessionId", sessionId) != null);
        // Each participant gets its own user session row with its own sessionName.
        assertEquals("殷离", row("chat_sessions", "userSessionId", "us-" + sessionId + "-ct-u1").get("sessionName"));
        assertEquals("赵敏", row("chat_sessions", "userSessionId", "us-" + sessionId + "-ct-u3").get("sessionName"));
        Map<String, Object> sent = row("chat_messages", "sessionId", sessionId);
        assertEquals("27", sent.get("messageContentType"));
        // messageContent is a JSON string whose businessVariablesJson field is itself a JSON
        // string, so it is parsed twice.
        JSONObject card = new JSONObject(new JSONObject((String) sent.get("messageContent")).getString("businessVariablesJson"));
        assertEquals("周芷若", card.getString("userName"));
        assertEquals("ct-id2", card.getString("identityId"));
    }

    @Test
    public void friendsAndApplicationsAcceptAndRefuse() throws Exception {
        ContactsTestSupport.signIn();
        // A bare Activity hosts the adapters so they can be tested outside their screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView friends = new ListView(host);
        MyFriendListAdapter friendAdapter = new MyFriendListAdapter(host);
        ImFriendEntity friend = new ImFriendEntity();
        friend.setFriendIdentityId("ct-id3");
        friend.setSortLetters("Y");
        friendAdapter.addData(friend);
        friends.setAdapter(friendAdapter);
        // The catalog letter comes straight from sortLetters. The name in child 1 only appears
        // after a lookup by friendIdentityId, hence the wait.
        assertEquals("Y", ((TextView) rowView(friends, 0).findViewById(R.id.catalog)).getText().toString());
        await(() -> "殷离".equals(((TextView) ((android.view.ViewGroup) rowView(friends, 0)).getChildAt(1)).getText().toString()));
        assertEquals("殷离", ((TextView) ((android.view.ViewGroup) rowView(friends, 0)).getChildAt(1)).getText().toString());

        ListView applies = new ListView(host);
        NewFriendAdapter applyAdapter = new NewFriendAdapter(host);
        for (String id : Arrays.asList("apply-a", "apply-b")) {
            ImAddFriendApplyEntity apply = new ImAddFriendApplyEntity();
            apply.setId(id);
            // applyUserId is copied from the server row, and String.valueOf turns a missing value
            // into "null".
            apply.setApplyUserId(String.valueOf(row("contacts_applies", "id", id).get("applyUserId")));
            applyAdapter.addData(apply);
        }
        applies.setAdapter(applyAdapter);
        await(() -> "ct-u4".equals(((TextView) ((android.view.ViewGroup) rowView(applies, 0)).getChildAt(0)).getText().toString()));
        assertEquals("ct-u4", ((TextView) ((android.view.ViewGroup) rowView(applies, 0)).getChildAt(0)).getText().toString());
        // Agreeing must set status "1" and add a friend row for ct-u4; disagreeing below must set
        // "2".
        rowView(applies, 0).findViewById(R.id.apply_aggreen).performClick();
        await(() -> "1".equals(row("contacts_applies", "id", "apply-a").get("status")));
        assertNotNull(row("contacts_friends", "friendUserId", "ct-u4"));
        rowView(applies, 1).findViewById(R.id.apply_disagree).performClick();
        await(() -> "2".equals(row("contacts_applies", "id", "apply-b").get("status")));
        assertEquals("2", row("contacts_applies", "id", "apply-b").get("status"));
    }

    @Test
    public void sectionsCreateRenameAndMoveFriend() throws Exception {
        ContactsTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog's btn_call starts SectionalizationActivity, read back from the host's shadow.
        new SectionalizationDialog(host).tipShow();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        SectionalizationActivity sections = Robolectric.buildActivity(SectionalizationActivity.class, started).setup().get();
        ListView list = sections.findViewById(R.id.list_sections);
        // The list starts with one seeded section.
        await(() -> list.getCount() == 1);

        sections.findViewById(R.id.tv_section_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_create_section_name)).setText("朋友");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_section_ok).performClick();
        await(() -> list.getCount() == 2);
        // List items are strings of the form "name (count)", and the new section has zero members.
        assertEquals("朋友 (0)", list.getItemAtPosition(1));

        // Clicking a section opens a rename dialog that reuses the create layout.
        list.performItemClick(rowView(list, 0), 0, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_create_section_name)).setText("老同事");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_section_ok).performClick();
        await(() -> "老同事 (1)".equals(list.getItemAtPosition(0)));
        // The renamed section keeps its member count of one, and the server row fg-1 carries the
        // new name.
        assertEquals("老同事", row("contacts_sections", "friendGroupId", "fg-1").get("friendGroupName"));

        // With a friendUserId extra the screen moves that friend. Tapping row 1 moves ct-u3 into
        // the section created above.
        Intent move = new Intent(host, SectionalizationActivity.class).putExtra("friendUserId", "ct-u3");
        SectionalizationActivity mover = Robolectric.buildActivity(SectionalizationActivity.class, move).setup().get();
        ListView moveList = mover.findViewById(R.id.list_sections);
        await(() -> moveList.getCount() == 2);
        moveList.performItemClick(rowView(moveList, 1), 1, 1);
        // The new section's id is read from the server, and the wait below expects the friend row
        // to point at it.
        String newId = String.valueOf(row("contacts_sections", "friendGroupName", "朋友").get("friendGroupId"));
        await(() -> newId.equals(row("contacts_friends", "friendUserId", "ct-u3").get("friendGroupId")));
        assertEquals(newId, row("contacts_friends", "friendUserId", "ct-u3").get("friendGroupId"));
    }
}
