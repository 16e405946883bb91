/*
 * Resumes the row's paused player: it hides the state overlay, then starts playback, and does
 * nothing when no player is attached.
 */
package com.jd.lib.videolife.video;

import android.view.View;

/**
 * 暂停后继续播放
 */
final class ResumePlayClickListener implements View.OnClickListener {

    final ItemVideoView itemVideoView;

    ResumePlayClickListener(ItemVideoView itemVideoView) {
        this.itemVideoView = itemVideoView;
    }

    @Override
    public void onClick(View v) {
        if (itemVideoView.player == null) return;
        itemVideoView.stateView.setState(PlayerStateView.STATE_HIDE);
        itemVideoView.player.start();
    }
}
