/*
 * Forwards the pull distance from the refresh header's scroll callback to the fragment's
 * atmosphere background listener, tagged with the fragment's tab id. It reaches the fragment
 * through the refresh view and does nothing when no listener is set.
 */
package com.jd.lib.videolife.view.fragment;

import com.jd.lib.common.widget.recyclerrefresh.ScrollNotifyLoadingHead;
import com.weltetia.corelib.utils.Log;

class RefreshScrollListener implements ScrollNotifyLoadingHead.OnScrollListener {
    final VideoVertListRefreshView refreshView;

    RefreshScrollListener(VideoVertListRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    public void onScroll(int x, int y) {
        if (Log.D) {
            Log.d("VideoVertListFragment", "PullToRefreshSimpleHead: onScroll: y = " + y);
        }
        if (refreshView.fragment.atmosphereBgListener != null) {
            refreshView.fragment.atmosphereBgListener.onPull(refreshView.fragment.tabId, y);
        }
    }
}
