/*
 * Video player used in the immersive list. Each constructor looks up the base player's controls,
 * hides the bottom bar, shows the thin bottom and progress lines, installs touch listeners and
 * registers itself for player state. setControlsVisible switches between full controls and the
 * line-only state. updateVideoLayout sizes the video wrapper from a LayoutHelper. On completion,
 * the optional CompletionListener is called and the play button is shown.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.AppearanceManager.TouchHandler;
import com.jd.lib.videoimmersion.control.LayoutHelper;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.corelib.utils.Log;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

public class VideoImmersionPlayer extends CustomIjkPlayer implements IPlayerControl.OnPlayerStateListener {

    private View playStatusButton;
    private View bottomView;
    private View playStatusBar;
    private ImageView fullScreenButton;
    private View bottomLine;
    private View progressLine;
    /**
     * Package-private and null until setTouchHandler is called.
     */
    TouchHandler touchHandler;
    private CompletionListener completionListener;


    public VideoImmersionPlayer(Context context) {
        super(context);
        initViews();
    }
    public VideoImmersionPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public VideoImmersionPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * Runs right after super in every constructor, so the base class must already have inflated
     * these ids. A missing one throws on its first use.
     */
    private void initViews() {
        playStatusButton = findViewById(com.weltetia.common.R.id.ijk_play_status_btn);
        bottomView = findViewById(com.weltetia.common.R.id.ijk_bottom_view);
        playStatusBar = findViewById(com.weltetia.common.R.id.ijk_play_status_bar);
        playStatusBar.setOnTouchListener(new SeekBarTouchListener(this));
        fullScreenButton = findViewById(com.weltetia.common.R.id.ijk_play_full_btn);
        // Starts with the landscape icon, and setUiFullScreenState swaps it on each full-screen
        // change.
        fullScreenButton.setImageResource(R.drawable.ic_vi_player_change_to_land);
        // Runs before bottomLine is looked up. This is fine because updateControls touches only
        // playStatusButton and bottomView.
        updateControls();
        bottomLine = findViewById(com.weltetia.common.R.id.ijk_bottom_line_view);
        bottomLine.setVisibility(VISIBLE);
        progressLine = findViewById(com.weltetia.common.R.id.ijk_play_status_progress_line);
        progressLine.setVisibility(VISIBLE);
        setOnTouchListener(new PlayerTouchListener(this));
        setEnableVideoBtnBg(false);
        hideLineStyleProgressText();
        setOnPlayerStateListener(this);
    }
    @Override
    public void setUiFullScreenState(boolean isFullScreen) {
        super.setUiFullScreenState(isFullScreen);
        fullScreenButton.setImageResource(isFullScreen ? R.drawable.ic_vi_player_change_to_port : R.drawable.ic_vi_player_change_to_land);
    }
    private void updateControls() {
        // The play button stays visible only once playback has completed. The bottom bar is always
        // hidden here.
        playStatusButton.setVisibility(isComplete() ? VISIBLE : GONE);
        bottomView.setVisibility(GONE);
    }
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            playStatusButton.setVisibility(VISIBLE);
            bottomView.setVisibility(VISIBLE);
            // Full controls take the place of the thin bottom line.
            bottomLine.setVisibility(GONE);
        } else {
            updateControls();
            // Alpha is set back to opaque whenever the line is shown again.
            bottomLine.setAlpha(1.0f);
            bottomLine.setVisibility(VISIBLE);
            progressLine.setVisibility(VISIBLE);
        }
    }
    public final void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }
    public final void updateVideoLayout(LayoutHelper layoutHelper) {
        FrameLayout videoView = getVideoViewWrapper();
        // Nothing changes unless the wrapper exists and has FrameLayout params.
        if (videoView != null && videoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // A null helper or an orientation mismatch falls back to a centred, full-height video
            // with no top margin.
            if (layoutHelper != null && layoutHelper.isOrientationMatched()) {
                // The helper gets the current height and returns the new one.
                lp.height = layoutHelper.getTargetHeight(lp.height);
                lp.gravity = layoutHelper.getGravity();
                lp.topMargin = layoutHelper.getBottomPadding();
            } else {
                lp.height = LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                lp.topMargin = 0;
            }
            if (Log.D) {
                Log.d("VideoImmersionPlayer", "updateVideoViewLayout: lp.height = " + lp.height
                    + ", lp.gravity = " + lp.gravity + ", lp.topMargin = " + lp.topMargin);
            }
            videoView.setLayoutParams(lp);
        }
    }
    public final void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }
    /**
     * These state callbacks are left empty, and only completion, error, info and seek log or act.
     */
    @Override
    public void onCreatePlayer() { }
    @Override
    public void onPrepared(long duration) { }
    @Override
    public void onCompletion() {
        if (Log.D) {
            Log.d("VideoImmersionPlayer", "onCompletion");
        }
        // The listener is called before the play button is shown and both lines are made opaque.
        if (completionListener != null) {
            completionListener.onComplete();
        }
        playStatusButton.setVisibility(View.VISIBLE);
        if (bottomLine != null) {
            bottomLine.setAlpha(1.0f);
        }
        if (progressLine != null) {
            progressLine.setAlpha(1.0f);
        }
    }
    @Override
    public boolean onError(int frameworkErr, int implErr) {
        if (Log.D) {
            Log.d("VideoImmersionPlayerView", "onError, frameworkErr = " + frameworkErr + ", implErr = " + implErr);
        }
        if (completionListener != null) {
        }
        // Returns false on every error.
        return false;
    }
    @Override
    public boolean onInfo(int mediaInfo, int degree) {
        if (Log.D) {
            Log.d("VideoImmersionPlayerView", "onInfo: mediaInfo = " + mediaInfo + ", degree = " + degree);
        }
        if (completionListener != null) {
        }
        return false;
    }
    @Override
    public void onSeekComplete() {
        if (Log.D) {
            Log.d("VideoImmersionPlayerView", "onSeekComplete");
        }
    }
    public void hideControlView() {
    }
    public void showControlView() {
    }
    public static class CompletionListener {

        /**
         * No-op by default, so callers override it to react to the end of playback.
         */
        public void onComplete() { }
    }
}
