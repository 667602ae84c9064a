package com.dorsatia.vntaxi.utils.support_control;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar that counts down DURATION: run() fills it and it empties as time passes. The
 * listener gets the remaining percent (100 down to 0) on each tick and onCompleted() at the end.
 */
public class CSProgressBarTiming extends ProgressBar {
    /**
     * 60 seconds, the wait before a new code may be requested.
     */
    private static final long DURATION = 60 * 1000L;
    private static final long TICK = 250L;
    private static final int MAX = 100;

    private CountDownTimer timer;
    private ProgressBarTimingListener timingListener;

    public CSProgressBarTiming(Context context) {
        this(context, null);
    }

    public CSProgressBarTiming(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CSProgressBarTiming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(MAX);
        setProgress(MAX);
    }

    public void setTimingListener(ProgressBarTimingListener timingListener) {
        this.timingListener = timingListener;
    }

    /**
     * Starts the countdown from full. A countdown already running is restarted.
     */
    public void run() {
        cancelTimer();
        setProgress(MAX);
        timer = new CountDownTimer(DURATION, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                int percent = (int) (millisUntilFinished * MAX / DURATION);
                setProgress(percent);
                if (timingListener != null) {
                    timingListener.onProgress(percent);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                setProgress(0);
                if (timingListener != null) {
                    timingListener.onProgress(0);
                    timingListener.onCompleted();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown without calling the listener and shows the bar full again.
     */
    public void reset() {
        cancelTimer();
        setProgress(MAX);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone, so the countdown must not call back into it.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    public interface ProgressBarTimingListener {
        void onProgress(int percent);

        void onCompleted();
    }
}
