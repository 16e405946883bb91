/*
 * Pull-to-refresh container for the fragment's list. It supplies a VideoListRecyclerView as the
 * scrolling content and a ScrollNotifyLoadingHead as the pull header. The header's scroll
 * callbacks go through RefreshScrollListener to the fragment kept in the fragment field.
 */
package com.jd.lib.videolife.view.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.common.widget.recyclerrefresh.RecyclerPullToRefreshBase;
import com.jd.lib.common.widget.recyclerrefresh.ScrollNotifyLoadingHead;
import com.jd.lib.videolife.view.widget.VideoListRecyclerView;

class VideoVertListRefreshView extends RecyclerPullToRefreshBase {
    final VideoVertListFragment fragment;

    VideoVertListRefreshView(VideoVertListFragment videoVertListFragment, Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        this.fragment = videoVertListFragment;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new VideoListRecyclerView(context, attrs);
    }

    @Override
    protected BaseLoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        ScrollNotifyLoadingHead loadingLayout = new ScrollNotifyLoadingHead(context); // 创建LoadingHead
        // The header's text view is found by tag. If it is not found, the text keeps its default
        // color and only the scroll listener is attached.
        TextView mTextView = (TextView) loadingLayout.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
        if (mTextView != null) {
            mTextView.setTextColor(Color.parseColor("#ffffff"));
        }
        // Attaches the listener that passes pull distances on to the fragment.
        loadingLayout.setScrollListener(new RefreshScrollListener(this));
        return loadingLayout;
    }

}
