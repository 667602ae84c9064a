package com.dorsatia.vntaxi.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen density of the system resources, so no Context is
 * needed.
 */
public class DimensionConverter {

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Same as dpToPx, rounded to the nearest whole pixel.
     */
    public static int dpToPxByInt(int dp) {
        return Math.round(dpToPx(dp));
    }
}
