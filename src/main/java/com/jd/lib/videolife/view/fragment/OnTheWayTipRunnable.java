/*
 * Runnable that, when run, shows a fixed text tip in the fragment's head tip view, doing nothing
 * if that view is null.
 */
package com.jd.lib.videolife.view.fragment;

class OnTheWayTipRunnable implements Runnable {
    final VideoVertListFragment fragment;

    OnTheWayTipRunnable(VideoVertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.headTipView != null) {
            fragment.headTipView.showHeadViewTip("内容在路上，等下再来逛");
        }
    }
}
