/*
 * Starts playing the row at the list's centre whenever the list is at rest, by calling playInView
 * on the controller. Settling after a drag or fling arrives through onScrollStateChanged. Moves
 * that happen while the state stays idle arrive through onScrolled.
 */
package com.jd.lib.smallvideo.model.manager;

import android.support.v7.widget.RecyclerView;

/**
 * 列表停止滚动时播放可见区域中的视频
 */
public final class VideoScrollListener extends RecyclerView.OnScrollListener {
    private final VideoPlayController playController;

    public VideoScrollListener(VideoPlayController playController) {
        this.playController = playController;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playController.playInView(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 非拖动产生的跳转（如 scrollToPosition）不会回调滚动状态
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            playController.playInView(recyclerView);
        }
    }
}
