package com.cytalin.unificationxietongmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.ui.card.activity.CardCreateActivity;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Signs in cards-u1 (seed-cards.json) against a fresh stand-in and waits for Volley's answers. */
public class CardsTestSupport {
    public static StandInServer signIn() {
        StandInServer server = StandInServer.start();
        server.reset();
        String host = "http://127.0.0.1:" + StandInServer.PORT;
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "cards-u1");
        share.put("login_token_info", "{\"token\":\"cards-token-1\",\"enterpriseId\":\"e1\",\"identityId\":\"cards-id1\",\"realName\":\"赵一\",\"enterpriseName\":\"示例科技\",\"messageGatewayUrl\":\"" + host
                + "\",\"messageCenterGatewayUrl\":\"" + host + "\",\"businessGatewayUrl\":\"" + host + "\"}");
        DbUser user = new DbUser();
        user.setUserId("cards-u1");
        user.setUserRealName("赵一");
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        return server;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets queued answers arrive for about half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Fills a new card's title, an end date in 2031 and its members (executor, tracker), then sends it. */
    public static void fillAndCreate(CardCreateActivity create, String title) {
        create.findViewById(R.id.titleview_task_title).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_text)).setText(title);
        input.findViewById(R.id.tv_input_ok).performClick();
        create.findViewById(R.id.titleview_task_addendtime).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2031, 0, 10);
        date.findViewById(R.id.tv_date_ok).performClick();
        pick("cards-id2", "2", "钱二");
        pick("cards-id3", "3", "孙三");
        EventBus.getDefault().post(new EventBusObject("create_card_select_user_in_organ"));
        create.findViewById(R.id.shape_create).performClick();
    }

    private static void pick(String identityId, String userType, String name) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_type", userType);
        user.put("userName", name);
        PickUserListActivity.userNormalMap.put(identityId, user);
    }
}
