/*
 * Receives the discVideoPlayInfo response, caches a good result under its article id, and finishes
 * on the view's thread, either by showing the info with the start time captured at request time or
 * by raising a player error.
 */
package com.jd.lib.videolife.video;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Hands the play info to its ItemVideoView on the UI thread. A failed request is shown as a play
 * error.
 */
final class PlayInfoCallback implements HttpGroup.OnCommonNewListener<VideoPlayInfo> {

    final ItemVideoView view;
    final long startTime;

    PlayInfoCallback(ItemVideoView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    /**
     * VideoPlayInfoManager also calls this directly on a cache hit; that call runs on the caller's
     * thread and is not posted.
     */
    void onPlayInfo(VideoPlayInfo info) {
        ItemVideoView.showPlayInfo(view, info, startTime);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response, Object entity) {
        final VideoPlayInfo info = (VideoPlayInfo) entity;
        // The null articleId check also matters because ConcurrentHashMap rejects null keys; every
        // bad response takes the error path.
        if (info == null || !info.isSuccess() || info.articleId == null) {
            onError(null);
            return;
        }
        VideoPlayInfoManager.Holder.INSTANCE.playInfos.put(info.articleId, info);
        view.post(new Runnable() {
            @Override
            public void run() {
                onPlayInfo(info);
            }
        });
    }

    @Override
    public void onError(HttpError error) {
        view.post(new Runnable() {
            @Override
            public void run() {
                new ItemVideoPlayerListener(view).onError(0, 0);
            }
        });
    }
}
