package com.jd.lib.videolife.video;

import android.content.Context;
import android.view.ViewParent;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * The one inline player of the short-video list: handing out a new one stops the old one, and
 * stopping returns its ItemVideoView to the cover.
 */
public final class VideoPlayerManager {

    static final class Holder {
        static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    }

    private AutoReportPlayer player;

    public static VideoPlayerManager getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public AutoReportPlayer obtainPlayer(Context context) {
        stop();
        player = new AutoReportPlayer(context);
        return player;
    }

    public void stop() {
        if (player != null) {
            AutoReportPlayer stopped = player;
            player = null;
            stopped.release();
            ViewParent parent = stopped.getParent();
            if (parent instanceof ItemVideoView) {
                ((ItemVideoView) parent).removeVideo();
            }
        }
    }

    /**
     * Rows moved after a refresh, so the playing one is stopped.
     */
    public void onListRefreshed() {
        stop();
    }
}
