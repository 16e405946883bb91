package com.jd.lib.videolife.video;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

/**
 * Pauses the inline video once its row is no longer shown (a hidden tab or screen).
 */
final class ItemVideoPositionListener extends CustomIjkPlayer.OnUpdatePositionListener {

    final ItemVideoView itemVideoView;

    ItemVideoPositionListener(ItemVideoView itemVideoView) {
        this.itemVideoView = itemVideoView;
    }

    @Override
    public void updatePosition(boolean isPlay, long position, long duration, boolean initial) {
        if (isPlay && !itemVideoView.isShown()) {
            ItemVideoView.pausePlayback(itemVideoView);
        }
    }
}
