/*
 * Shared helpers for the tests in this package: signing in the StandInServer's seeded user who
 * belongs to no company, and polling for asynchronous results.
 */
package com.cytalin.commonunification;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Signs the stand-in's seeded user of no company in and waits for answers of the stand-in server. */
final class CommonTestSupport {
    /**
     * Resets the server before signing in, so every caller starts from the seeded data. A checked
     * failure in the sign-in is rethrown unchecked. The method returns the user stored locally
     * under the id "common-u1".
     */
    static DbUser signIn() {
        StandInServer.start().reset();
        try {
            InitActivityTest.signIn(CommonApplication.getAppImp().getApplication(), "13800000301", "common1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser("common-u1");
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and running pending main-looper tasks each time, so it
     * gives up after about 5 seconds plus task time. It returns without error when the condition
     * never holds, so callers must assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
