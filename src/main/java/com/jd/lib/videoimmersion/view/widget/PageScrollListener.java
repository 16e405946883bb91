/*
 * Forwards each scroll of the video list to its PageListener as the last visible position. Because
 * pages are one screen tall, this is the page coming in from below while scrolling down.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class PageScrollListener extends RecyclerView.OnScrollListener {

    private final VideoImmersionRecyclerView recyclerView;

    PageScrollListener(VideoImmersionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView receiver, int dx, int dy) {
        if(recyclerView.pageListener != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.pageListener.onPageScrolled(manager.findLastVisibleItemPosition());
        }
    }
}
