/*
 * Reacts to the list player's events on behalf of VideoListPlayerManager. Rendering start and
 * buffering end post a task that hides the item's cover. Completion shows the cover again, calls
 * resume on the player and reports an end exposure for the manager's currentItem. An error
 * detaches the player from its item, and the other callbacks only log or do nothing.
 */
package com.jd.lib.videolife.presenter;

import android.view.View;

import com.jd.lib.common.widget.SimplifyIjkVideoView;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频列表播放器状态监听
 */
final class VideoListPlayerStateListener implements IPlayerControl.OnPlayerStateListener {
    final VideoListPlayerManager manager;
    final SimplifyIjkVideoView player;

    VideoListPlayerStateListener(VideoListPlayerManager manager, SimplifyIjkVideoView player) {
        this.manager = manager;
        this.player = player;
    }

    @Override
    public void onCreatePlayer() {
        if (Log.D) {
            Log.d("VideoListPlayerManager", "onCreatePlayer");
        }
    }

    @Override
    public void onPrepared(long loadCost) {
        if (Log.D) {
            Log.d("VideoListPlayerManager", "onPrepared: loadCost = " + loadCost);
        }
    }


    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCompletion() {
        if (Log.D) {
            Log.d("VideoListPlayerManager", "onCompletion");
        }
        // The cover is shown before resume, so it stays visible until the next rendering start
        // hides it.
        manager.setPlayerVisibility(View.VISIBLE);
        player.resume();

        // Reads currentItem, which startAutoPlay sets before the player is attached.
        VideoMixedListTracker.trackExpose(player.getContext(),
                "DemoVideo_ListEndExpo_VerticalList", CustomMtaUtil.zuhe(new Object[]{
                        manager.currentItem.vid, manager.currentItem.itemId, manager.currentItem.authorId}), TrackingParams.getPageParam());

    }

    @Override
    public boolean onError(int what, int extra) {
        // Detaching also shows the cover again and frees the player for the next startAutoPlay.
        manager.detachPlayer();
        return false;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        boolean handled = true;
        switch (what) {
            // 开始渲染或缓冲结束，隐藏封面
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Posting defers the cover change to the player view's message queue instead of
                // running it inside this callback.
                player.post(new PlayerShowTask(this));
                break;
            // Buffering start counts as handled but leaves the cover as it is.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                break;
            default:
                // Any other info code is reported as not handled.
                handled = false;
                break;
        }
        return handled;
    }

}
