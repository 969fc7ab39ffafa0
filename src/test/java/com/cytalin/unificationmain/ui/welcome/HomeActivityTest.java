package com.cytalin.unificationmain.ui.welcome;

import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.next;
import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmain.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInServer server = StandInServer.start();

    @After
    public void reset() {
        server.reset();
    }

    /** The program's start with the stand-in's user signed in: InitActivity opens home by name. */
    private HomeActivity home() throws Exception {
        ShareInfo shareInfo = ShareInfo.newInstance(app);
        shareInfo.put("isAgree", "agree");
        shareInfo.put("islogin", true);
        shareInfo.put("userId", "u1");
        shareInfo.put("login_token_info", "{\"token\":\"tok-u1\"}");
        DbUser user = new DbUser();
        user.setUserId("u1");
        DbUserService.getInstance(app, DbUser.class).insertUser(user);
        Intent intent = next(Robolectric.buildActivity(InitActivity.class, StartActivityTools.getActivityIntent(app, "InitActivity")).setup().get());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void tabsFollowTheCompanysNavigation() throws Exception {
        HomeActivity home = home();
        LinearLayout bar = home.findViewById(R.id.homeBottomView);
        waitFor(() -> bar.getChildCount() == 4);
        String[] names = {"Messages", "Contacts", "Company", "Me"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) ((LinearLayout) bar.getChildAt(i)).getChildAt(1)).getText().toString());
        }
    }
}
