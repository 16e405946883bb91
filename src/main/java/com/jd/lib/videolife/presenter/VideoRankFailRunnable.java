/*
 * Runnable that the ranking HTTP listener posts on a request error; running it calls onFail on
 * that listener's view.
 */
package com.jd.lib.videolife.presenter;

/**
 * @Description 排行榜加载失败
 *
 */
final class VideoRankFailRunnable implements Runnable {
    final VideoRankHttpListener listener;

    VideoRankFailRunnable(VideoRankHttpListener listener) {
        this.listener = listener;
    }

    @Override public final void run() {
        listener.ui.onFail();
    }
}
