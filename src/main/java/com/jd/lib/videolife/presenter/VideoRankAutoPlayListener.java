/*
 * Scroll listener that asks the shared "DemoRank_List" player manager to start auto-play on a
 * ranking list. Any real movement marks a pending auto-play, which fires once when the list
 * settles to idle. A zero-offset onScrolled callback starts auto-play at once. The second argument
 * to startAutoPlay stays true only until the first nonzero scroll, because hasMoved is never
 * cleared.
 */
package com.jd.lib.videolife.presenter;

import android.support.v7.widget.RecyclerView;

import com.weltetia.corelib.utils.Log;

/**
 * @Description 排行榜自动播放控制
 *
 */
public final class VideoRankAutoPlayListener extends RecyclerView.OnScrollListener {
    /**
     * Set by each nonzero scroll and cleared when the idle state uses it, so a drag or fling that
     * ends in idle starts auto-play once.
     */
    private boolean pendingAutoPlay; // 滚动后待停止时触发自动播放
    private boolean hasMoved; // 列表是否滚动过

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingAutoPlay) {
            pendingAutoPlay = false;
            if (Log.D) {
                Log.d("VideoRankAutoPlayListener", "onScrollStateChanged: newState = " + newState);
            }
            // Passes !hasMoved, which is false from the first movement onward.
            VideoListPlayerManager.getInstance("DemoRank_List").startAutoPlay(recyclerView, !hasMoved);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Log.D) {
            Log.d("VideoRankAutoPlayListener", "onScrolled: dy = " + dy);
        }
        if (dx != 0 || dy != 0) {
            pendingAutoPlay = true;
            hasMoved = true;
        }

        // 无位移回调（如布局完成）时尝试自动播放
        if (dx == 0 && dy == 0) {
            if (Log.D) {
                Log.d("VideoRankAutoPlayListener", "onScrolled");
            }
            VideoListPlayerManager.getInstance("DemoRank_List").startAutoPlay(recyclerView, !hasMoved);
        }
    }
}
