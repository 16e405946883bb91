/*
 * Click handler for the network-failure layout. It hides the layout, resets the page loader and
 * sets lastTotalItemCount back to -1, so the next load-more check can fire again.
 */
package com.jd.lib.videolife.view.fragment;

import android.view.View;

class NetFailRetryListener implements android.view.View.OnClickListener {
    final VideoVertListFragment fragment;

    NetFailRetryListener(VideoVertListFragment videovertlistfragment) {
        fragment = videovertlistfragment;
    }

    public void onClick(View v) {
        fragment.netFailLayout.closeFail();
        fragment.pageLoader.reset();
        fragment.lastTotalItemCount = -1;
    }
}
