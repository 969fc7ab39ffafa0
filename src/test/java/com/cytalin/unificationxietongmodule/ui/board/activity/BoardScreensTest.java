/*
 * Exercises the board screens of the signed-in cards user against the StandInServer's seeded
 * boards. It checks the desk pager, then uses the popup menu to switch to the list of all boards.
 * It opens board members twice: once for board-2, where the picker is abandoned, and once for
 * board-1, where a person is added and another removed. Each step waits with
 * CardsTestSupport.await because the data arrives through network callbacks. The controller kept
 * from the start is recreated last, and the test expects the screen to finish and start
 * InitActivity.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationxietongmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BoardScreensTest {

    @Test
    public void deskAndListTabsShowBoardsAndManagerAddsAndRemovesMembers() throws Exception {
        StandInServer server = CardsTestSupport.signIn();
        // The controller is kept, not just the activity, so the screen can be recreated at the
        // end.
        ActivityController<BoardMainActivity> screen = Robolectric.buildActivity(BoardMainActivity.class,
                StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "BoardMainActivity")).setup();
        BoardMainActivity main = screen.get();
        ViewPager pager = main.findViewById(R.id.viewpager_desk);
        // Waits for both the adapter and a laid-out page, since the grid read below is the pager's
        // first child.
        CardsTestSupport.await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("我的桌面", ((TextView) main.findViewById(R.id.tv_desk_name)).getText().toString());
        // Two boards are expected on the first desk page and three in the full list.
        assertEquals(2, ((GridView) pager.getChildAt(0)).getAdapter().getCount());
        assertEquals("示例科技", ((TextView) main.findViewById(R.id.tv_cur_identity_company)).getText().toString());

        // The menu's third entry switches to the list of every board.
        main.findViewById(R.id.right_icon).performClick();
        // Popup windows are tracked by the application's shadow, so the latest one is the menu
        // just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) pop.getContentView().findViewById(R.id.linear_option_list)).getChildAt(2).performClick();
        // Runs the main looper so the switch to the list view is applied before listview_board is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.listview_board);
        CardsTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("交付看板", ((BoardEntity) list.getAdapter().getItem(2)).getBoardName());

        // Board members of another board: the picker is left without a choice and the screen closed.
        Intent other = StartActivityTools.getActivityIntent(main, "BoardMemberActivity").putExtra("boardId", "board-2").putExtra("memberType", "1");
        ActivityController<BoardMemberActivity> left = Robolectric.buildActivity(BoardMemberActivity.class, other).setup();
        GridView leftGrid = left.get().findViewById(R.id.gridview);
        CardsTestSupport.await(() -> leftGrid.getAdapter().getCount() == 3);
        // Clicks position 1 of board-2's grid, then takes the started picker intent without
        // building the picker. No choice ever comes back, which the board-2 check at the end
        // relies on.
        leftGrid.getAdapter().getView(1, null, leftGrid).performClick();
        shadowOf(left.get()).getNextStartedActivity();
        left.pause().stop().destroy();

        // Board members: the manager adds a person picked in the picker, then removes the other member.
        Intent intent = StartActivityTools.getActivityIntent(main, "BoardMemberActivity");
        intent.putExtra("boardId", "board-1");
        intent.putExtra("memberType", "1");
        BoardMemberActivity members = Robolectric.buildActivity(BoardMemberActivity.class, intent).setup().get();
        GridView grid = members.findViewById(R.id.gridview);
        // With two members the grid has 4 cells, so the member count plus 2 extra cells. Position
        // 2 is the add cell here, and after one is added the grid grows to 5 while the title shows
        // 3.
        CardsTestSupport.await(() -> grid.getAdapter().getCount() == 4);
        assertEquals("看板成员(2)", ((TextView) members.findViewById(R.id.title)).getText().toString());

        View add = grid.getAdapter().getView(2, null, grid);
        add.performClick();
        CardsTestSupport.pick(members, "孙三");
        CardsTestSupport.await(() -> grid.getAdapter().getCount() == 5);
        assertEquals("看板成员(3)", ((TextView) members.findViewById(R.id.title)).getText().toString());

        // Position 4 is the last extra cell once there are three members; it is clicked before the
        // delete icon of the member at position 1.
        grid.getAdapter().getView(4, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_member_delete).performClick();
        CardsTestSupport.await(() -> grid.getAdapter().getCount() == 4);
        // The member at position 1 was cards-id2, so it must be gone from board members while the
        // picked cards-id3 is present.
        assertTrue(server.state.table("cards_board_members").stream().noneMatch(m -> "cards-id2".equals(m.get("identityId"))));
        assertTrue(server.state.table("cards_board_members").stream().anyMatch(m -> "cards-id3".equals(m.get("identityId"))));
        // The abandoned board-2 picker must not have added cards-id3 to board-2.
        assertTrue(server.state.table("cards_board_members").stream().noneMatch(m -> "board-2".equals(m.get("boardId")) && "cards-id3".equals(m.get("identityId"))));

        // Turned (re-created), the board screen gives way to the app's start instead of failing.
        shadowOf(screen.get()).clearNextStartedActivities();
        screen.recreate();
        assertTrue(screen.get().isFinishing());
        // A recreated board screen is expected to finish itself and hand over to InitActivity
        // rather than rebuild its state.
        assertTrue(shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName().endsWith("InitActivity"));
    }
}
