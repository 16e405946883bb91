/*
 * Starts list auto play from RecyclerView scroll callbacks while the owning fragment is visible to
 * the user. An onScrolled call with movement marks a pending play and records that the user
 * scrolled, and the next idle state asks the manager to choose and play a video. An onScrolled
 * call with zero movement, which RecyclerView sends after a layout changes the visible range,
 * triggers auto play at once. isFirstEnter is true only until the first real scroll.
 */
package com.jd.lib.videolife.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.weltetia.corelib.utils.Log;

/**
 * 视频播放滚动事件监听
 */
public final class VideoAutoPlayScrollListener extends RecyclerView.OnScrollListener {
    // 有效滚动标记
    private boolean pendingAutoPlay;

    private Fragment fragment;
    private boolean userScrolled;

    public VideoAutoPlayScrollListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public final boolean isUserScrolled() {
        return userScrolled;
    }

    /**
     * Clearing userScrolled makes the next auto play behave as a first enter, taking the first
     * video in view.
     */
    public final void resetScrollState() {
        pendingAutoPlay = false;
        userScrolled = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state after real movement plays, once per settle, because the pending flag
        // is cleared here.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingAutoPlay) {
            pendingAutoPlay = false;
            if (Log.D) {
                Log.d("VVLAutoPlayListener", "onScrollStateChanged: newState = " + newState);
            }
            if (fragment != null && fragment.getUserVisibleHint()) {
                // After any scroll isFirstEnter is false, so the manager picks the video closest
                // to its threshold line.
                VideoListPlayerManager.getInstance("DemoVideo_List").startAutoPlay(recyclerView, !userScrolled);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Log.D) {
            Log.d("VVLAutoPlayListener", "onScrolled: dy = " + dy);
        }

        // Either axis counts, so a horizontal move also sets both flags.
        if (dx != 0 || dy != 0) {
            pendingAutoPlay = true;
            userScrolled = true;
        }

        // 位移为零的回调也触发一次自动播放
        if (dx == 0 && dy == 0) {
            if (Log.D) {
                Log.d("VVLAutoPlayListener", "onScrolled");
            }
            if (fragment != null && fragment.getUserVisibleHint()) {
                VideoListPlayerManager.getInstance("DemoVideo_List").startAutoPlay(recyclerView, !userScrolled);
            }
        }
    }
}
