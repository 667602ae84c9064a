package com.dorsatia.vntaxi.utils.animate;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

/**
 * Lets an ObjectAnimator animate a marker's "position" along a straight line.
 */
public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    private final LatLngInterpolator.Linear interpolator = new LatLngInterpolator.Linear();

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        return interpolator.interpolate(fraction, startValue, endValue);
    }
}
