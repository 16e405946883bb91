/*
 * Animator callbacks for SlidingTipAnimator that keep its phase flags and pass events on to its
 * listeners. The start callback marks the run as playing. The end of a rise schedules the fall,
 * and the end of a fall closes the run.
 */
package com.jd.lib.videoimmersion.control;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.weltetia.corelib.utils.Log;

/**
 * 状态监听器，负责通知监听，并在上升结束后延迟回落
 */

final class SlidingTipAnimatorListener implements Animator.AnimatorListener {
    final SlidingTipAnimator owner;

    SlidingTipAnimatorListener(SlidingTipAnimator animator) {
        owner = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "onAnimationStart, isDownward = " + owner.isDownward);
        }
        owner.isPlaying = true;
        for (SlidingTipAnimator.SlidingTipListener listener : owner.listeners) {
            if (listener != null) {
                listener.onStart(owner.sticky);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "onAnimationEnd: isDownward = " + owner.isDownward);
        }
        // isPlaying is false when the end comes from cancel, so nothing is reported or scheduled.
        if (animation != null && owner.isPlaying) {
            for (SlidingTipAnimator.SlidingTipListener listener : owner.listeners) {
                if (listener != null) {
                    listener.onEnd(owner.isDownward);
                }
            }
            if (!owner.isDownward) {
                ValueAnimator valueAnimator = (ValueAnimator) animation;
                // The fall starts after owner.delay, 3000 ms by default; cancel removes this task
                // from the shared handler.
                SlidingTipAnimator.handler.postDelayed(new SlidingTipReverseTask(this, valueAnimator),
                        owner.delay);
            } else {
                // Only the end of the fall clears isPlaying, so isPlaying stays true through the
                // pause.
                owner.isPlaying = false;
                owner.isDownward = false;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "onAnimationCancel");
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
