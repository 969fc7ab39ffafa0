/*
 * Checks under Robolectric that the meeting screen's settings dialog shows values saved through
 * ConfigService. It also checks that a protocol change left with Cancel is not stored, while one
 * confirmed with OK is stored and reaches the screen's m_config. The single test saves a config
 * first, then reopens the dialog through open() after each close.
 */
package com.gallelor.android.ActiveMeeting7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallelor.android.domain.ConfigEntity;
import com.gallelor.android.domain.ConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings dialog shows the stored settings in its tabs and stores changes only on OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the meeting program runs without the main app's Application
public class SeetingDialogTest {
	private ActiveMeeting7Activity screen;

	/**
	 * Clicks the screen's settings control and takes whatever dialog Robolectric saw shown last,
	 * so every reopen yields the current dialog.
	 */
	private Dialog open() {
		screen.findViewById(R.id.meeting_settings).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static boolean shown(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void showsStoredSettingsAndStoresOnlyOnOk() {
		screen = Robolectric.buildActivity(ActiveMeeting7Activity.class).setup().get();
		ConfigEntity stored = new ConfigEntity();
		stored.frameRate = 20;
		stored.quality = 2;
		stored.isAECEnable = 1;
		stored.protocol = 0;
		// Stored after the screen's setup, so the values checked below come from this save.
		ConfigService.SaveConfig(screen, stored);

		Dialog d = open();
		assertEquals("20", text(d, R.id.imm_tv_camara_fps));
		assertEquals("High", text(d, R.id.imm_setting_camara_quality));
		assertEquals("512 kbps", text(d, R.id.imm_setting_camara_flow));
		// Switching to the second tab hides the first tab's panel and shows the second's.
		d.findViewById(R.id.imm_tv_guid2).performClick();
		assertEquals(false, shown(d, R.id.imm_linearLayoutset2));
		assertEquals(true, shown(d, R.id.imm_linearLayoutset2_1));
		assertEquals("On", text(d, R.id.imm_tv_checkbox_aec));
		d.findViewById(R.id.imm_tv_guid3).performClick();
		assertEquals(true, shown(d, R.id.imm_linearLayoutsettcpudp));
		assertEquals("TCP", text(d, R.id.imm_tv_tcpudp));

		// A change left with Cancel is not kept.
		d.findViewById(R.id.imm_linearLayoutsettcpudp).performClick();
		// Clicking the protocol row toggles it at once in the dialog, from TCP (0) to UDP.
		assertEquals("UDP", text(d, R.id.imm_tv_tcpudp));
		d.findViewById(R.id.imm_set_layout1_cancel).performClick();
		// The stored value stays 0 after Cancel, and reopening shows TCP again.
		assertEquals(0, ConfigService.LoadConfig(screen).protocol);
		d = open();
		assertEquals("TCP", text(d, R.id.imm_tv_tcpudp));

		// With OK it is stored, and the meeting screen is told.
		d.findViewById(R.id.imm_linearLayoutsettcpudp).performClick();
		d.findViewById(R.id.imm_set_layout1_ok).performClick();
		// Runs work posted to the main looper, so the screen's m_config is updated before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ConfigService.LoadConfig(screen).protocol);
		assertEquals(20, ConfigService.LoadConfig(screen).frameRate);
		assertEquals(1, screen.m_config.protocol);

		// A second meeting screen that opened and closed meanwhile leaves the settings to this one.
		Robolectric.buildActivity(ActiveMeeting7Activity.class).setup().pause().stop().destroy();
		// Toggles the protocol from 1 back to 0; m_config reading 0 shows this screen still
		// receives the update after the second screen's teardown.
		d = open();
		d.findViewById(R.id.imm_linearLayoutsettcpudp).performClick();
		d.findViewById(R.id.imm_set_layout1_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, screen.m_config.protocol);
	}
}
