// Stand-in for the absent in-house SDK video view com.weltetia.common.widget.video.IjkVideoViewWithReport
// (an ijkplayer video view with play reporting). It decodes nothing: a FrameLayout that shows the URL
// it is given and "plays" a clip of DURATION ms on the main-thread clock. Events go to the state
// listener through the main Handler: onCreatePlayer, onPrepared, onInfo(3) right after opening, and
// onCompletion when the clip's time has run out.
package com.weltetia.common.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.PlayDurationStatistics;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoViewWithReport extends FrameLayout {

    /** Length of every stand-in clip in ms. */
    public static final int DURATION = 5000;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView surface;
    private final List<PlayDurationStatistics.PlayDurationStatisticsListener> statisticsListeners = new ArrayList<>();
    private IPlayerControl.OnPlayerStateListener stateListener;
    private IPlayerControl.PlayerOptions playerOptions;
    private String path;
    private int state = STATE_IDLE;
    private boolean pauseWhenPrepared;
    /** Position at playStartedAt (or the current one when not playing). */
    private int position;
    private long playStartedAt;
    private int aspectRatio;
    private float volume = 1.0f;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            onOpened();
        }
    };

    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            onClipEnd();
        }
    };

    public IjkVideoViewWithReport(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surface = new TextView(context);
        surface.setTextColor(Color.WHITE);
        surface.setGravity(Gravity.CENTER);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateSurface();
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void addOnStatisticsStateListener(PlayDurationStatistics.PlayDurationStatisticsListener listener) {
        if (listener != null) {
            statisticsListeners.add(listener);
        }
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
        this.playerOptions = options;
    }

    public IPlayerControl.PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    /** Sets the path and opens it; playback starts as soon as it is prepared. */
    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    /** Sets the path without opening it; initRenders() or start() opens it later. */
    public void setVideoPathWithoutOpen(String path) {
        suspend();
        this.path = path;
        updateSurface();
    }

    /** Opens the current path again when the player was suspended or released. */
    public void initRenders() {
        if (path != null && state == STATE_IDLE) {
            open();
        }
    }

    /** Continues a paused clip, or opens the path again when idle or completed. */
    public void start() {
        if (path == null) {
            return;
        }
        if (state == STATE_PAUSED) {
            startClock();
        } else if (state == STATE_PREPARING) {
            pauseWhenPrepared = false;
        } else if (state == STATE_IDLE || state == STATE_COMPLETED) {
            open();
        }
        updateSurface();
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            stopClock();
            state = STATE_PAUSED;
        } else if (state == STATE_PREPARING) {
            pauseWhenPrepared = true;
        }
        updateSurface();
    }

    /** Stops and forgets the opened clip; the path is kept. */
    public void suspend() {
        if (state == STATE_PLAYING) {
            stopClock();
        }
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completeTask);
        state = STATE_IDLE;
        position = 0;
        updateSurface();
    }

    public void releaseInThread(boolean clearTargetState) {
        suspend();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING || (state == STATE_PREPARING && !pauseWhenPrepared);
    }

    public int getCurrentPosition() {
        if (state == STATE_PLAYING) {
            return (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - playStartedAt);
        }
        return position;
    }

    /** DURATION once prepared, 0 before. */
    public int getDuration() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED ? DURATION : 0;
    }

    public void seekTo(int msec) {
        int target = Math.max(0, Math.min(DURATION, msec));
        if (state == STATE_PLAYING) {
            stopClock();
            position = target;
            startClock();
        } else {
            position = target;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onSeekComplete();
                }
            }
        });
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    private void open() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completeTask);
        state = STATE_PREPARING;
        position = 0;
        pauseWhenPrepared = false;
        handler.post(prepareTask);
        updateSurface();
    }

    private void onOpened() {
        if (state != STATE_PREPARING) {
            return;
        }
        if (stateListener != null) {
            stateListener.onCreatePlayer();
        }
        if (state != STATE_PREPARING) {
            return;
        }
        if (pauseWhenPrepared) {
            state = STATE_PAUSED;
        } else {
            startClock();
        }
        updateSurface();
        if (stateListener != null) {
            stateListener.onPrepared(DURATION);
            stateListener.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    private void onClipEnd() {
        if (state != STATE_PLAYING) {
            return;
        }
        stopClock();
        position = DURATION;
        state = STATE_COMPLETED;
        updateSurface();
        if (stateListener != null) {
            stateListener.onCompletion();
        }
    }

    private void startClock() {
        state = STATE_PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completeTask);
        handler.postDelayed(completeTask, DURATION - position);
    }

    private void stopClock() {
        int now = getCurrentPosition();
        long played = SystemClock.uptimeMillis() - playStartedAt;
        handler.removeCallbacks(completeTask);
        position = now;
        for (PlayDurationStatistics.PlayDurationStatisticsListener listener : statisticsListeners) {
            listener.addPlayDuration(played);
        }
    }

    private void updateSurface() {
        String label;
        switch (state) {
            case STATE_PREPARING:
                label = "准备中";
                break;
            case STATE_PLAYING:
                label = "播放中";
                break;
            case STATE_PAUSED:
                label = "已暂停";
                break;
            case STATE_COMPLETED:
                label = "播放完成";
                break;
            default:
                label = "未播放";
                break;
        }
        surface.setText(path == null ? label : label + "\n" + path);
    }
}
