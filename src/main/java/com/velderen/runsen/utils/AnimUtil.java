/*
 * Wraps one ValueAnimator of floats; setValueAnimator must run first, since the listener and start
 * methods use the animator it creates.
 */
package com.velderen.runsen.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * ValueAnimator 封装：每次 setValueAnimator 新建动画，监听不会累积
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;

    /**
     * Replaces any previous animator, so listeners must be added again after each call.
     */
    public void setValueAnimator(float from, float to, long duration) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
    }

    public void addUpdateListener(UpdateListener updateListener) {
        // The cast to float holds because the animator comes from ofFloat.
        valueAnimator.addUpdateListener(animation -> updateListener.progress((float) animation.getAnimatedValue()));
    }

    public void addEndListner(EndListener endListener) {
        // onAnimationEnd also runs when the animation is cancelled.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animation);
    }
}
