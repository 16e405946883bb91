/*
 * Runnable that, when run, has the list player manager set the cover view beside the player to
 * GONE, so the video shows instead of the cover.
 */
package com.jd.lib.videolife.presenter;

import android.view.View;

final class PlayerShowTask implements Runnable {
    final VideoListPlayerStateListener listener;

    PlayerShowTask(VideoListPlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.setPlayerVisibility(View.GONE);
    }
}
