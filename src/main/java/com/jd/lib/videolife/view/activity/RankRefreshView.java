/*
 * Pull-to-refresh container for the rank screen whose refreshable view is a VideoListRecyclerView
 * built in createRefreshableView. That method stores the recycler and its adapter in activity
 * fields, so other code reaches them through the activity.
 */
package com.jd.lib.videolife.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.common.widget.recyclerrefresh.RecyclerPullToRefreshBase;
import com.jd.lib.videolife.presenter.VideoRankAutoPlayListener;
import com.jd.lib.videolife.tracking.VideoRankExposeListener;
import com.jd.lib.videolife.view.adapter.VideoListAdapter;
import com.jd.lib.videolife.view.widget.VideoListRecyclerView;

final class RankRefreshView extends RecyclerPullToRefreshBase {

    final VideoRankActivity activity;

    RankRefreshView(VideoRankActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attributeSet) {
        // Needs activity.items, footerView, titleBarHelper and exposureTracker set before this
        // runs; the footer is added before the adapter is attached, then
        // VideoRankAutoPlayListener, the helper's HeaderScrollListener and a
        // VideoRankExposeListener are added as scroll listeners.
        activity.recyclerView = new VideoListRecyclerView(context, attributeSet);
        activity.adapter = new VideoListAdapter(activity.items);
        activity.adapter.addFooter(activity.footerView);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.addOnScrollListener(new VideoRankAutoPlayListener());
        activity.recyclerView.addOnScrollListener(activity.titleBarHelper.new HeaderScrollListener());
        activity.recyclerView.addOnScrollListener(new VideoRankExposeListener(activity.exposureTracker));
        return activity.recyclerView;
    }
}
