// Stand-in for the absent in-house SDK video player widget com.weltetia.common.widget.custom.CustomIjkPlayer.
// A FrameLayout inflated from stubs/res/layout/sdk_ijk_player.xml: a cover that shows the cover URL,
// the stand-in video view (IjkVideoViewWithReport, which shows the video URL and plays a clip of
// IjkVideoViewWithReport.DURATION ms), a play/pause button and a bottom bar. Player events are
// forwarded to the state listener; while playing, the position listener gets one update per second.
// Tracking parameters (report/mta) are only kept.
package com.weltetia.common.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CustomIjkPlayer extends FrameLayout {

    /** States passed to MtaListener.playBtnOnClick(boolean, int): the state before the click. */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;

    private static final int TICK_MS = 1000;
    private static final int AUTO_HIDE_MS = 3000;
    /** Last positions by article id, written on pause/release (0 after completion), kept for the running application. */
    private static final Map<Object, Map<String, Long>> PLAY_POSITIONS = new java.util.WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout videoViewWrapper;
    private final IjkVideoViewWithReport videoView;
    private final TextView bgImg;
    private final TextView loadingView;
    private final ImageView playStatusBtn;
    private final View bottomView;
    private final SeekBar playStatusBar;
    private final TextView positionText;
    private final TextView durationText;
    private final ImageView fullBtn;
    private final TextView lineText;
    private final ProgressBar progressLine;

    private IPlayerControl.OnPlayerStateListener onPlayerStateListener;
    private OnUpdatePositionListener onUpdatePositionListener;
    private MtaListener mtaListener;
    private Activity keepScreenOnActivity;
    private boolean couldAutoHide;
    private boolean uiFullScreen;
    private boolean started;
    private boolean complete;
    private String articleId;
    private String[] reportParams;
    private String[] mtaParams;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            reportPosition(false);
            if (videoView.isPlaying()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            if (couldAutoHide && videoView.isPlaying()) {
                playStatusBtn.setVisibility(GONE);
                bottomView.setVisibility(GONE);
            }
        }
    };

    public CustomIjkPlayer(Context context) {
        this(context, null);
    }

    public CustomIjkPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIjkPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sdk_ijk_player, this, true);
        videoViewWrapper = (FrameLayout) findViewById(R.id.ijk_video_view_wrapper);
        videoView = new IjkVideoViewWithReport(context);
        videoView.setId(R.id.ijk_video_view);
        videoViewWrapper.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgImg = (TextView) findViewById(R.id.sdk_player_bg_img);
        loadingView = (TextView) findViewById(R.id.ijk_loading_view);
        playStatusBtn = (ImageView) findViewById(R.id.ijk_play_status_btn);
        bottomView = findViewById(R.id.ijk_bottom_view);
        playStatusBar = (SeekBar) findViewById(R.id.ijk_play_status_bar);
        positionText = (TextView) findViewById(R.id.ijk_play_status_time_position);
        durationText = (TextView) findViewById(R.id.ijk_play_status_time_duration);
        fullBtn = (ImageView) findViewById(R.id.ijk_play_full_btn);
        lineText = (TextView) findViewById(R.id.ijk_play_status_time_count_down_line);
        progressLine = (ProgressBar) findViewById(R.id.ijk_play_status_progress_line);
        bgImg.setBackgroundColor(0xFF333333);
        bottomView.setBackgroundColor(0x66000000);
        findViewById(R.id.ijk_bottom_line_view).setBackgroundColor(0x4DFFFFFF);
        playStatusBar.setMax(IjkVideoViewWithReport.DURATION);
        progressLine.setMax(IjkVideoViewWithReport.DURATION);
        setEnableVideoBtnBg(true);

        videoView.setOnPlayerStateListener(new EngineListener());
        playStatusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButtonClick();
            }
        });
        // The video area takes no touch, as a video surface would not: a tap on the player itself
        // shows the controls, after the player's own touch listener has seen it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControlView();
            }
        });
        playStatusBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /** Saved position for an article id (see AutoReportPlayer.getPlayPosition). */
    protected static long getSavedPosition(String articleId) {
        synchronized (PLAY_POSITIONS) {
            Long position = articleId == null ? null : positions().get(articleId);
            return position == null ? 0 : position;
        }
    }

    public View getBgImg() {
        return bgImg;
    }

    public FrameLayout getVideoViewWrapper() {
        return videoViewWrapper;
    }

    /** Shows the cover URL until the first frame. */
    public void setBgImg(String url) {
        bgImg.setText(url == null ? "" : url);
        bgImg.setVisibility(VISIBLE);
    }

    /** Sets the path and starts playing from position (ms). */
    public void setVideoPath(String path, long position) {
        complete = false;
        started = true;
        videoView.setVideoPath(path);
        if (position > 0) {
            videoView.seekTo((int) position);
        }
        onPlayStarted();
    }

    /** Sets the path; playback waits for start() or the play button. */
    public void setVideoPathWithOutAutoPlay(String path) {
        complete = false;
        started = false;
        handler.removeCallbacks(tick);
        videoView.setVideoPathWithoutOpen(path);
        playStatusBtn.setImageResource(android.R.drawable.ic_media_play);
        bgImg.setVisibility(VISIBLE);
    }

    public void start() {
        complete = false;
        started = true;
        videoView.start();
        onPlayStarted();
    }

    /** Continues after a pause, or plays again from the start after completion. */
    public void resume() {
        start();
    }

    public void pause() {
        videoView.pause();
        handler.removeCallbacks(tick);
        savePosition();
        reportPosition(false);
        playStatusBtn.setImageResource(android.R.drawable.ic_media_play);
        keepScreenOn(false);
    }

    public void release() {
        savePosition();
        videoView.releaseInThread(true);
        started = false;
        complete = false;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(autoHide);
        playStatusBtn.setImageResource(android.R.drawable.ic_media_play);
        keepScreenOn(false);
    }

    public void releaseInThread() {
        release();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isComplete() {
        return complete;
    }

    public void initRenders() {
        videoView.initRenders();
    }

    public void setAspectRatio(int aspectRatio) {
        videoView.setAspectRatio(aspectRatio);
    }

    public void setCouldAutoHide(boolean couldAutoHide) {
        this.couldAutoHide = couldAutoHide;
        if (!couldAutoHide) {
            handler.removeCallbacks(autoHide);
        }
    }

    /** A round dark background behind the play button, or none. */
    public void setEnableVideoBtnBg(boolean enable) {
        if (enable) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x66000000);
            playStatusBtn.setBackground(circle);
        } else {
            playStatusBtn.setBackground(null);
        }
    }

    public void setFullBtnOnClickListener(View.OnClickListener listener) {
        fullBtn.setOnClickListener(listener);
    }

    public void hideFullBtn() {
        fullBtn.setVisibility(GONE);
    }

    public void showFullBtn() {
        fullBtn.setVisibility(VISIBLE);
    }

    public void setUiFullScreenState(boolean isFullScreen) {
        this.uiFullScreen = isFullScreen;
    }

    public void hideLineStyleProgressText() {
        lineText.setVisibility(GONE);
    }

    public void setKeepScreenOnActivity(Activity activity) {
        this.keepScreenOnActivity = activity;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.onPlayerStateListener = listener;
    }

    public void setOnUpdatePositionListener(OnUpdatePositionListener listener) {
        this.onUpdatePositionListener = listener;
    }

    public void setMtaListener(MtaListener listener) {
        this.mtaListener = listener;
    }

    /** Tracking only: kept, not sent. */
    public void setMtaParams(String playType, String videoId, String articleId, String title) {
        this.mtaParams = new String[] {playType, videoId, articleId, title};
    }

    /** Tracking only: kept, not sent. The first value is the content id. */
    public void setReportParams(String id, String playType, String videoUrl, Object extra) {
        this.reportParams = new String[] {id, playType, videoUrl};
        this.articleId = id;
    }

    /** Tracking only: kept, not sent. articleId also keys the saved play position. */
    public void setReportParams(String videoId, String playType, String videoUrl, String eventPage, Object extra,
                                String articleId, String referPageId, String projectId) {
        this.reportParams = new String[] {videoId, playType, videoUrl, eventPage, articleId, referPageId, projectId};
        this.articleId = articleId;
    }

    private void onPlayButtonClick() {
        int state = complete ? STATE_COMPLETED : videoView.isPlaying() ? STATE_PLAYING : started ? STATE_PAUSED : STATE_IDLE;
        boolean play = !videoView.isPlaying();
        if (mtaListener != null) {
            mtaListener.playBtnOnClick(play);
            mtaListener.playBtnOnClick(play, state);
        }
        if (play) {
            start();
        } else {
            pause();
        }
    }

    private void onPlayStarted() {
        playStatusBtn.setImageResource(android.R.drawable.ic_media_pause);
        keepScreenOn(true);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        handler.removeCallbacks(autoHide);
        if (couldAutoHide) {
            handler.postDelayed(autoHide, AUTO_HIDE_MS);
        }
    }

    /** Shows the play button and the bottom bar (a tap on the player); subclasses may replace it. */
    public void showControlView() {
        playStatusBtn.setVisibility(VISIBLE);
        bottomView.setVisibility(VISIBLE);
        handler.removeCallbacks(autoHide);
        if (couldAutoHide && videoView.isPlaying()) {
            handler.postDelayed(autoHide, AUTO_HIDE_MS);
        }
    }

    private void reportPosition(boolean initial) {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        playStatusBar.setProgress(position);
        progressLine.setProgress(position);
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
        lineText.setText(formatTime(Math.max(0, duration - position)));
        if (onUpdatePositionListener != null) {
            onUpdatePositionListener.updatePosition(videoView.isPlaying(), position, duration, initial);
        }
    }

    private void savePosition() {
        if (articleId != null) {
            synchronized (PLAY_POSITIONS) {
                positions().put(articleId, complete ? 0L : (long) videoView.getCurrentPosition());
            }
        }
    }

    private static Map<String, Long> positions() {
        Object application = com.weltetia.common.auraSetting.AuraGlobalSetting.getApplication();
        Map<String, Long> positions = PLAY_POSITIONS.get(application);
        if (positions == null) {
            positions = new HashMap<>();
            PLAY_POSITIONS.put(application, positions);
        }
        return positions;
    }

    private void keepScreenOn(boolean on) {
        if (keepScreenOnActivity != null && keepScreenOnActivity.getWindow() != null) {
            if (on) {
                keepScreenOnActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                keepScreenOnActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Forwards the video view's events to the state listener and keeps the controls in step. */
    private final class EngineListener implements IPlayerControl.OnPlayerStateListener {

        @Override
        public void onCreatePlayer() {
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onCreatePlayer();
            }
        }

        @Override
        public void onPrepared(long duration) {
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onPrepared(duration);
            }
        }

        @Override
        public void onCompletion() {
            complete = true;
            handler.removeCallbacks(tick);
            handler.removeCallbacks(autoHide);
            reportPosition(false);
            savePosition();
            playStatusBtn.setImageResource(R.drawable.short_video_list_replay);
            keepScreenOn(false);
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onCompletion();
            }
        }

        @Override
        public boolean onError(int frameworkErr, int implErr) {
            return onPlayerStateListener != null && onPlayerStateListener.onError(frameworkErr, implErr);
        }

        @Override
        public boolean onInfo(int what, int extra) {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                bgImg.setVisibility(INVISIBLE);
                loadingView.setVisibility(GONE);
                reportPosition(true);
            }
            return onPlayerStateListener != null && onPlayerStateListener.onInfo(what, extra);
        }

        @Override
        public void onSeekComplete() {
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onSeekComplete();
            }
        }
    }

    /** Play-button click tracking; the host subclasses it and overrides what it needs. */
    public static class MtaListener {

        /** play: the click starts playback; state before the click: 0 idle, 1 playing, 2 paused, 3 completed. */
        public void playBtnOnClick(boolean play, int state) { }

        public void playBtnOnClick(boolean play) { }
    }

    /** Position callback, once when the first frame shows (initial) and then every second while playing. */
    public static class OnUpdatePositionListener {

        public void updatePosition(boolean isPlay, long position, long duration, boolean initial) { }
    }
}
