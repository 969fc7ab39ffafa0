/*
 * Shared setup for the chat-record tests. signIn resets StandInServer, writes the user id and a
 * login token whose three gateway URLs all point at the local server, and inserts the matching
 * user into the local user database. open builds an intent by screen name through
 * StartActivityTools, merges optional extras and brings the activity to a shown state. await polls
 * a condition while running main-looper work, and session reads a chat_sessions row from the
 * server state. Tests call signIn before open so the screen starts from the fresh state.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Signs rec-u1 in against the stand-in and opens screens by name, as the program does. */
final class RecordsTestSupport {
    /**
     * This is the loopback base for every request. The token's gateways and extras such as
     * messageGatewayUrl use it so that all calls reach StandInServer on its port.
     */
    static final String URL = "http://127.0.0.1:" + StandInServer.PORT;

    private RecordsTestSupport() {
    }

    static void signIn() {
        // start returns the server instance and reset clears rows left by earlier tests, so each
        // test sees the same seed data.
        StandInServer.start().reset();
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "rec-u1");
        // The token is stored as a JSON string with escaped quotes, and all three gateway keys get
        // the same URL.
        share.put("login_token_info", "{\"token\":\"rec-token-1\",\"enterpriseId\":\"re1\",\"identityId\":\"rec-i1\",\"messageGatewayUrl\":\"" + URL
                + "\",\"messageCenterGatewayUrl\":\"" + URL + "\",\"businessGatewayUrl\":\"" + URL + "\"}");
        DbUser user = new DbUser();
        user.setUserId("rec-u1");
        user.setUserRealName("韩梅梅");
        // The user row is inserted so that screens which read the current user from the local
        // database find rec-u1.
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
    }

    /**
     * The screen is resolved by name, as the app does. extras may be null; when given, putExtras
     * copies every extra of that intent onto the built one.
     */
    static <A extends Activity> A open(Class<A> type, String name, Intent extras) {
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), name);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup drives the activity through create and resume, and visible attaches its window so
        // views can be found, clicked and laid out.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The condition is checked before every sleep, for at most 250 rounds of 20 ms (about five
     * seconds), returning as soon as it holds. On timeout it returns silently, so callers assert
     * afterwards. Idling the main looper runs callbacks that background work posted.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This reads one chat_sessions row by userSessionId from the server's state, so a test can
     * check what a screen wrote there.
     */
    static java.util.Map<String, Object> session(String userSessionId) {
        return StandInServer.start().state.find("chat_sessions", "userSessionId", userSessionId);
    }
}
