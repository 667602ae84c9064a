package com.dorsatia.vntaxi.utils.animate;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker move and turn animations. They run on the calling thread's looper, which must be the main
 * thread for map markers.
 */
public class MarkerAnimation {
    /**
     * Duration of a turn.
     */
    private static final long ROTATE_DURATION = 500L;

    /**
     * Moves the marker from where it is now to finalPosition over duration ms. The listener gets
     * the animator's start and end events.
     */
    public static void animateMarkerToHC(final Marker marker, final LatLng finalPosition,
                                         final LatLngInterpolator latLngInterpolator, long duration,
                                         Animator.AnimatorListener listener) {
        final LatLng startPosition = marker.getPosition();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = animation.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.setPosition(newPosition);
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Turns the marker to toRotation (degrees) the short way round, e.g. from 350 to 10 through 0.
     */
    public static void animateRotateMarkerToICS(final Marker marker, final float toRotation) {
        final float startRotation = marker.getRotation();
        float delta = ((toRotation - startRotation) % 360 + 540) % 360 - 180;
        final float endRotation = startRotation + delta;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startRotation, endRotation);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.setRotation((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(ROTATE_DURATION);
        valueAnimator.start();
    }
}
