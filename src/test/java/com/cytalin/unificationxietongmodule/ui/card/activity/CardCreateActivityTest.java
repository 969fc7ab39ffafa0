/*
 * Tests card creation from CardCreateActivity against the StandInServer. It checks the stored task
 * row, its people and its end date, and that the detail screen loads the new card by id. It covers
 * a picked person who leaves the company and comes back, and opening a detail from an H5 page
 * through the bridge. It also checks that a card made after a delete gets its own id. The tests
 * use CardsTestSupport to sign in and fill the form, and a local create helper that waits until
 * the screen finishes.
 */
package com.cytalin.unificationxietongmodule.ui.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationappmodule.ui.htmlapp.activity.MyWebViewActivity;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationxietongmodule.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardCreateActivityTest {

    @Test
    public void taskWithTitleMembersAndDatesIsStoredAndItsDetailShowsIt() throws Exception {
        StandInServer server = CardsTestSupport.signIn();
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class,
                StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CardCreateActivity")).setup().get();
        CardsTestSupport.settle();
        CardsTestSupport.fillAndCreate(create, "周报汇总");
        // The label is read right after the send click, before the answer arrives, so it reflects
        // what the picker produced.
        assertEquals("钱二(执行者),孙三(跟踪者)", ((NewTitleLeftView) create.findViewById(R.id.titleview_task_addmems)).getSelectType().getLabelName());
        CardsTestSupport.await(create::isFinishing);

        Map<String, Object> task = server.state.find("cards_tasks", "taskTitle", "周报汇总");
        assertEquals("define-normal", task.get("taskDefineId"));
        // 2031-01-10 comes from DatePicker month 0 set in CardsTestSupport.fill.
        assertTrue(String.valueOf(task.get("endTime")).startsWith("2031-01-10"));
        // Two rows are expected for this task: 钱二 as executor and 孙三 as tracker.
        assertEquals(2, server.state.table("cards_task_users").stream().filter(u -> task.get("taskId").equals(u.get("taskId"))).count());

        Intent intent = StartActivityTools.getActivityIntent(create, "ApplyCardDetailActivity");
        intent.putExtra("cardId", (String) task.get("taskId"));
        ApplyCardDetailActivity detail = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        CardsTestSupport.await(() -> "周报汇总".equals(title.getText().toString()));
        assertEquals("周报汇总", title.getText().toString());
    }

    /** The signed-in user's card with the company's people as the picker lists them; a page opens its detail. */
    @Test
    public void aCardWithTheCompanysPeopleIsStoredOnceAllAreInItAndOpensFromAPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        server.reset();
        InitActivityTest.signIn(app);
        // Runs the signed-in start so the company's people are in place for the picker.
        InitActivityTest.signedInStart(app, StartActivityTools.getActivityIntent(app, "InitActivity"));
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class, StartActivityTools.getActivityIntent(app, "CardCreateActivity")).setup().get();
        CardsTestSupport.settle();
        CardsTestSupport.fill(create, "周报汇总");
        Map<String, Object> left = server.state.find("contacts_identities", "userName", "孙三");
        // Removes 孙三 after picking and before sending, so the first send has someone no longer in
        // the company.
        server.state.table("contacts_identities").remove(left); // leaves the company once picked
        create.findViewById(R.id.shape_create).performClick();
        CardsTestSupport.settle();
        // Nothing is stored while a picked person is missing; the screen stays open for a retry.
        assertEquals(null, server.state.find("cards_tasks", "taskTitle", "周报汇总"));
        server.state.table("contacts_identities").add(left);
        // With 孙三 back, the same screen sends again without being refilled.
        create.findViewById(R.id.shape_create).performClick();
        CardsTestSupport.await(create::isFinishing);
        String taskId = (String) server.state.find("cards_tasks", "taskTitle", "周报汇总").get("taskId");
        // The people are expected in picking order, exactly 钱二 then 孙三.
        assertEquals(List.of("钱二", "孙三"), server.state.table("cards_task_users").stream().filter(u -> taskId.equals(u.get("taskId"))).map(u -> u.get("userName")).collect(Collectors.toList()));

        Intent page = StartActivityTools.getActivityIntent(app, "MyWebViewActivity").putExtra("url", "http://127.0.0.1:" + StandInServer.PORT + "/h5/app")
                .putExtra("loginTokenInfo", ShareInfo.newInstance(app).getString("login_token_info"));
        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, page).setup().get();
        ((BridgeWebView) ((ViewGroup) web.findViewById(com.cytalin.unificationappmodule.R.id.linear_webview)).getChildAt(0)).fromPage("goTaskDetail", "{\"taskId\":\"" + taskId + "\"}");
        // A one-element array lets the lambda store the intent it finds; a plain local would need
        // to be effectively final.
        Intent[] detail = new Intent[1];
        CardsTestSupport.await(() -> (detail[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The bridge call is expected to open a page whose URL ends in the task-detail route for
        // this taskId.
        assertTrue(detail[0].getStringExtra("url").endsWith("#/task/taskDetail?taskId=" + taskId));
    }

    /** A card made after another is deleted gets an id of its own and opens as itself. */
    @Test
    public void aCardMadeAfterADeleteOpensAsItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        server.reset();
        InitActivityTest.signIn(app);
        // A card exists before the delete, so an id reused after it would clash with a card that
        // is still there.
        create(app, "周报汇总");
        Intent seed = StartActivityTools.getActivityIntent(app, "ApplyCardDetailActivity").putExtra("cardId", "task-seed").putExtra("showMore", true);
        ApplyCardDetailActivity deleted = Robolectric.buildActivity(ApplyCardDetailActivity.class, seed).setup().get();
        CardsTestSupport.settle();
        deleted.findViewById(R.id.right_icon).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_card_option_list)).getChildAt(0).performClick(); // 删除任务
        CardsTestSupport.await(deleted::isFinishing);
        create(app, "月报汇总");

        // Opens the new card by its stored id; the title must be 月报汇总, not another card's, for the
        // id to be its own.
        Intent intent = StartActivityTools.getActivityIntent(app, "ApplyCardDetailActivity").putExtra("cardId", (String) server.state.find("cards_tasks", "taskTitle", "月报汇总").get("taskId"));
        TextView title = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent).setup().get().findViewById(R.id.title);
        CardsTestSupport.await(() -> "月报汇总".equals(title.getText().toString()));
        assertEquals("月报汇总", title.getText().toString());
    }

    /**
     * Builds the create screen, lets its loads settle, fills and sends the form, then waits until
     * the screen finishes, which marks the create as answered.
     */
    private static void create(Application app, String title) throws InterruptedException {
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class, StartActivityTools.getActivityIntent(app, "CardCreateActivity")).setup().get();
        CardsTestSupport.settle();
        CardsTestSupport.fillAndCreate(create, title);
        CardsTestSupport.await(create::isFinishing);
    }
}
