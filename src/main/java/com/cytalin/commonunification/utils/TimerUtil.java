package com.cytalin.commonunification.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on a background thread after a delay, then its follow-up on the main thread.
 */
public class TimerUtil {
    private final Handler mainHandler;

    public TimerUtil(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public interface TimerTaskListener {
        /** Runs on a background thread. */
        void executeTask();

        /** Runs on the main thread once executeTask has ended. */
        void callBackAfterTask();
    }

    public void startTimerTask(long delayMillis, TimerTaskListener listener) {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                return;
            }
            listener.executeTask();
            mainHandler.post(listener::callBackAfterTask);
        }, "TimerUtil");
        thread.setDaemon(true);
        thread.start();
    }
}
