package com.cytalin.unificationxietongmodule.ui.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationxietongmodule.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardCreateActivityTest {

    private static void pick(String identityId, String userType, String name) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_type", userType);
        user.put("userName", name);
        PickUserListActivity.userNormalMap.put(identityId, user);
    }

    @Test
    public void taskWithTitleMembersAndDatesIsStored() throws Exception {
        StandInServer server = CardsTestSupport.signIn();
        CardCreateActivity create = Robolectric.buildActivity(CardCreateActivity.class,
                StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CardCreateActivity")).setup().get();
        CardsTestSupport.settle();

        create.findViewById(R.id.titleview_task_title).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_text)).setText("周报汇总");
        input.findViewById(R.id.tv_input_ok).performClick();

        create.findViewById(R.id.titleview_task_addendtime).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2031, 0, 10);
        date.findViewById(R.id.tv_date_ok).performClick();

        pick("cards-id2", "2", "钱二");
        pick("cards-id3", "3", "孙三");
        EventBus.getDefault().post(new EventBusObject("create_card_select_user_in_organ"));
        assertEquals("钱二(执行者),孙三(跟踪者)", ((NewTitleLeftView) create.findViewById(R.id.titleview_task_addmems)).getSelectType().getLabelName());

        create.findViewById(R.id.shape_create).performClick();
        CardsTestSupport.await(create::isFinishing);
        Map<String, Object> task = server.state.table("cards_tasks").get(0);
        assertEquals("周报汇总", task.get("taskTitle"));
        assertEquals("define-normal", task.get("taskDefineId"));
        assertTrue(String.valueOf(task.get("endTime")).startsWith("2031-01-10"));
        List<Map<String, Object>> users = server.state.table("cards_task_users");
        assertEquals(2, users.size());
        assertEquals("2", users.get(0).get("userType"));
    }
}
