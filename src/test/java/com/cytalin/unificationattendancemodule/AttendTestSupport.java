package com.cytalin.unificationattendancemodule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Signs the stand-in's attendance member 李明 in and waits for the stand-in's answers. */
final class AttendTestSupport {
    static final String LOGIN = "{\"token\":\"attend-token-1\",\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}";

    static StandInServer.State signIn() {
        StandInServer server = StandInServer.start();
        server.reset();
        ShareInfo.newInstance(AttendanceApplication.getAppImp().getApplication()).put("userId", "attend-u1");
        return server.state;
    }

    /** The screen's intent, as the program builds it, with the login. */
    static Intent screen(String name) {
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), name);
        intent.putExtra("loginTokenInfo", LOGIN);
        return intent;
    }

    /** Taps the first right-hand tab of the screen's action bar. */
    static void rightTab(android.app.Activity activity) {
        androidx.recyclerview.widget.RecyclerView tabs = activity.findViewById(R.id.recyclerview_tab_right);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 300, 100);
        tabs.getChildAt(0).performClick();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
