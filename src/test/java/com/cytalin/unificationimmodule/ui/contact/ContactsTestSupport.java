/*
 * Shared helpers for the Robolectric screen tests. signIn resets the StandInServer and stores a
 * signed-in session for ct-u1 in ShareInfo and in the local user table, so screens find a login.
 * await polls a condition while draining the main looper, row reads a stored record from the
 * server's state, and rowView lays a ListView out so a row's child view can be reached. Tests call
 * signIn first, because it also clears the server state that row later reads.
 */
package com.cytalin.unificationimmodule.ui.contact;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Signs ct-u1 in against the stand-in; waits for answers; reads the stand-in's rows. */
public final class ContactsTestSupport {
    /**
     * Every gateway URL written at sign-in is built from this local address, so network calls from
     * the screens reach the StandInServer.
     */
    public static final String URL = "http://127.0.0.1:" + StandInServer.PORT;

    private ContactsTestSupport() {
    }

    public static void signIn() {
        // reset runs before the login is written, so later lookups through row see only what the
        // current test caused.
        StandInServer.start().reset();
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "ct-u1");
        // The login JSON carries all three gateway URLs, so message, message-centre and business
        // calls all go to URL.
        share.put("login_token_info", "{\"token\":\"ct-token-1\",\"enterpriseId\":\"ct-e1\",\"enterpriseName\":\"示例科技\",\"identityId\":\"ct-id1\",\"realName\":\"赵敏\",\"messageGatewayUrl\":\"" + URL
                + "\",\"messageCenterGatewayUrl\":\"" + URL + "\",\"businessGatewayUrl\":\"" + URL + "\"}");
        DbUser user = new DbUser();
        user.setUserId("ct-u1");
        user.setUserRealName("赵敏");
        // A local user row with the same id lets screens that read the current user from the
        // database find one.
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
    }

    /**
     * Polls at most 250 times, sleeping 20 ms and idling the main looper after each check (about
     * five seconds in all), so callbacks that answers post get to run; on timeout it returns
     * quietly and the caller's next assertion is what fails.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Looks a record up in one of the server's tables by a single field value; callers treat a
     * null result as meaning the record is gone.
     */
    public static Map<String, Object> row(String table, String field, Object value) {
        return StandInServer.start().state.find(table, field, value);
    }

    /** Lays a list out so that its rows exist as child views. */
    public static View rowView(ListView list, int position) {
        // Exact 1080 by 1920 specs give a phone-sized viewport, and only rows inside it get child
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child indexes count from the first visible row, so the position is shifted by
        // getFirstVisiblePosition; a row outside the viewport gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
