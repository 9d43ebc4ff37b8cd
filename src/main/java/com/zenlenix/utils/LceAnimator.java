/*
 * Switches a screen between its loading, content and error views. showLoading swaps visibility
 * instantly, while showErrorView and showContent run AnimatorSet cross-fades whose durations come
 * from integer resources; their end listeners put alpha and translation back to rest values so the
 * next transition starts from a known state.
 */
package com.zenlenix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenlenix.R;

public class LceAnimator {

    private LceAnimator() {

    }

    public static void showLoading(@NonNull View loadingView, @NonNull View contentView,
                                   @NonNull View errorView) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public static void showErrorView(@NonNull View contentView, @NonNull View loadingView,
                                     final View errorView) {
        loadingView.setVisibility(View.GONE);
        Resources resources = contentView.getResources();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator errorAnimAlpha = ObjectAnimator.ofFloat(errorView, View.ALPHA, 1f);
        ObjectAnimator contentAnimAlpha = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f);
        animatorSet.playTogether(errorAnimAlpha, contentAnimAlpha);
        animatorSet.setDuration(resources.getInteger(R.integer.lce_error_view_show_animation_time));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The error view has to be VISIBLE when the set starts, otherwise its fade-in
                // would not be seen.
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Content is hidden and its alpha reset to 1, so setting it VISIBLE later does not
                // reveal a transparent view.
                contentView.setVisibility(View.GONE);
                contentView.setAlpha(1f);
            }
        });
        animatorSet.start();
    }

    public static void showContent(@NonNull View errorView, @NonNull View contentView,
                                   @NonNull View loadingView) {
        // Content already showing: the other two are hidden directly, with no animation.
        if (contentView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            Resources resources = errorView.getResources();
            // Content slides up from translateY pixels below its rest position while the error
            // view slides the same distance upward and fades out; with 40 px, content moves 40→0
            // and the error view 0→−40.
            final int translateY = resources.getDimensionPixelSize(R.dimen.lce_content_view_animation_translate_y);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator contentAnimAlpha = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f);
            ObjectAnimator contentAnimTransY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, translateY, 0);
            ObjectAnimator errorAnimAlpha = ObjectAnimator.ofFloat(errorView, View.ALPHA, 1f, 0f);
            ObjectAnimator errorAnimTransY = ObjectAnimator.ofFloat(errorView, View.TRANSLATION_Y, 0, -translateY);
            animatorSet.playTogether(contentAnimAlpha, contentAnimTransY, errorAnimAlpha, errorAnimTransY);
            animatorSet.setDuration(resources.getInteger(R.integer.lce_content_view_show_animation_time));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Translations are zeroed and content made visible as the set starts; the
                    // animators then drive the values from their own start frames.
                    contentView.setTranslationY(0);
                    errorView.setTranslationY(0);
                    contentView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The error view is hidden with alpha and translation restored, leaving it at
                    // rest for a later showErrorView.
                    errorView.setVisibility(View.GONE);
                    errorView.setAlpha(1f);
                    contentView.setTranslationY(0);
                    errorView.setTranslationY(0);
                }
            });
            animatorSet.start();
        }

    }

}
