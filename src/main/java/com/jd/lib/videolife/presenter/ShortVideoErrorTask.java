/*
 * Runnable posted to the short video fragment after a list request fails; it calls the fragment's
 * onFail.
 */
package com.jd.lib.videolife.presenter;

final class ShortVideoErrorTask implements Runnable {
    final ShortVideoListListener listener;

    ShortVideoErrorTask(ShortVideoListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.fragment.onFail();
    }
}
