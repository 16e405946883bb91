/*
 * Runnable that PageLoadCallback posts on a network error; running it only reports failure to the
 * callback's ui.
 */
package com.jd.lib.videoimmersion.control;

/**
 * 加载失败
 */
final class FailTask implements Runnable {
    final PageLoadCallback callback;

    FailTask(PageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.ui.onFail();
    }
}
