package com.dorsatia.vntaxi.otto;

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

    private BusProvider() {
        // No instances.
    }
}
