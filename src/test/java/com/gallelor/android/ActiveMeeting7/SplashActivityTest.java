package com.gallelor.android.ActiveMeeting7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.jaldevel.android.ActiveMeeting7.SplashActivity;
import com.jaldevel.android.ActiveMeeting7.WhatActivity;

import java.io.File;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The splash's update check against the stand-in server (version 1.0 there). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the meeting program runs without the main app's Application
public class SplashActivityTest {
	@BeforeClass
	public static void server() {
		standin.StandInServer.start();
	}

	/** Runs the main looper, without moving its clock, until get gives something (real time, 5 s). */
	private static <T> T await(Supplier<T> get) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = get.get();
			if (t != null) {
				return t;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private SplashActivity launch(String installedVersion) {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = installedVersion;
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** The way on from WhatActivity, where the splash goes without a link. */
	private static void assertOpensMeetingScreen(Intent what) {
		assertEquals(WhatActivity.class.getName(), what.getComponent().getClassName());
		WhatActivity w = Robolectric.buildActivity(WhatActivity.class, what).setup().get();
		assertEquals(ActiveMeeting7Activity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateCheckOpensMeetingScreenOrOffersDownload() throws Exception {
		// Same version as the server: on to the meeting screen before the 3 s fallback (the main
		// looper's clock is never moved on, so the fallback cannot run).
		SplashActivity same = launch("1.0");
		assertNotNull(same.findViewById(R.id.ll_splash_main));
		assertOpensMeetingScreen(await(() -> shadowOf(same).getNextStartedActivity()));
		assertTrue(same.isFinishing());

		// Older than the server: the download is offered.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SplashActivity splash = launch("0.9");
		AlertDialog offer = await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(offer);
		assertTrue(shadowOf(offer).getMessage().toString().endsWith("1.0"));
		// The offer waits for the user past the 3 s fallback.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		assertTrue(offer.isShowing() && !splash.isFinishing());

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertOpensMeetingScreen(await(() -> shadowOf(splash).getNextStartedActivity()));
		// The whole file came down, then it was deleted for not being signed as this app.
		assertTrue(pd.getMax() > 0);
		assertEquals(pd.getMax(), pd.getProgress());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "meeting-1.0.apk").exists());
	}
}
