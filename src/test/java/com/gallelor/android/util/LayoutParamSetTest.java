package com.gallelor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video windows for each window count fit the screen without covering each other. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the meeting program runs without the main app's Application
public class LayoutParamSetTest {

	/** Where a FrameLayout of the screen's size puts views with these params. */
	private static Rect[] place(ActiveMeeting7Activity a, int w, int h, FrameLayout.LayoutParams... params) {
		FrameLayout screen = new FrameLayout(a);
		for (FrameLayout.LayoutParams p : params) {
			screen.addView(new View(a), p);
		}
		screen.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		screen.layout(0, 0, w, h);
		Rect[] r = new Rect[params.length];
		for (int i = 0; i < r.length; i++) {
			View v = screen.getChildAt(i);
			r[i] = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		}
		return r;
	}

	@Test
	public void windowsFitEachScreenForEachCount() {
		ActiveMeeting7Activity a = Robolectric.buildActivity(ActiveMeeting7Activity.class).setup().get();
		int[][] screens = {{1280, 720}, {1920, 1080}, {800, 480}};
		for (int[] s : screens) {
			LayoutParamSet l = new LayoutParamSet(s[0], s[1], a);
			FrameLayout.LayoutParams[][] counts = {
					{l.fpm_myvideo()},
					{l.fpm_twolay_left(), l.fpm_twolay_right()},
					{l.fpm_threelay_left_top(), l.fpm_threelay_left_bottom(), l.fpm_threelay_right()},
					{l.fpm_threelay_top_left(), l.fpm_threelay_top_right(), l.fpm_threelay_bottom()},
					{l.fpm_Four_surfaceEwbclose1(), l.fpm_Four_surfaceEwbclose2(), l.fpm_Four_surfaceEwbclose3(), l.fpm_Four_surfaceEwbclose4()},
					{l.fpm_Four_surfaceEwbOpen1(), l.fpm_Four_surfaceEwbOpen2(), l.fpm_Four_surfaceEwbOpen3(), l.fpm_Four_surfaceEwbOpen4()},
					{l.fpm_Five_1(), l.fpm_Five_2(), l.fpm_Five_3(), l.fpm_Five_4(), l.fpm_Five_5()},
					l.fpm_GetVideoList(),
					l.fpm_GetNineVideoList()};
			Rect full = new Rect(0, 0, s[0], s[1]);
			for (FrameLayout.LayoutParams[] windows : counts) {
				Rect[] r = place(a, s[0], s[1], windows);
				for (int i = 0; i < r.length; i++) {
					assertTrue(r[i] + " on " + full, full.contains(r[i]) && !r[i].isEmpty());
					for (int j = i + 1; j < r.length; j++) {
						// Neighbours may share the one pixel row that integer halving leaves.
						Rect inner = new Rect(r[i]);
						inner.inset(1, 1);
						assertFalse(r[i] + " covers " + r[j], Rect.intersects(inner, r[j]));
					}
				}
			}
		}
		// The nine windows: three rows of three on 1280x720.
		Rect[] nine = place(a, 1280, 720, new LayoutParamSet(1280, 720, a).fpm_GetNineVideoList());
		assertEquals(new Rect(0, 0, 425, 239), nine[0]);
		assertEquals(new Rect(855, 480, 1280, 719), nine[8]);

		// A window given on the 1920x1080 mould lands scaled on a 1280x720 display, below a 25 px bar.
		ActiveMeeting7Activity.nMouldWidth = 1920;
		ActiveMeeting7Activity.nMouldHeight = 1080;
		Rect w = place(a, 1280, 720, new LayoutParamSet(1280, 720, a).GetRelative_position2(960, 0, 1920, 540, 1280, 720, 0, 25))[0];
		assertEquals(new Rect(640, 25, 1280, 385), w);
	}
}
