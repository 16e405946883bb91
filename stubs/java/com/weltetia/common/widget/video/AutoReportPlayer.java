// Stand-in for the absent in-house SDK list player com.weltetia.common.widget.video.AutoReportPlayer
// (an auto-playing CustomIjkPlayer for feed items). Same stand-in player as CustomIjkPlayer, plus the
// control-view switches list items use, mute, and the saved play position per article id.
package com.weltetia.common.widget.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.R;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

public class AutoReportPlayer extends CustomIjkPlayer {

    public AutoReportPlayer(Context context) {
        super(context);
    }

    /** Where playback of this article last stopped (ms), 0 when unknown or completed. */
    public static long getPlayPosition(String articleId) {
        return getSavedPosition(articleId);
    }

    /** Plays url from position (ms). articleId/playType/startTime are tracking values. */
    public void setVideoPath(String url, String articleId, String playType, long startTime, long position) {
        setVideoPath(url, position);
    }

    public void changeVoiceState(boolean voiceOn) {
        videoView().setVolume(voiceOn ? 1.0f : 0.0f);
    }

    public IPlayerControl.PlayerOptions getVodPlayerOptions() {
        IjkVideoViewWithReport videoView = videoView();
        if (videoView.getPlayerOptions() == null) {
            videoView.setPlayerOptions(new IPlayerControl.PlayerOptions(false));
        }
        return videoView.getPlayerOptions();
    }

    public void hideControlView() {
        findViewById(R.id.ijk_play_status_btn).setVisibility(GONE);
        View bottomView = findViewById(R.id.ijk_bottom_view);
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    public void removeBottomControlView() {
        View bottomView = findViewById(R.id.ijk_bottom_view);
        if (bottomView != null) {
            ((ViewGroup) bottomView.getParent()).removeView(bottomView);
        }
    }

    public void showLineStyleProgerss() {
        findViewById(R.id.ijk_bottom_line_view).setVisibility(VISIBLE);
        findViewById(R.id.ijk_play_status_progress_line).setVisibility(VISIBLE);
        findViewById(R.id.ijk_play_status_time_count_down_line).setVisibility(VISIBLE);
    }

    public void showLoadingView() {
        findViewById(R.id.ijk_loading_view).setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        findViewById(R.id.ijk_loading_view).setVisibility(GONE);
    }

    private IjkVideoViewWithReport videoView() {
        return (IjkVideoViewWithReport) findViewById(R.id.ijk_video_view);
    }
}
