/*
 * Runs short property animations on map objects: a view slid along the x axis over 500 ms, and a
 * marker position, circle centre or circle radius moved over 300 ms at constant speed. Each call
 * starts its own animator and keeps no reference to it, so overlapping calls on the same object
 * run side by side and both write to it on every frame.
 */
package com.cymemex.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Animations of the map screens: a guide picture sliding across, and a marker or circle gliding
 * to a new fix.
 */
public class MapAnimateUtils {
    private static final long HINT_DURATION_MS = 500;
    private static final long MOVE_DURATION_MS = 300;

    /** Slides the view horizontally from one offset to another (pixels). */
    public static void animateHintMapIcon(View view, float fromX, float toX, Animator.AnimatorListener listener) {
        // translationX is an offset from the view's laid-out position, so fromX 0 and toX 200
        // moves it to 200 px right of where the layout put it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(HINT_DURATION_MS);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void animateMarker(final Marker marker, final LatLng from, final LatLng to) {
        ValueAnimator animator = positionAnimator(from, to);
        // The animator only supplies a fraction from 0 to 1; the position is interpolated from the
        // captured endpoints on each frame.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.setPosition(between(from, to, animation.getAnimatedFraction()));
            }
        });
        animator.start();
    }

    public static void animateCircle(final Circle circle, final LatLng from, final LatLng to) {
        ValueAnimator animator = positionAnimator(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circle.setCenter(between(from, to, animation.getAnimatedFraction()));
            }
        });
        animator.start();
    }

    public static void animateCircleRadius(final Circle circle, float fromRadius, float toRadius) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromRadius, toRadius);
        animator.setDuration(MOVE_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields boxed Float values, hence the cast.
                circle.setRadius((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static ValueAnimator positionAnimator(LatLng from, LatLng to) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MOVE_DURATION_MS);
        // A linear interpolator keeps the fraction proportional to elapsed time, so at 150 ms of
        // 300 the point sits halfway.
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private static LatLng between(LatLng from, LatLng to, float fraction) {
        // Latitude and longitude are interpolated separately in degrees: from (30.0, 120.0) to
        // (30.2, 120.4) at fraction 0.5 gives (30.1, 120.2).
        return new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                from.longitude + (to.longitude - from.longitude) * fraction);
    }
}
