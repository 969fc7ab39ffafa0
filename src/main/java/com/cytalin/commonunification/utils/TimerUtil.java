package com.cytalin.commonunification.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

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

    private static final Set<Thread> TASKS = Collections.synchronizedSet(new HashSet<>());

    public void startTimerTask(long delayMillis, TimerTaskListener listener) {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                return;
            } finally {
                TASKS.remove(Thread.currentThread());
            }
            listener.executeTask();
            mainHandler.post(listener::callBackAfterTask);
        }, "TimerUtil");
        thread.setDaemon(true);
        TASKS.add(thread);
        thread.start();
    }

    /** Cancels every task still waiting; their follow-ups never run. */
    public static void stopTask() {
        synchronized (TASKS) {
            for (Thread thread : TASKS) {
                thread.interrupt();
            }
            TASKS.clear();
        }
    }
}
