/*
 * Builds the attendance host with the login intent and checks which screen the current tab holds:
 * tab 0 on open, tab 1 after linear_sign and tab 4 after linear_my. screenOf reads the current
 * tab's content intent through Robolectric shadows. It also checks that the login extra was passed
 * on to that tab.
 */
package com.cytalin.unificationattendancemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.cytalin.unificationattendancemodule.ui.daka.activity.AttendanceMyActivity;
import com.cytalin.unificationattendancemodule.ui.daka.activity.NewDaKaActivity;
import com.cytalin.unificationattendancemodule.ui.home.activity.KaoQinHostActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The attendance host opens on check in and switches to field sign and mine. */
@RunWith(RobolectricTestRunner.class)
public class KaoQinHostActivityTest {
    @Test
    public void hostOpensWithTabsAndSwitches() {
        // signIn is called for its reset and saved user id; the state it returns is not used here.
        AttendTestSupport.signIn();
        KaoQinHostActivity host = Robolectric.buildActivity(KaoQinHostActivity.class, AttendTestSupport.screen("KaoQinHostActivity")).setup().get();
        TabHost tabs = host.getTabHost();
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(NewDaKaActivity.class.getName(), screenOf(tabs));

        host.findViewById(R.id.linear_sign).performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(SignActivity.class.getName(), screenOf(tabs));

        host.findViewById(R.id.linear_my).performClick();
        // The index is 4 because this entry opens the fifth tab, not the third.
        assertEquals(4, tabs.getCurrentTab());
        assertEquals(AttendanceMyActivity.class.getName(), screenOf(tabs));
    }

    /** The screen the current tab shows, and it carries the login on. */
    private static String screenOf(TabHost tabs) {
        // Reads the intent the TabSpec was given as content; a missing login here fails whichever
        // switch called this.
        android.content.Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(AttendTestSupport.LOGIN, content.getStringExtra("loginTokenInfo"));
        return content.getComponent().getClassName();
    }
}
