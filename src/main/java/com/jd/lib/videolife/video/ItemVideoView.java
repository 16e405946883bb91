/*
 * Provides the frame of a list cell that plays its video item in place. tryAutoPlay checks the
 * settings and the network, hides the cover, poster and state overlays, takes a player from the
 * shared VideoPlayerManager, adds it at full size and asks for play info. showVideo then starts
 * playback only if that info still matches the bound item's articleId. Listener classes in the
 * package read item, player and stateView directly to update the overlay. Playback stops when the
 * window goes GONE or the cell scrolls past a threshold, and removeVideo detaches the player and
 * brings the cover back.
 */
package com.jd.lib.videolife.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.videolife.model.VideoItemEntity;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

public class ItemVideoView extends FrameLayout {

    private View coverView;
    private View posterView;
    /**
     * Package-level so that the player listeners and click listeners can switch its state.
     */
    PlayerStateView stateView;

    /**
     * Also read directly by the player listeners for tracking ids and error reporting.
     */
    VideoItemEntity item;
    private int position;

    /**
     * Non-null from the time tryAutoPlay creates it until removeVideo; the listeners take null to
     * mean there is no playback in this cell.
     */
    AutoReportPlayer player;

    /**
     * Scroll distance past which checkItemLocation stops playback, taken from DPIUtil.dip2px(40)
     * when the view is built.
     */
    private int topThreshold = DPIUtil.dip2px(40);
    private int bottomThreshold = DPIUtil.dip2px(40);

    /**
     * Static package-level entry point to the private showVideo.
     */
    static void showPlayInfo(ItemVideoView view, VideoPlayInfo data, long startTime) {
        view.showVideo(data, startTime);
    }

    /**
     * Sends a tracking click with the same page id and page name that the player listener events
     * use.
     */
    static void sendClick(ItemVideoView view, String eventId, String eventParam) {
        JDMtaUtils.onClickWithPageId(view.getContext(), eventId, "VideoLifeActivity", eventParam,
                TrackingParams.getPageParam(), "DemoVideo_List");
    }

    /**
     * 暂停播放并显示播放按钮
     */
    static void pausePlayback(ItemVideoView view) {
        // Does nothing when this cell holds no player.
        if (view.player != null) {
            view.player.pause();
            // Must come before setState, because setState attaches the play listener stored at
            // that moment.
            view.stateView.setPlayClickListener(new ResumePlayClickListener(view));
            view.stateView.setState(PlayerStateView.STATE_START_PAUSE);
        }
    }

