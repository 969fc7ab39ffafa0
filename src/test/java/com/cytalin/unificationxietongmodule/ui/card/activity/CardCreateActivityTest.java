package com.cytalin.unificationxietongmodule.ui.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationxietongmodule.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals("钱二(执行者),孙三(跟踪者)", ((NewTitleLeftView) create.findViewById(R.id.titleview_task_addmems)).getSelectType().getLabelName());
        CardsTestSupport.await(create::isFinishing);

        Map<String, Object> task = server.state.find("cards_tasks", "taskTitle", "周报汇总");
        assertEquals("define-normal", task.get("taskDefineId"));
        assertTrue(String.valueOf(task.get("endTime")).startsWith("2031-01-10"));
        assertEquals(2, server.state.table("cards_task_users").stream().filter(u -> task.get("taskId").equals(u.get("taskId"))).count());

        Intent intent = StartActivityTools.getActivityIntent(create, "ApplyCardDetailActivity");
        intent.putExtra("cardId", (String) task.get("taskId"));
        ApplyCardDetailActivity detail = Robolectric.buildActivity(ApplyCardDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        CardsTestSupport.await(() -> "周报汇总".equals(title.getText().toString()));
        assertEquals("周报汇总", title.getText().toString());
    }
}
