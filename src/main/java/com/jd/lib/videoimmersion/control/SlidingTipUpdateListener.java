/*
 * Converts each animated value into the change since the last frame, sends that change to every
 * listener, then stores the value. Rising from 0 through 10 to 26 sends 10 and 16; falling from 26
 * to 12 sends -14.
 */
package com.jd.lib.videoimmersion.control;

import android.animation.ValueAnimator;

import com.weltetia.corelib.utils.Log;

/**
 * 进度提示监听
 */

final class SlidingTipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingTipAnimator owner;

    SlidingTipUpdateListener(SlidingTipAnimator animator) {
        owner = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        int increment = value - owner.currentValue;//每次回调差值
        if (Log.D) {
            Log.d("SlidingTipAnimator", "onAnimationUpdate:: value = " + value + ", increment = " + increment);
        }
        for (SlidingTipAnimator.SlidingTipListener listener : owner.listeners) {
            if (listener != null) {
                listener.onProgress(increment);
            }
        }
        owner.currentValue = value;
    }
}
