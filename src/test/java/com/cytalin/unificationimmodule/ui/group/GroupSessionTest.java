/*
 * Takes one group through its whole life with real activities under Robolectric and the
 * StandInServer: created from picked users, then shown in its detail screen, renamed, given an
 * announcement, an admin toggled, a member removed and the user quitting. Each step checks the
 * change in the server's stored rows, not only on screen. Later screens are opened with the group
 * id from the created row and with the session id the create screen left for ChatActivity, so the
 * steps must run in this order. assertStacked, adminStatus and layout lay views out at a fixed
 * size before positions or rows are read.
 */
package com.cytalin.unificationimmodule.ui.group;

import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.URL;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.row;
import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListForCreateSessionActivity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatActivity;
import com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport;
import com.cytalin.unificationimmodule.ui.group.activity.CreateGroupSessionActivity;
import com.cytalin.unificationimmodule.ui.group.activity.GroupAdminManagerActivity;
import com.cytalin.unificationimmodule.ui.group.activity.GroupAnnouncementReleaseActivity;
import com.cytalin.unificationimmodule.ui.group.activity.GroupDeleteMemsActivity;
import com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group made from picked users, its detail (members, name), rename, announce,
 * set an admin, remove a member and quit, each stored on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSessionTest {

    @Test
    public void createShowRenameAnnounceAdminRemoveAndQuit() throws Exception {
        // Sign-in resets the server and stores ct-u1's login, which the create screen and the
        // picker both rely on.
        ContactsTestSupport.signIn();
        // The create screen also takes its login as a JSON extra; that JSON carries only the
        // message gateway URL.
        Intent intent = open("CreateGroupSessionActivity").putExtra("loginTokenInfo", "{\"token\":\"ct-token-1\",\"identityId\":\"ct-id1\",\"enterpriseId\":\"ct-e1\","
                + "\"enterpriseName\":\"示例科技\",\"realName\":\"赵敏\",\"messageGatewayUrl\":\"" + URL + "\"}");
        CreateGroupSessionActivity create = Robolectric.buildActivity(CreateGroupSessionActivity.class, intent).setup().get();
        create.findViewById(R.id.titleview_user).performClick();
        // Robolectric does not run the started picker, so its intent is taken here and the picker
        // is built by hand; its result is fed back to the create screen with receiveResult.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        PickUserListForCreateSessionActivity picker = Robolectric.buildActivity(PickUserListForCreateSessionActivity.class, pick).setup().get();
        ViewGroup people = picker.findViewById(R.id.linear_users);
        // The picker's rows fill in asynchronously; once three exist, the first is asserted
        // disabled and the other two are selected.
        await(() -> people.getChildCount() == 3);
        assertFalse(people.getChildAt(0).isEnabled());
        people.getChildAt(1).performClick();
        people.getChildAt(2).performClick();
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the result comes back, the user title shows the two picked names joined by the
        // list separator.
        assertEquals("周芷若、殷离", ((NewTitleView) create.findViewById(R.id.titleview_user)).getSelectType().getLabelName());
        ((EditText) ((ViewGroup) create.findViewById(R.id.title_edit_session_name)).getChildAt(1)).setText("春游群");
        // Laying the window out gives the RecyclerView its child views; without it getChildAt(0)
        // would return null.
        layout(create.getWindow().getDecorView());
        ((RecyclerView) create.findViewById(R.id.recyclerview_tab_right)).getChildAt(0).performClick();
        // The create screen finishes only after the server has answered, and only then is the
        // group's row looked up by its name.
        await(create::isFinishing);
        Map<String, Object> group = row("contacts_groups", "groupName", "春游群");
        String groupId = (String) group.get("groupId");
        assertEquals(ChatActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // The session id for ChatActivity is read back from ExtraDataUtil, where the create flow
        // stored it for that screen.
        String mySession = (String) ExtraDataUtil.getInstance().get("ChatActivity", "userSessionId");

        // GroupDetailActivity reads its inputs from ExtraDataUtil under its own name, so they have
        // to be stored before it is built.
        for (String[] extra : new String[][]{{"userSessionId", mySession}, {"sessionId", groupId}, {"sessionType", "2"}, {"messageGatewayUrl", URL}}) {
            ExtraDataUtil.getInstance().put("GroupDetailActivity", extra[0], extra[1]);
        }
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open("GroupDetailActivity")).setup().get();
        GridView members = detail.findViewById(R.id.gridview);
        // Waits for the grid adapter's count to reach 5 after the member request returns; the
        // assert repeats the check so a timeout fails on this line.
        await(() -> members.getAdapter().getCount() == 5);
        assertEquals(5, members.getAdapter().getCount());
        // The header, grid, name and nickname rows, both switch blocks and the exit button must
        // sit top to bottom in this order without overlapping.
        assertStacked(detail, R.id.include_view, R.id.gridview, R.id.titleview_group_name, R.id.titleview_nickname,
                R.id.switch_nickFlag_block, R.id.switch_disturb_block, R.id.btn_exit_grp);
        NewTitleView name = detail.findViewById(R.id.titleview_group_name);
        assertEquals("春游群", name.getSelectType().getLabelName());
        name.performClick();
        // Clicking the name row opens an input dialog, which is then the latest dialog shown.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_text)).setText("秋游群");
        rename.findViewById(R.id.tv_input_ok).performClick();
        // The label changes only after the rename is accepted, and the server's group row is then
        // expected to hold the new name.
        await(() -> "秋游群".equals(name.getSelectType().getLabelName()));
        assertEquals("秋游群", group.get("groupName"));

        GroupAnnouncementReleaseActivity announce = Robolectric.buildActivity(GroupAnnouncementReleaseActivity.class,
                open("GroupAnnouncementReleaseActivity").putExtra("groupId", groupId).putExtra("messageGatewayUrl", URL)).setup().get();
        ((EditText) announce.findViewById(R.id.et_view_content)).setText("周六八点集合");
        // Tapping right_text sends the announcement; the test then waits until the group row has a
        // groupAnnouncement value.
        announce.findViewById(R.id.right_text).performClick();
        await(() -> group.get("groupAnnouncement") != null);
        assertEquals("周六八点集合", group.get("groupAnnouncement"));

        GroupAdminManagerActivity admins = Robolectric.buildActivity(GroupAdminManagerActivity.class,
                open("GroupAdminManagerActivity").putExtra("sessionId", groupId).putExtra("messageGatewayUrl", URL)).setup().get();
        ListView adminList = admins.findViewById(R.id.listview);
        // Waits for the admin list to show two rows before the status texts are read.
        await(() -> adminList.getCount() == 2);
        assertEquals("设为管理员", adminStatus(adminList, 0));
        // Clicking the first row's status text toggles it, and adminStatus re-reads the text after
        // each change.
        rowView(adminList, 0).findViewById(R.id.tv_admin_status).performClick();
        await(() -> "取消管理员".equals(adminStatus(adminList, 0)));
        assertEquals(List.of("取消管理员", "设为管理员"), List.of(adminStatus(adminList, 0), adminStatus(adminList, 1)));
        // The first row is expected to belong to ct-id2, whose member row on the server should now
        // have userType 2.
        assertEquals("2", row("records_group_members", "identityId", "ct-id2").get("userType"));

        GroupDeleteMemsActivity remove = Robolectric.buildActivity(GroupDeleteMemsActivity.class,
                open("GroupDeleteMemsActivity").putExtra("sessionId", groupId).putExtra("messageGatewayUrl", URL)).setup().get();
        ListView removeList = remove.findViewById(R.id.listview);
        await(() -> removeList.getCount() == 2);
        // Ticks the second row, which is expected to be ct-id3, and then confirms with right_text.
        rowView(removeList, 1).findViewById(R.id.iv_selected).performClick();
        remove.findViewById(R.id.right_text).performClick();
        await(remove::isFinishing);
        // Removal deletes that member's row on the server, so row returns null.
        assertNull(row("records_group_members", "identityId", "ct-id3"));

        // Moves the main looper clock on by 1100 ms, so any task delayed by up to that long runs
        // before the exit button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        detail.findViewById(R.id.btn_exit_grp).performClick();
        // Quitting first asks for confirmation; linear_determine in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick();
        // Quitting is expected to delete ct-id1's member row and also the user's own chat session
        // for the group.
        await(() -> row("records_group_members", "identityId", "ct-id1") == null);
        assertNull(row("chat_sessions", "userSessionId", mySession));
    }

    /**
     * Turns an activity's short name into an intent through StartActivityTools.
     */
    private static Intent open(String name) {
        return StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), name);
    }

    /** Lays the screen out at a phone's size: each row stands below the one before it. */
    private static void assertStacked(Activity screen, int... rows) {
        // Each row's top must be at or below the previous row's bottom. getLocationInWindow gives
        // window coordinates, so rows nested at different depths compare directly. For example, a
        // row at y 300 with height 200 sets bottom to 500, and the next row fails if it starts at
        // 480. The failure message is the row's resource entry name.
        layout(screen.getWindow().getDecorView());
        int[] at = new int[2];
        int bottom = 0;
        for (int row : rows) {
            View view = screen.findViewById(row);
            view.getLocationInWindow(at);
            assertTrue(screen.getResources().getResourceEntryName(row), at[1] >= bottom);
            bottom = at[1] + view.getHeight();
        }
    }

    /** The admin list row's status text, once its binding has run. */
    private static String adminStatus(ListView admins, int position) {
        // Lays the list out, idles so any text set by posted work is applied, then lays it out
        // again before reading, so the row read is the rebound one.
        rowView(admins, position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rowView(admins, position).findViewById(R.id.tv_admin_status)).getText().toString();
    }

    /**
     * Uses the same exact 1080 by 1920 size as rowView, so positions are comparable between the
     * two helpers.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
