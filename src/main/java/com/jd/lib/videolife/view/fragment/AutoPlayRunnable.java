/*
 * Posted by the fragment after a first page loads. It starts auto-play on the list's RecyclerView
 * through the shared "DemoVideo_List" player manager, but only if the fragment is still
 * user-visible when it runs.
 */
package com.jd.lib.videolife.view.fragment;

import com.jd.lib.videolife.presenter.VideoListPlayerManager;

class AutoPlayRunnable implements Runnable {
    final VideoVertListFragment fragment;

    AutoPlayRunnable(VideoVertListFragment videovertlistfragment) {
        fragment = videovertlistfragment;
    }

    public void run() {
        if (fragment.getUserVisibleHint()) {
            VideoListPlayerManager.getInstance("DemoVideo_List").startAutoPlay(fragment.pullToRefreshList == null ? null : fragment.pullToRefreshList.getRefreshableView(), true);
        }
    }
}
