/*
 * Runnable that the vert list HTTP listener posts on a request error; running it calls onFail on
 * that listener's view.
 */
package com.jd.lib.videolife.presenter;

/**
 * @Description vert list 列表加载失败
 *
 */
final class VideoVertListFailRunnable implements Runnable {
    final VideoVertListHttpListener listener;

    VideoVertListFailRunnable(VideoVertListHttpListener listener) {
        this.listener = listener;
    }

    @Override public final void run() {
        listener.ui.onFail();
    }
}
