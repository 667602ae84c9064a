package com.dorsatia.vntaxi.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Holds the app's single event bus. It uses Otto's default main-thread enforcement, so register,
 * unregister and post must be called on the main thread.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus get() {
        return BUS;
    }

    /** Posts event from any thread: it goes out on the main thread, later. */
    public static void postOnMain(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> BUS.post(event));
    }

    private BusProvider() {
        // No instances.
    }
}
