package com.cytalin.commonunification;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Signs the stand-in's seeded user in and waits for answers of the stand-in server. */
final class CommonTestSupport {
    static DbUser signIn() {
        StandInServer.start().reset();
        ShareInfo share = ShareInfo.newInstance(CommonApplication.getAppImp().getApplication());
        share.put("userId", "common-u1");
        share.put("login_token_info", "{\"token\":\"common-token-1\",\"enterpriseId\":\"e1\",\"enterpriseName\":\"示例单位\",\"personalCenter\":true,"
                + "\"messageGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\",\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}");
        DbUser user = new DbUser();
        user.setUserId("common-u1");
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        return user;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
