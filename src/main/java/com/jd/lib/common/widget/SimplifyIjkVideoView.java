/*
 * Video view that keeps its own play flags beside the base player. An internal
 * PlayerStateListener, installed through super in the constructor, updates those flags from player
 * events and forwards the events to the listener given to setOnPlayerStateListener. The first
 * setVideoPath opens the player with lazily built options; later paths reuse it by suspending and
 * re-initialising the renderers. pause, resume, suspend and completion keep playState current.
 */
package com.jd.lib.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;

import com.weltetia.common.utils.SwitchQueryFetcher;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.sdk.oklog.OKLog;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.PlayDurationStatistics;

/**
 * playState values: 1 after setVideoPath or resume, 2 after pause or suspend, 3 on a normal
 * completion, 4 on error or on a completion that stopped early.
 */
public final class SimplifyIjkVideoView extends IjkVideoViewWithReport {

    int playState = 0;
    /**
     * Position to restore on the first rendered frame. It is kept after an early completion and
     * cleared after a normal one.
     */
    long seekPosition;
    /**
     * Outer listener. The override of setOnPlayerStateListener stores it here rather than
     * replacing the internal listener.
     */
    IPlayerControl.OnPlayerStateListener playerStateListener;
    boolean started = false;
    boolean playbackEnded = false;
    private String pendingPath = null;
    private String videoPath = null;
    private int aspectRatio = -1;
    private IPlayerControl.PlayerOptions playerOptions;
    private boolean autoStart = true;
    /**
     * Set to false by pause() and checked at render start, so playback that should be paused is
     * paused again.
     */
    boolean playing;
    private boolean volumeOn;
    private PlayDurationStatistics.PlayDurationStatisticsListener durationStatistics;

    /**
     * 视频播放视图
     *
     * @param context
     */
    public SimplifyIjkVideoView(Context context) {
        super(context);
        playing = true;
        volumeOn = true;

        // 播放状态监听
        super.setOnPlayerStateListener(new PlayerStateListener(this));

        // 回报播放时长
        this.durationStatistics = new PlayDurationStatistics.PlayDurationStatisticsListener();
        this.addOnStatisticsStateListener(this.durationStatistics);
    }

    @Override
    public final void setVideoPath(String path) {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "setVideoPath a " + path);
        }
        playing = true;
        playbackEnded = false;
        started = false;
        // A non-null videoPath means the player already exists. It is suspended and the new path
        // is set without opening, instead of creating the player again.
        if (videoPath != null) {
            suspend();
            setVideoPathWithoutOpen(path);
            initRenders();
        } else {
            setPlayerOptions(getOrCreatePlayerOptions());
            super.setVideoPath(path);
        }
        // Every new path starts from position 0.
        seekTo(0);
        videoPath = path;
        pendingPath = null;
        playState = 1;
    }

    @SuppressLint("WrongConstant")
    public final IPlayerControl.PlayerOptions getOrCreatePlayerOptions() {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "getVodPlayerOptions");
        }
        // Built once and reused. aspectRatio only goes into the options if it was set before this
        // first call.
        if (playerOptions != null) {
            return playerOptions;
        }
        playerOptions = new IPlayerControl.PlayerOptions(false);
        if (OKLog.D) {
            playerOptions.setDebugLog(true);
        }
        playerOptions.setIpv6VideoPlay(SwitchQueryFetcher.getSwitchBooleanValue("ipv6_video_play", false));
        if (aspectRatio != -1) {
            playerOptions.setAspectRatio(aspectRatio);
        }
        return playerOptions;
    }

    @Override
    public final void setAspectRatio(int aspectRatio) {
        // Saved so that options created later carry the same ratio.
        this.aspectRatio = aspectRatio;
        super.setAspectRatio(aspectRatio);
    }

    @Override
    public final void pause() {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "pause");
        }
        super.pause();
        playing = false;
        playState = 2;
    }

    public final void resume() {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "resume");
        }
        playing = true;
        playbackEnded = false;
        started = false;
        // Restarts by tearing down and rebuilding the renderers. suspend sets playState to 2, so
        // it must run before playState is set to 1.
        suspend();
        initRenders();
        playState = 1;
    }

    @Override
    public final void suspend() {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "suspend");
        }
        super.suspend();
        playState = 2;
    }

    public final void setVolumeEnabled(boolean volumeEnabled) {
        // Acts only on a change, so the initial true makes setVolumeEnabled(true) a no-op. The
        // running player gets the new volume only when getPlayerOptions returns non-null, while
        // the options from getOrCreatePlayerOptions always get it.
        if (volumeOn != volumeEnabled) {
            volumeOn = volumeEnabled;
            if (getPlayerOptions() != null) {
                setVolume(volumeEnabled ? 1.0f : 0.0f);
            }
            getOrCreatePlayerOptions().setVolume(volumeEnabled ? 1.0f : 0.0f);
        }
    }

    @Override
    public final void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener onPlayerStateListener) {
        this.playerStateListener = onPlayerStateListener;
    }
}
