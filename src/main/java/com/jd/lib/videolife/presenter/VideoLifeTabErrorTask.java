/*
 * Runnable posted to the activity after a failed tab list request; it shows the activity's network
 * failure state.
 */
package com.jd.lib.videolife.presenter;

final class VideoLifeTabErrorTask implements Runnable {
    final VideoLifeTabListener listener;

    VideoLifeTabErrorTask(VideoLifeTabListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.activity.showNetFail();
    }
}
