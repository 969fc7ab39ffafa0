/*
 * Stand-in for the Android support library's VelocityTrackerCompat (not served; the served
 * SlidingUpPanelLayout 3.4.0 calls it): each call goes to the platform's VelocityTracker.
 */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
