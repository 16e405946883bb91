/*
 * Restores the like button once its like animation has played. LikeResultCallback posts this
 * runnable on the animation view, delayed by the animation's length; when it runs, it shows the
 * static icon again, hides the animated view, re-enables taps on the like area and stops the
 * drawable.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * 喜欢动画执行完后执行
 */

final class AnimationStopRunnable implements Runnable {

    private final VideoImmersionViewHolder holder;
    private final AnimationDrawable animation;
    private final VideoImmersionAdapter adapter;

    AnimationStopRunnable(VideoImmersionAdapter adapter, VideoImmersionViewHolder holder, AnimationDrawable animation) {
        this.adapter = adapter;
        this.holder = holder;
        this.animation = animation;
    }

    @Override
    public void run() {
        holder.fondIcon.setVisibility(View.VISIBLE);
        holder.fondAnim.setVisibility(View.GONE);
        holder.fondLayout.setEnabled(true);
        animation.stop();
    }
}