    @SuppressWarnings("unused")
    public ItemVideoView(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param coverView  coverView
     * @param posterView posterView
     * @param stateView  stateView
     */
    public final void setViews(View coverView, View posterView, PlayerStateView stateView) {
        // tryAutoPlay and removeVideo use coverView and stateView without null checks, so these
        // must be set first; posterView may be null.
        this.coverView = coverView;
        this.posterView = posterView;
        this.stateView = stateView;
    }

    /**
     * 视图已经从父视图脱离
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onDetachedFromWindow " + item.title);
        }
    }

    /**
     * 窗口可见性改变
     * @param visibility 可见性
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onWindowVisibilityChanged v:"+visibility + item.title);
        }

        super.onWindowVisibilityChanged(visibility);

        // Only GONE stops playback; INVISIBLE leaves it running.
        if (visibility == View.GONE) {
            stopPlayback();
        }
    }

    /**
     * 绑定内容数据
     * @param item      bind
     * @param position  position
     */
    public final void bindItem(VideoItemEntity item, int position) {
        // Binding leaves any existing player alone; showVideo later compares the new item's
        // articleId with the incoming play info.
        this.item = item;
        this.position = position;
    }

    /**
     * location
     * @param t top
     * @param b bottom
     */
    public final void checkItemLocation(int t, int b) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "noticeItemLocation t:" +t+ " b:" +b);
        }

        // t and b go negative as the cell is cut off at that edge. For example, with a threshold
        // of 80, t = -100 stops playback but t = -50 does not.
        if ((t < 0 && -t > topThreshold)
                || (b < 0 && -b > bottomThreshold)) {
            stopPlayback();
        }
    }

    /**
     * 自动播放
     */
    public final boolean tryAutoPlay() {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay a "+player);
        }

        // Only one list player plays at a time: if the shared manager reports playback, this cell
        // does not start.
        if (VideoPlayerManager.Holder.INSTANCE.isPlaying()) {
            return false;
        }


        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay b "+player);
        }
        // 仅在wifi下且开启自动播放时播放
        if (!JDSettingUtils.isWifiVideoAutoPlay()) {
            return false;
        }

        if (!NetUtils.isWifi()) {
            return false;
        }

        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay c "+player);
        }

        // Already holding a player counts as success, so repeated calls never add a second player.
        if (player != null) {
            return true;
        }

        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay d "+player);
        }
        // articleId is required because both the play-info request and showVideo key on it.
        if (item == null || item.getArticleId() == null) {
            return false;
        }

        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay d "+player);
        }

        // Cover, poster and state overlays stay hidden for the whole playback; removeVideo brings
        // them back.
        coverView.setVisibility(View.GONE);
        if (posterView != null) {
            posterView.setVisibility(View.GONE);
        }
        stateView.setState(PlayerStateView.STATE_HIDE);

        player = VideoPlayerManager.Holder.INSTANCE.obtainPlayer(getContext());

        Activity activity = null;
        Context context = getContext();
        // The keep-screen activity stays null when the context is not an Activity.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        player.setKeepScreenOnActivity(activity);
        player.showLineStyleProgerss();
        player.hideLineStyleProgressText();
        player.removeBottomControlView();
        player.hideControlView();
        player.setCouldAutoHide(false);
        player.showLoadingView();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Added as the last child, so the player fills the cell and is drawn over its other
        // children.
        addView(player, layoutParams);

        // 设置视频路径
        requestPlayInfo();

        player.setOnPlayerStateListener(new ItemVideoPlayerListener(this));
        player.setOnUpdatePositionListener(new ItemVideoPositionListener(this));
        player.setMtaListener(new ItemVideoMtaListener(this));

        return true;

    }

    /**
     * requestPlayInfo
     */
    final void requestPlayInfo() {
        if (pendingPlayInfo != null) {
            // 已缓存，直接播放
            showVideo(pendingPlayInfo, 0);
        } else {
            // The time is taken before the request, and the callback carries it; showVideo then
            // hands its startTime to setVideoPath.
            final long startTime = System.currentTimeMillis();
            // 如果没有缓存，那么发起播放请求
            VideoPlayInfoManager.Holder.INSTANCE.requestPlayInfo(item.getArticleId(), new PlayInfoCallback(this, startTime));
        }
    }

    private void showVideo(VideoPlayInfo data, long startTime) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "showVideoView " + player);
        }
        // Ignores play info for a different article, such as a late reply after the cell was
        // rebound, and in that case only hides the loading view.
        if (item.getArticleId().equals(data.articleId) && player != null) {
            player.setReportParams(item.getVid(), "6", data.videoUrl, "DemoVideo_List", null, item.getArticleId(), "", "");
            player.setMtaParams("6", item.getVid(), "" + item.getArticleId(), item.title);
            if (Log.D) {
                Log.d("ItemVideoView", "showVideoView: vid = " + item.getVid() + ", videoUrl = " +
                        data.videoUrl + ", articleId = " + item.getArticleId() + ", title = " + item.title);
            }
            // The start position comes from AutoReportPlayer.getPlayPosition, keyed by the
            // articleId as a string.
            player.setVideoPath(data.videoUrl, "" + data.articleId, "6", startTime,
                    AutoReportPlayer.getPlayPosition("" + data.articleId));
            player.changeVoiceState(false);
            player.getVodPlayerOptions().setIsRequestAudioFocus(false);
        } else if (player != null) {
            player.hideLoadingView();
        }
    }

    /**
     * Stops playback through the shared manager rather than this player, and only when this cell
     * holds a player.
     */
    private void stopPlayback() {
        if (player != null) {
            VideoPlayerManager.Holder.INSTANCE.stop();
        }
    }

    public final void removeVideo() {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "removeVideo " + player);
        }
        if (player != null) {
            removeView(player);
        }
        // player is cleared even if it was already null; after that the cover, the poster and the
        // idle play state come back.
        player = null;
        coverView.setVisibility(View.VISIBLE);
        if (posterView != null) {
            posterView.setVisibility(View.VISIBLE);
        }
        // STATE_PLAYER shows the play icon with no click handler.
        stateView.setState(PlayerStateView.STATE_PLAYER);
    }

    private VideoPlayInfo pendingPlayInfo = null;
}
