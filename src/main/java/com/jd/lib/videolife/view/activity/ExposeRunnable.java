/*
 * Starts auto-play on the rank activity's recycler view through the player manager instance keyed
 * "DemoRank_List", passing true as the second argument.
 */
package com.jd.lib.videolife.view.activity;

import com.jd.lib.videolife.presenter.VideoListPlayerManager;

final class ExposeRunnable implements Runnable {

    final VideoRankActivity activity;

    ExposeRunnable(VideoRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoListPlayerManager.getInstance("DemoRank_List").startAutoPlay(activity.recyclerView, true);
    }
}
