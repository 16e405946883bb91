/*
 * Scroll listener that, on each scroll state change, makes the staggered grid reassign items to
 * columns when the smallest first-visible position across its spans is 0, meaning the list is back
 * at the top.
 */
package com.jd.lib.videolife.view.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.lib.common.utils.IntArrayUtil;
import com.weltetia.corelib.utils.Log;

final class InvalidateSpanScrollListener extends RecyclerView.OnScrollListener {
    final VideoListRecyclerView recyclerView;

    InvalidateSpanScrollListener(VideoListRecyclerView view) {
        recyclerView = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //回到顶部时重新分配列
        if (this.recyclerView.layoutManager != null && IntArrayUtil.getMin(this.recyclerView.layoutManager.findFirstVisibleItemPositions(null)) == 0) {
            if (Log.D) {
                Log.d("VideoListRecyclerView", "onScrollStateChanged: invalidateSpanAssignments");
            }
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
        }
    }
}
