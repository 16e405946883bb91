/*
 * Runs after the pause to play the hint back down. It switches the animator to the down duration
 * and marks the downward phase before calling reverse, so the update and end callbacks during the
 * fall see isDownward as true.
 */
package com.jd.lib.videoimmersion.control;

import android.animation.ValueAnimator;

import com.weltetia.corelib.utils.Log;

/**
 * 上滑提示回落任务
 */

final class SlidingTipReverseTask implements Runnable {
    final SlidingTipAnimatorListener listener;
    final ValueAnimator animator;

    SlidingTipReverseTask(SlidingTipAnimatorListener listener, ValueAnimator animator) {
        this.listener = listener;
        this.animator = animator;
    }

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "post reverse downDuration = " + listener.owner.downDuration);
        }
        animator.setDuration(listener.owner.downDuration);
        listener.owner.isDownward = true;
        animator.reverse();
    }
}
