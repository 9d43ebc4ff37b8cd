/*
 * Animation helpers for map overlays and views. Each method builds a ValueAnimator or
 * ObjectAnimator, adds a listener that writes each frame's value to its target, and starts it at
 * once. The marker and circle movement methods share PointEvaluator, which interpolates latitude
 * and longitude linearly. Radius and rotation use float animators. Every map animation runs for
 * 1000 ms and the view slide for 300 ms. No animator is returned, so callers cannot cancel one
 * that is running.
 */
package com.sylerel.address.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapAnimateUtils {
    /**
     * 移动Marker
     * @param marker 控制Marker
     * @param startPoint 初始点
     * @param endPoint 目标点
     */
    public static void animateMarker(final Marker marker, LatLng startPoint, LatLng endPoint) {
        // ofObject needs an evaluator because it has no built-in way to interpolate a LatLng.
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), startPoint, endPoint);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame yields a new LatLng from PointEvaluator, so the marker moves along a
                // straight line in latitude/longitude degrees.
                LatLng newPoint = (LatLng) animation.getAnimatedValue();
                marker.setPosition(newPoint);
            }
        });
        animator.start();
    }

    /**
     *  移动定位点
     * @param circle 控制Circle
     * @param startPoint 初始点
     * @param endPoint 目标点
     */
    public static void animateCircle(final Circle circle,LatLng startPoint, LatLng endPoint) {
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), startPoint, endPoint);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LatLng newPoint = (LatLng) animation.getAnimatedValue();
                circle.setCenter(newPoint);
            }
        });
        animator.start();
    }
    /**
     * 定位圆半径变化效果
     */
    public static void animateCircleRadius(final Circle circle, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofFloat produces Float values, so the cast unboxes them for setRadius.
                circle.setRadius((float) valueAnimator.getAnimatedValue());
            }
        });

        valueAnimator.start();
    }

    /**
     *     设置marker旋转角度
     */
    public static void animateMarkerRotate(final Marker marker,float start,float end){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Rotation is linear in degrees. For example, animating from 350 to 10 turns back
                // through 180 rather than crossing 0.
                marker.setRotateAngle((Float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
    /**
     * Slides the view horizontally by animating translationX from formX to toX over 300 ms. The
     * end listener may be null.
     */
    public static void animateHintMapIcon(final View view, float formX, float toX, final OnAnimatorEnd listener) {
        ObjectAnimator animator = new ObjectAnimator();
        // Replaces the animator created on the line above.
        animator = ObjectAnimator.ofFloat(view, "translationX", formX, toX);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Computes each coordinate as start + fraction * (end - start). For example, from (30.0,
     * 120.0) to (31.0, 122.0) at fraction 0.25 gives (30.25, 120.5). Longitude is treated as a
     * plain number.
     */
    public static class PointEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            LatLng startPoint = (LatLng) startValue;
            LatLng endPoint = (LatLng) endValue;
            Double latitude = startPoint.latitude + fraction * (endPoint.latitude - startPoint.latitude);
            Double longitude = startPoint.longitude + fraction * (endPoint.longitude - startPoint.longitude);
            return new LatLng(latitude, longitude);
        }
    }

    /**
     * Called from animateHintMapIcon's onAnimationEnd when a listener was supplied.
     */
    public interface OnAnimatorEnd {
        void onEnd();
    }

}
