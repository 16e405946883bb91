/*
 * Gives the play controller access to SmallVideoActivity's state: its player manager and, when
 * playback completes, a scroll to the following row.
 */
package com.jd.lib.smallvideo.view.activity;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.smallvideo.model.manager.VideoPlayerManager;

/**
 * VideoPlayController 的回调：取页面的播放器，播放完成时滚到下一个条目
 */
public final class PlayControllerCallback {
    final SmallVideoActivity activity;

    PlayControllerCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    public VideoPlayerManager getPlayerManager() {
        // Read on each call, so the controller gets whatever manager the activity holds at that
        // moment.
        return activity.playerManager;
    }

    // 窗口失去焦点（如评论弹窗打开）时不自动切换
    public void onPlayComplete(int position) {
        if (!activity.windowUnfocused && activity.recyclerView != null) {
            activity.scrollToItem((RecyclerView) activity.recyclerView.getRefreshableView(), position + 1);
        }
    }
}
