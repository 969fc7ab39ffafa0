/*
 * Tests the card detail screen against the StandInServer's seeded task-seed card and a freshly
 * created one. The helpers read view text, click rows by label in the latest option dialog, and
 * lay out the flow-action RecyclerView so its children exist. The first test walks status, file
 * attachment, approval, 办结, 委托 and delete in order, and each step changes the server rows the
 * later asserts read. The second creates a card with the signed-in identity among its people and
 * approves it. The third uploads a PNG and downloads it again to compare bytes.
 */
package com.cytalin.unificationxietongmodule.ui.card.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardDetailImageListAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyCardDetailActivityTest {

    /**
     * Returns a TextView's text; for any other view it returns its child count, which fails with
     * ClassCastException unless the view is a ViewGroup, and with NullPointerException if the id
     * is missing.
     */
    private static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(((ViewGroup) v).getChildCount());
    }

    /**
     * Clicks every row in the latest dialog whose text equals the label; an unknown label clicks
     * nothing and fails only at a later assert.
     */
    private static void choose(String row) {
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.linear_card_option_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /**
     * A RecyclerView creates its child views only during layout, which nothing in the test
     * triggers. Measuring and laying it out at 1080×200 first makes the children exist, and
     * position is then a child index among those laid out.
     */
    private static void option(RecyclerView options, int position) {
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 200);
        options.getChildAt(position).performClick();
    }

    @Test
    public void detailShowsTheCardAndItsActionsChangeIt() throws Exception {
        StandInServer server = CardsTestSupport.signIn();
        // The asserts on taskStatus read this same map after the screen's requests, so they rely
        // on the server updating the row in place.
        Map<String, Object> task = server.state.find("cards_tasks", "taskId", "task-seed");
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "ApplyCardDetailActivity");
        intent.putExtra("cardId", "task-seed");
        intent.putExtra("showMore", true);
        ApplyCardDetailActivity detail = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        ListView sessions = detail.findViewById(R.id.listview_card_session_list);
        // Waits until the title, the one session row and the evaluation section have all loaded;
        // the asserts below read other sections filled by the same loads.
        CardsTestSupport.await(() -> "季度评审".equals(text(root, R.id.title)) && sessions.getCount() == 1 && detail.findViewById(R.id.linear_card_evaluate).getVisibility() == View.VISIBLE);
        assertEquals("季度评审讨论", text(sessions.getAdapter().getView(0, null, sessions), R.id.tv_row_title));
        assertTrue(((TextView) ((ViewGroup) detail.findViewById(R.id.card_other_info_view)).getChildAt(1)).getText().toString().contains("钱二(跟踪者)"));
        RecyclerView options = detail.findViewById(R.id.listview_card_option);
        assertEquals(3, options.getAdapter().getItemCount());
        ListView approvals = detail.findViewById(R.id.listview_card_approve_list);
        assertEquals(1, approvals.getCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.listview_attachment_file)).getCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.listview_attachment_photo)).getAdapter().getItemCount());
        assertEquals("1", text(root, R.id.tv_card_evaluate_count));
        assertEquals("2030-03-19 09:00 每天", ((TextView) ((ViewGroup) detail.findViewById(R.id.card_remind_view)).getChildAt(0)).getText().toString());

        // Status: 进行中.
        detail.findViewById(R.id.tv_card_status).performClick();
        choose("进行中");
        CardsTestSupport.await(() -> text(root, R.id.tv_card_status).contains("进行中"));
        assertEquals("2", task.get("taskStatus"));

        // Attachment: a file picked through the add button is uploaded and listed.
        java.io.File picked = java.io.File.createTempFile("plan", ".txt");
        java.nio.file.Files.write(picked.toPath(), "进度表".getBytes("UTF-8"));
        // Grants storage reading before the add button, so the file picker can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.tv_add_card_info).performClick();
        choose("文件");
        ListView files = detail.findViewById(R.id.listview_attachment_file);
        // Answers the picker's started intent with the temp file's path under "data". The file
        // list then grows from the seeded 1 to 2, with the new file at index 1.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("data", picked.getPath()));
        CardsTestSupport.await(() -> files.getCount() == 2);
        assertEquals(picked.getName(), text(files.getAdapter().getView(1, null, files), R.id.tv_row_title));

        // Approve: the approver's row, 同意.
        approvals.performItemClick(approvals.getAdapter().getView(0, null, approvals), 0, 0);
        choose("同意");
        CardsTestSupport.await(() -> "已同意".equals(text(approvals.getAdapter().getView(0, null, approvals), R.id.tv_row_desc)));
        assertEquals("1", server.state.find("cards_approvals", "approvalId", "ap-1").get("approveStatus"));

        // Execute: the flow action 办结 finishes the card.
        option(options, 0);
        CardsTestSupport.await(() -> text(root, R.id.tv_card_status).contains("已完成"));
        assertEquals("3", task.get("taskStatus"));

        // Delegate: 委托 opens a new card under this one; once created it shows among the delegations.
        option(options, 1);
        // The new card's intent must carry this card's id as parentCardId, so the created card is
        // listed under task-seed.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals("task-seed", started.getStringExtra("parentCardId"));
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class, started).setup().get();
        // Lets the create screen's own loads arrive before its dialogs are filled.
        CardsTestSupport.settle();
        CardsTestSupport.fillAndCreate(create, "准备材料");
        ViewGroup delegations = detail.findViewById(R.id.card_delegation_list_view);
        CardsTestSupport.await(() -> delegations.getChildCount() == 1);
        // The row shows the new card's title followed by its executor 钱二, who was picked by
        // fillAndCreate.
        assertEquals("委托:准备材料 钱二", ((TextView) delegations.getChildAt(0)).getText().toString());

        // Delete: the more menu removes the card and closes the screen.
        detail.findViewById(R.id.right_icon).performClick();
        choose("删除任务");
        // The screen closes only after the delete is answered, so the task row is checked after
        // that.
        CardsTestSupport.await(detail::isFinishing);
        assertEquals(null, server.state.find("cards_tasks", "taskId", "task-seed"));
    }

    @Test
    public void aNewCardsApproverApprovesItFromTheDetail() throws Exception {
        StandInServer server = CardsTestSupport.signIn();
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class,
                StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CardCreateActivity")).setup().get();
        CardsTestSupport.settle();
        // Puts the signed-in identity cards-id1 into the picker's static map with user_type "5"
        // before filling. The created card then carries that identity, and the detail shows one
        // approval row for it.
        com.cytalin.modulebridgelibrary.activity.PickUserListActivity.userNormalMap.put("cards-id1", new java.util.HashMap<>(Map.of("user_type", "5", "userName", "赵一")));
        CardsTestSupport.fillAndCreate(create, "采购申请");
        CardsTestSupport.await(create::isFinishing);
        Intent intent = StartActivityTools.getActivityIntent(create, "ApplyCardDetailActivity");
        intent.putExtra("cardId", (String) server.state.find("cards_tasks", "taskTitle", "采购申请").get("taskId"));
        ApplyCardDetailActivity detail = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent).setup().get();
        ListView approvals = detail.findViewById(R.id.listview_card_approve_list);
        CardsTestSupport.await(() -> approvals.getCount() == 1);
        assertEquals("待审批", text(approvals.getAdapter().getView(0, null, approvals), R.id.tv_row_desc));
        approvals.performItemClick(approvals.getAdapter().getView(0, null, approvals), 0, 0);
        choose("同意");
        CardsTestSupport.await(() -> "已同意".equals(text(approvals.getAdapter().getView(0, null, approvals), R.id.tv_row_desc)));
        // await gives up quietly, so this assert is what reports a timeout.
        assertEquals("已同意", text(approvals.getAdapter().getView(0, null, approvals), R.id.tv_row_desc));
    }

    @Test
    public void aPictureAddedToACardKeepsItsBytes() throws Exception {
        StandInServer.start().reset();
        // Signs in through InitActivityTest rather than CardsTestSupport, after resetting the
        // server directly.
        InitActivityTest.signIn(RuntimeEnvironment.getApplication());
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "ApplyCardDetailActivity");
        ApplyCardDetailActivity detail = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent.putExtra("cardId", "task-seed")).setup().get();
        java.io.File picture = new java.io.File(java.nio.file.Files.createTempDirectory("pick").toFile(), "现场照片.png");
        // ImageIO writes a real 16×16 PNG, so the bytes compared later are a decodable image,
        // saved under a non-ASCII file name.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.tv_add_card_info).performClick();
        choose("图片");
        // Pictures come back as a list of paths under "data", unlike the single path given for
        // files.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new java.util.ArrayList<>(java.util.List.of(picture.getPath()))));
        CardDetailImageListAdapter photos = (CardDetailImageListAdapter) ((RecyclerView) detail.findViewById(R.id.listview_attachment_photo)).getAdapter();
        // The seeded card has one picture, so a second item means the upload has been answered.
        CardsTestSupport.await(() -> photos.getItemCount() == 2);
        FileEntity added = photos.getItem(1);
        assertEquals(picture.getName(), added.getFileName());
        String shown = CardRequestApi.getCardAttachmentImg("http://127.0.0.1:" + StandInServer.PORT, added.getFileId());
        // Downloads the picture from the URL built from its fileId and compares it byte for byte
        // with the file that was picked.
        try (java.io.InputStream in = new java.net.URL(shown).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
