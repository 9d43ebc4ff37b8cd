// Stand-in for SlideDrawerHelper (com.huanggang.slidedrawerhelper.SlideDrawerHelper): a bottom drawer.
// It sets its parent view's height to the minimum, medium or maximum threshold; dragging the drag view
// changes the height with the finger, and on release (or on setSlideParentHeightState) the height
// slides, animated, to a state: with the medium state removed, the maximum when at or above the medium
// height, else the minimum; otherwise the nearest of the three. The listener hears every step.
package com.huanggang.slidedrawerhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The constructor applies the initial height and attaches the touch listener, so a listener set
 * later hears init with the state that is already shown. The height lives in the parent's layout
 * params; currentHeight falls back to the measured height when the params hold a negative size
 * constant. state is set to the target before the slide starts, and a new touch-down or slide
 * cancels a running one. A tap without movement leaves the height as it is. For example, with
 * heights 100, 400 and 800 and a release at 600, both medium and maximum are 200 away; stateFor
 * keeps MEDIUM_HEIGHT because only a strictly smaller distance replaces an earlier state.
 */
public class SlideDrawerHelper {
    public enum SlideParentHeight {
        MIN_HEIGHT, MEDIUM_HEIGHT, MAX_HEIGHT
    }

    private final View parent;
    private final int minHeight;
    private final int mediumHeight;
    private final int maxHeight;
    private final boolean mediumRemoved;
    private final long duration;
    private SlideParentHeight state;
    private SlideDrawerListener listener;
    private ValueAnimator slide;

    private SlideDrawerHelper(Builder b) {
        parent = b.parent;
        minHeight = b.minHeight;
        mediumHeight = b.mediumHeight;
        maxHeight = b.maxHeight;
        mediumRemoved = b.mediumRemoved;
        duration = b.duration;
        state = mediumRemoved && b.initState == SlideParentHeight.MEDIUM_HEIGHT ? SlideParentHeight.MIN_HEIGHT : b.initState;
        setHeight(heightOf(state));
        attachDrag(b.dragView);
    }

    public void setSlideDrawerListener(SlideDrawerListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.init(state);
        }
    }

    public void setSlideParentHeightState(SlideParentHeight target) {
        if (mediumRemoved && target == SlideParentHeight.MEDIUM_HEIGHT) {
            target = SlideParentHeight.MIN_HEIGHT;
        }
        slideTo(target);
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMediumHeight() {
        return mediumHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    private int heightOf(SlideParentHeight s) {
        return s == SlideParentHeight.MAX_HEIGHT ? maxHeight : s == SlideParentHeight.MEDIUM_HEIGHT ? mediumHeight : minHeight;
    }

    private int currentHeight() {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : parent.getHeight();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        parent.setLayoutParams(lp);
    }

    private float closedRatio(int height) {
        return maxHeight == minHeight ? 0 : (maxHeight - height) / (float) (maxHeight - minHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachDrag(View dragView) {
        dragView.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private int downHeight;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (slide != null) slide.cancel();
                        downY = event.getRawY();
                        downHeight = currentHeight();
                        dragged = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int last = currentHeight();
                        int height = Math.max(minHeight, Math.min(maxHeight, downHeight + Math.round(downY - event.getRawY())));
                        if (height != last) {
                            dragged = true;
                            setHeight(height);
                            if (listener != null) listener.onDragUpdate(height, last);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragged) {
                            slideTo(stateFor(currentHeight()));
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private SlideParentHeight stateFor(int height) {
        if (mediumRemoved) {
            return height >= mediumHeight ? SlideParentHeight.MAX_HEIGHT : SlideParentHeight.MIN_HEIGHT;
        }
        SlideParentHeight best = SlideParentHeight.MIN_HEIGHT;
        for (SlideParentHeight s : SlideParentHeight.values()) {
            if (Math.abs(heightOf(s) - height) < Math.abs(heightOf(best) - height)) best = s;
        }
        return best;
    }

    private void slideTo(final SlideParentHeight target) {
        if (slide != null) slide.cancel();
        final int from = currentHeight();
        final int to = heightOf(target);
        state = target;
        slide = ValueAnimator.ofInt(from, to);
        slide.setDuration(duration);
        final Animator attached = listener != null ? listener.slideAttachAnim(to, closedRatio(to), duration) : null;
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                setHeight(h);
                if (listener != null) listener.onSlideUpdate(h, closedRatio(h), animation);
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onSlideStart(from, closedRatio(from), animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setHeight(to);
                if (listener != null) listener.onSlideEnd(to, closedRatio(to), animation);
            }
        });
        if (attached != null) attached.start();
        slide.start();
    }

    public static class Builder {
        private final View parent;
        private final View dragView;
        private SlideParentHeight initState = SlideParentHeight.MIN_HEIGHT;
        private boolean mediumRemoved;
        private int minHeight;
        private int mediumHeight;
        private int maxHeight;
        private long duration = 300;

        public Builder(View parent, View dragView) {
            this.parent = parent;
            this.dragView = dragView;
        }

        public Builder initHeightState(SlideParentHeight state) {
            initState = state;
            return this;
        }

        public Builder removeMediumHeightState(boolean remove) {
            mediumRemoved = remove;
            return this;
        }

        /** The minimum, medium and maximum heights in pixels. */
        public Builder slideThreshold(int min, int medium, int max) {
            minHeight = min;
            mediumHeight = medium;
            maxHeight = max;
            return this;
        }

        public Builder animDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public SlideDrawerHelper build() {
            return new SlideDrawerHelper(this);
        }
    }
}
