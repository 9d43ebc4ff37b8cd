// Stand-in for SlideDrawerHelper (com.huanggang.slidedrawerhelper.SlideDrawerListener): told how the
// drawer's height changes. closedRatio is 0 at the maximum height and 1 at the minimum.
package com.huanggang.slidedrawerhelper;

import android.animation.Animator;
import android.animation.ValueAnimator;

public interface SlideDrawerListener {
    /** Once, when the listener is set, with the drawer's state. */
    void init(SlideDrawerHelper.SlideParentHeight parentHeight);

    /** While a finger drags the drawer: the new and the previous height. */
    void onDragUpdate(int parentHeight, int lastParentHeight);

    /** A slide to a state begins, from this height. */
    void onSlideStart(int parentHeight, float closedRatio, Animator animator);

    /** An animator to play along with the slide to this target height, or null. */
    Animator slideAttachAnim(int parentHeight, float closedRatio, long duration);

    /** Each step of the slide. */
    void onSlideUpdate(int parentHeight, float closedRatio, ValueAnimator valueAnimator);

    /** The slide ended at this height. */
    void onSlideEnd(int parentHeight, float closedRatio, Animator animator);
}
