/*
 * Sits between the ijk player and SimplifyIjkVideoView. Each player callback updates the view's
 * shared fields (started, playbackEnded, playState, seekPosition) and then forwards the event to
 * the outer listener held in the view's playerStateListener, if one is set. On the first rendered
 * frame, or on buffering end, it restores a saved seek position and pauses again when the view is
 * not meant to be playing. This way a pause requested before the player is ready still holds.
 */
package com.jd.lib.common.widget;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.oklog.OKLog;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PlayerStateListener
        implements IPlayerControl.OnPlayerStateListener {

    final SimplifyIjkVideoView videoView;

    PlayerStateListener(SimplifyIjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCreatePlayer() {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "onCreatePlayer");
        }
        if (this.videoView.playerStateListener != null) {
            this.videoView.playerStateListener.onCreatePlayer();
        }
        // Cleared for each new player so that onInfo treats the next render start or buffering end
        // as the first.
        this.videoView.started = false;
    }

    @Override
    public final void onPrepared(long prepared) {
        if (this.videoView.playerStateListener != null) {
            this.videoView.playerStateListener.onPrepared(prepared);
        }
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "onPrepared " + prepared);
        }
    }

    @Override
    public final void onCompletion() {
        boolean stoppedEarly = false;
        int duration = this.videoView.getDuration();
        int currentPos = this.videoView.getCurrentPosition();
        // A completion counts as early when the position is under 95% of the duration and more
        // than 3 s would still remain. With duration 60000 and position 30000, 33000 < 60000, so
        // it is early. With duration 10000 and position 9000, adding 3000 reaches 12000, so it is
        // a normal end.
        if (duration > 0 && currentPos > 0 && currentPos < duration * 0.95d) {
            currentPos = currentPos + 3000;
            if (currentPos < duration) {
                stoppedEarly = true;
            }
        }
        // Only a normal end drops the saved position; an early stop keeps it.
        if (!stoppedEarly) {
            this.videoView.seekPosition = 0L;
        }
        this.videoView.playbackEnded = true;
        this.videoView.playState = stoppedEarly ? 4 : 3;
        if (this.videoView.playerStateListener != null) {
            this.videoView.playerStateListener.onCompletion();
        }
    }

    @Override
    public final boolean onError(int frameworkErr, int implErr) {
        this.videoView.playbackEnded = true;
        if (Log.D) {
            Log.d("SimplifyIjkPlayer", "onError: frameworkErr = " + frameworkErr + ", implErr = " + implErr + ", isNetworkAvailable = " + NetUtils.isNetworkAvailable());
        }
        videoView.playState = 4;
        // The outer listener is still called, but this method always returns true.
        return this.videoView.playerStateListener != null && this.videoView.playerStateListener.onError(frameworkErr, implErr) || true;
    }

    @Override
    public final boolean onInfo(int what, int extras) {
        if (OKLog.D) {
            OKLog.d("SimplifyIjkPlayer", "onInfo" + what + "  " + extras);
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                videoView.started = true;
                if (videoView.seekPosition > 0) {
                    videoView.seekTo((int) videoView.seekPosition);
                }
                // playing is false after pause(), so a pause requested before the first frame is
                // applied once rendering starts.
                if (!videoView.playing) {
                    videoView.pause();
                    break;
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Buffering end counts as the start only if no render-start event came first.
                if (!videoView.started) {
                    videoView.started = true;
                    if (!videoView.playing) {
                        videoView.pause();
                        break;
                    }
                }
                break;
        }
        return this.videoView.playerStateListener != null && this.videoView.playerStateListener.onInfo(what, extras) || true;
    }

    @Override
    public final void onSeekComplete() {
        if (this.videoView.playerStateListener != null) {
            this.videoView.playerStateListener.onSeekComplete();
        }
    }
}
