/*
 * Runs on every scroll of the video RecyclerView. It triggers the fragment's load-more check while
 * scrolling down past the first page, then records visible-item exposure through updateMtaParams.
 * Finally it forwards the scroll delta, with a banner offset, to the atmosphere background
 * listener.
 */
package com.jd.lib.videolife.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.videolife.presenter.VideoVertListPageLoader;
import com.weltetia.jdsdk.utils.DPIUtil;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final VideoVertListPageLoader pageLoader;
    final VideoVertListFragment fragment;

    LoadMoreScrollListener(VideoVertListFragment videovertlistfragment, VideoVertListPageLoader pageloader) {
        super();
        fragment = videovertlistfragment;
        pageLoader = pageloader;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        long lastLoadTime = 0L;
        if (dy >= 0 && !pageLoader.isFirstPage()) {
            fragment.checkLoadMore(recyclerView, pageLoader);
        }
        if (pageLoader != null) {
            lastLoadTime = pageLoader.lastLoadTime;
        }
        // Exposure is recorded only when more than 150 ms have passed since the loader's
        // lastLoadTime. With no loader, lastLoadTime stays 0, so the check always passes.
        if (System.currentTimeMillis() - lastLoadTime > 150L) {
            fragment.updateMtaParams(recyclerView);
        }
        if (fragment.atmosphereBgListener != null) {
            int offset = 0;
            if (fragment.hasBanner) {
                offset = DPIUtil.getWidthByDesignValue750(40);
            }
            fragment.atmosphereBgListener.onScrolled(fragment.tabId, dy, offset);
        }
    }
}
