package com.cytalin.unificationxietongmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Signs in cards-u1 (seed-cards.json) against a fresh stand-in and waits for Volley's answers. */
public class CardsTestSupport {
    public static StandInServer signIn() {
        StandInServer server = StandInServer.start();
        server.reset();
        String host = "http://127.0.0.1:" + StandInServer.PORT;
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "cards-u1");
        share.put("login_token_info", "{\"token\":\"cards-token-1\",\"enterpriseId\":\"e1\",\"identityId\":\"cards-id1\",\"realName\":\"赵一\",\"messageGatewayUrl\":\"" + host
                + "\",\"messageCenterGatewayUrl\":\"" + host + "\",\"businessGatewayUrl\":\"" + host + "\"}");
        DbUser user = new DbUser();
        user.setUserId("cards-u1");
        user.setUserRealName("赵一");
        user.setToken("cards-token-1");
        CompanyEntity company = new CompanyEntity();
        company.setEnterpriseName("示例科技");
        user.setCurrentCompany(company);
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
}
