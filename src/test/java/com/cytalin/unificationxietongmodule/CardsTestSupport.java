/*
 * Shared helpers for the card and board screen tests. signIn resets a StandInServer and writes the
 * signed-in user's id, token JSON and local DbUser row. await and settle pump the main looper
 * while Volley's answers arrive. fill and fillAndCreate drive the create-card screen through its
 * title, date and member dialogs, and pick works the people picker that screen starts. Callers
 * must call signIn first, and pick must follow the click that started the picker.
 */
package com.cytalin.unificationxietongmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationxietongmodule.ui.card.activity.CardCreateActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Signs in cards-u1 (seed-cards.json) against a fresh stand-in and waits for Volley's answers. */
public class CardsTestSupport {
    /**
     * All three gateway URLs in the token JSON point at the StandInServer, so every request the
     * screens make reaches it. The DbUser row lets screens that look up the signed-in user locally
     * find 赵一.
     */
    public static StandInServer signIn() {
        StandInServer server = StandInServer.start();
        // Resets right after starting, so each signIn begins from seed data whatever earlier tests
        // wrote.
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

    /**
     * Checks the condition up to 250 times, sleeping 20 ms and then running the main looper's
     * queued work each time, for about 5 seconds in all. On timeout it returns quietly, so the
     * caller's next assert is what fails.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets queued answers arrive for about half a second. */
    public static void settle() throws InterruptedException {
        // Unlike await there is no early exit: it always runs all 25 rounds.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Fills a new card's title, an end date in 2031 and its members picked in the picker (executor, tracker), then sends it. */
    public static void fillAndCreate(CardCreateActivity create, String title) throws InterruptedException {
        fill(create, title);
        create.findViewById(R.id.shape_create).performClick();
    }

    /** Fills a new card as fillAndCreate does, without sending it. */
    public static void fill(CardCreateActivity create, String title) throws InterruptedException {
        create.findViewById(R.id.titleview_task_title).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_text)).setText(title);
        input.findViewById(R.id.tv_input_ok).performClick();
        create.findViewById(R.id.titleview_task_addendtime).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2031, 0, 10);
        date.findViewById(R.id.tv_date_ok).performClick();
        create.findViewById(R.id.titleview_task_addmems).performClick();
        // Order matters. 钱二 is ticked under the picker's starting role, then 跟踪者 switches the
        // role, so 孙三 is ticked as tracker. The label reads 钱二(执行者),孙三(跟踪者).
        pick(create, "钱二", "跟踪者", "孙三");
    }

    /**
     * Follows the people picker the screen opened, once its people have arrived ticks each named
     * person or role (a role applies to the people ticked after it), and confirms.
     */
    public static PickUserListActivity pick(Activity caller, String... names) throws InterruptedException {
        // Builds the picker from the caller's next started intent, so the click that opens the
        // picker must come just before.
        PickUserListActivity picker = Robolectric.buildActivity(PickUserListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ViewGroup users = picker.findViewById(R.id.linear_users);
        // People load asynchronously; ticking before the list fills would find no names.
        await(() -> users.getChildCount() > 0);
        ViewGroup types = picker.findViewById(R.id.radio_user_type);
        for (String name : names) {
            // A name is matched in both the people list and the role group, and every equal child
            // is clicked, so a name appearing twice is ticked twice.
            for (ViewGroup group : new ViewGroup[]{users, types}) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Assumes every child of both groups is a TextView; any other child type
                    // throws ClassCastException.
                    if (name.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                        group.getChildAt(i).performClick();
                    }
                }
            }
        }
        picker.findViewById(R.id.btn_pick_confirm).performClick();
        return picker;
    }
}
