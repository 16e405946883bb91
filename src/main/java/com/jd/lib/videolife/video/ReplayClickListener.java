/*
 * Click handler for the refresh button shown after an offline playback error: it hides the overlay
 * and asks again for play info on the player that is still attached.
 */
package com.jd.lib.videolife.video;

import android.view.View;

/**
 * 无网络错误后重新请求播放
 *
 */
final class ReplayClickListener implements View.OnClickListener {

    final ItemVideoPlayerListener playerListener;

    ReplayClickListener(ItemVideoPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing once the view's player has been removed.
        if (playerListener.itemVideoView.player == null) return;
        playerListener.itemVideoView.stateView.setState(PlayerStateView.STATE_HIDE);
        // Reuses the existing player; only the play info is fetched again.
        playerListener.itemVideoView.requestPlayInfo();
    }
}
