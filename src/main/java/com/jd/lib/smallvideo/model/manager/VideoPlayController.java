/*
 * Decides which list row plays. It tracks the playing adapter position and passes the actual
 * playback to the player manager it gets from the callback. A row reaches play in two ways: as the
 * first row attached before anything has played, or as the row under the list's centre when
 * playInView runs. A new position starts a fresh tracker session. The same position only asks the
 * manager to play again, and the manager ignores that when it is already playing that item in that
 * container. onComplete reports the finished position back to the callback.
 */
package com.jd.lib.smallvideo.model.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.smallvideo.presenter.VideoListAdapter;
import com.jd.lib.smallvideo.view.activity.PlayControllerCallback;
import com.jd.lib.smallvideo.view.activity.SmallVideoActivity;

/**
 * 决定播放哪个条目：列表中央的条目播放，播放完成后切到下一个
 */
public final class VideoPlayController {
    private final SmallVideoActivity activity;
    private final VideoPlayTracker playTracker;
    private final PlayControllerCallback callback;
    // 正在播放的条目位置，-1 表示还没有
    private int current = -1;

    public VideoPlayController(SmallVideoActivity activity, VideoPlayTracker playTracker, PlayControllerCallback callback) {
        this.activity = activity;
        this.playTracker = playTracker;
        this.callback = callback;
    }

    public void playInView(RecyclerView list) {
        // Hit-tests the exact centre of the list, for example (540, 960) on a 1080×1920 list. A
        // null child (a gap or an empty list) or the footer holder plays nothing.
        View child = list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
        RecyclerView.ViewHolder holder = child == null ? null : list.getChildViewHolder(child);
        if (holder instanceof VideoListAdapter.VideoHolder) {
            play((VideoListAdapter.VideoHolder) holder);
        }
    }

    // 首屏：还没有播放过时，播放第一个显示出来的条目
    public void onRowAttached(VideoListAdapter.VideoHolder holder) {
        // Once something has played, later attaches do nothing here and playback follows
        // playInView.
        if (current == -1) {
            play(holder);
        }
    }

    public void onRowRecycled(VideoListAdapter.VideoHolder holder) {
        // The manager stops only if the player currently sits in this holder's container.
        callback.getPlayerManager().detachFrom(holder.playerContainer);
    }

    private void play(VideoListAdapter.VideoHolder holder) {
        int position = holder.getAdapterPosition();
        // Holders with no adapter position, such as rows being removed, are ignored, so current
        // only ever holds a real position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only a change of position restarts duration tracking. Settling on the same row again
        // keeps the running session instead of sending a short one.
        if (position != current) {
            current = position;
            playTracker.onPlay(activity, holder.item.id);
        }
        callback.getPlayerManager().play(holder.playerContainer, holder.item, this);
    }

    void onComplete() {
        // Passes the position that was playing when the player finished.
        callback.onPlayComplete(current);
    }

    public void reset() {
        // Back to -1 so that the next attached row is treated as the first screen again.
        current = -1;
        callback.getPlayerManager().stop();
    }

    public void onStop() {
        callback.getPlayerManager().pause();
    }

    public void onDestroy() {
        callback.getPlayerManager().release();
    }
}
