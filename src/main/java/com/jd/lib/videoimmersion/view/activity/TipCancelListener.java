/*
 * Cancels the activity's mid-screen sliding tip when the player reports completion, skipping this
 * when the animator is absent or not playing.
 */
package com.jd.lib.videoimmersion.view.activity;

import com.jd.lib.videoimmersion.control.PlayerManager;

final class TipCancelListener implements PlayerManager.OnCompleteListener {
    final VideoImmersionActivity activity;

    TipCancelListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (activity.slidingTipAnimator != null && activity.slidingTipAnimator.isPlaying()) {
            activity.slidingTipAnimator.cancel();
        }
    }
}
