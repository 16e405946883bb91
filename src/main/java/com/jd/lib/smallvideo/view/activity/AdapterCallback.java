/*
 * Forwards a tapped position to SmallVideoActivity.scrollToItem, together with the RecyclerView
 * unwrapped from the activity's refreshable list.
 */
package com.jd.lib.smallvideo.view.activity;

import android.support.v7.widget.RecyclerView;

/**
 * VideoListAdapter 的回调：点击条目时把它滚到顶部
 */
public final class AdapterCallback {
    final SmallVideoActivity activity;

    AdapterCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        activity.scrollToItem((RecyclerView) activity.recyclerView.getRefreshableView(), position);
    }
}
