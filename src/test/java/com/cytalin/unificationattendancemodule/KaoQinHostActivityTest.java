package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytalin.unificationattendancemodule.ui.daka.activity.AttendanceMyActivity;
import com.cytalin.unificationattendancemodule.ui.daka.activity.NewDaKaActivity;
import com.cytalin.unificationattendancemodule.ui.home.activity.KaoQinHostActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the attendance host opens on check in and switches to field sign and mine. */
@RunWith(RobolectricTestRunner.class)
public class KaoQinHostActivityTest {
    @Test
    public void hostOpensWithTabsAndSwitches() {
        AttendTestSupport.signIn();
        KaoQinHostActivity host = Robolectric.buildActivity(KaoQinHostActivity.class, AttendTestSupport.screen("KaoQinHostActivity")).setup().get();
        assertEquals(5, host.getTabHost().getTabWidget().getTabCount());
        assertEquals(0, host.getTabHost().getCurrentTab());
        assertTrue(host.getCurrentActivity() instanceof NewDaKaActivity);

        host.findViewById(R.id.linear_sign).performClick();
        assertEquals(1, host.getTabHost().getCurrentTab());
        assertTrue(host.getCurrentActivity() instanceof SignActivity);

        host.findViewById(R.id.linear_my).performClick();
        assertEquals(4, host.getTabHost().getCurrentTab());
        assertTrue(host.getCurrentActivity() instanceof AttendanceMyActivity);
    }
}
