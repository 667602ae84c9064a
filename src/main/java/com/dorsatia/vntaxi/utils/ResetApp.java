package com.dorsatia.vntaxi.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Idle timer for the main screen: start() when it is paused, stop() when it resumes. If the app
 * stays in the background for RESET_DELAY, the callback's onReset() runs once on the main thread,
 * and the screen decides on resume whether to restart.
 */
public class ResetApp {
    /**
     * 10 minutes.
     */
    private static final long RESET_DELAY = 10 * 60 * 1000L;

    private static ResetApp instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResetAppCallback callback;

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onReset();
            }
        }
    };

    private ResetApp() {
    }

    public static ResetApp getInstance() {
        if (instance == null) {
            instance = new ResetApp();
        }
        return instance;
    }

    /**
     * Replaces the previous callback. The instance outlives activities, so the callback set by
     * the latest main screen is the one that runs.
     */
    public void setCallback(ResetAppCallback callback) {
        this.callback = callback;
    }

    /**
     * Restarts the countdown from the full delay.
     */
    public void start() {
        handler.removeCallbacks(resetRunnable);
        handler.postDelayed(resetRunnable, RESET_DELAY);
    }

    public void stop() {
        handler.removeCallbacks(resetRunnable);
    }

    public interface ResetAppCallback {
        void onReset();
    }
}
