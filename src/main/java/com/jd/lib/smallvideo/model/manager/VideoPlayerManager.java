/*
 * Owns the page's single player view and moves it between row containers. play creates the player
 * lazily, attaches it to the row's container and starts the item's URL. stop pauses the player,
 * detaches it and forgets the row. The small-window manager is initialised with the player and
 * with the playerChange callbacks, which put the player back into its row or take it out as the
 * window switches between full and small. pausedByPage makes sure onResume restarts only a pause
 * that pause() itself caused. Completion events go to the last controller passed to play.
 */
package com.jd.lib.smallvideo.model.manager;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.view.activity.SmallVideoActivity;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.videosmallwindow.ISmallWindowManager;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.jdsdk.utils.DPIUtil;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 管理页面唯一的播放器：放入当前条目、暂停恢复，以及离开页面时的小窗播放
 */
public final class VideoPlayerManager {

    public interface VideoManagerCallback {
        // 离开页面（如打开商品页）时调用，视频转到小窗继续播放
        void onLeave();
    }

    private final SmallVideoActivity activity;
    /**
     * Created on the first play and set back to null by release; a later play builds a new one.
     */
    private AutoReportPlayer player;
    /**
     * The row container the player belongs in, together with its item; both are null whenever
     * nothing is loaded.
     */
    private FrameLayout container;
    private SmallVideoEntity.ItemEntity item;
    private VideoPlayController controller;
    // 页面不可见时暂停的，回到页面时恢复
    private boolean pausedByPage;

    public final VideoManagerCallback leaveCallback = new VideoManagerCallback() {
        @Override
        public void onLeave() {
            // Acts only while the player is inside a view hierarchy. It re-initialises the small
            // window with the current player before showing it.
            if (player != null && player.getParent() != null) {
                initSmallWindow();
                SmallWindowManager.getInstance().showSmall();
            }
        }
    };

    private final ISmallWindowManager.IPlayerChange playerChange = new ISmallWindowManager.IPlayerChange() {
        @Override
        public void showAtBig() {
            // attach does nothing if no row container is remembered or the player already has a
            // parent.
            attach();
        }

        @Override
        public void showAtSmall() {
            // The player is removed from its row container and its background image is made
            // visible.
            detach();
            player.getBgImg().setVisibility(View.VISIBLE);
        }

        @Override
        public void onPause() {
            player.pause();
        }

        @Override
        public void onDestory() {
            player.release();
        }

        @Override
        public void onSmallClick() {
            // Tapping the small window reopens the page. CLEAR_TOP drops activities above an
            // existing instance, and the extra marks the launch as coming from the floating view.
            Intent intent = new Intent(activity, SmallVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isFromSVFloatView", true);
            activity.startActivity(intent);
        }
    };

    public VideoPlayerManager(SmallVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * 在条目的容器中播放条目的视频；已在播放的不重新开始
     */
    void play(FrameLayout container, SmallVideoEntity.ItemEntity item, VideoPlayController controller) {
        // Stored on every call, so completion goes to the controller of the latest play.
        this.controller = controller;
        if (player == null) {
            player = new AutoReportPlayer(activity);
            player.setOnPlayerStateListener(new CompletionListener());
            initSmallWindow();
        }
        // Same container, same item, and the player already inside it: playback is left running
        // instead of restarting.
        if (container == this.container && item == this.item && player.getParent() == container) {
            return;
        }
        // The previous row is released first, so the single player is never left in the old
        // container.
        stop();
        // A null playBack is treated the same as an empty URL.
        String url = item.playBack == null ? null : item.playBack.videoUrl;
        // 没有视频地址时条目只显示封面
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Container and item are stored only after the URL check. An item without video therefore
        // leaves both null, as stop left them.
        this.container = container;
        this.item = item;
        attach();
        player.setBgImg(item.indexImage);
        player.setReportParams(item.playBack.vid, "", url, "SmallVideoActivity", null, item.id,
                VideoPageParams.getPageParam(), VideoPageParams.getSubPosition());
        // The start position is looked up from AutoReportPlayer by the item id.
        player.setVideoPath(url, AutoReportPlayer.getPlayPosition(item.id));
    }

    // 条目被回收时，播放器不能留在它的容器中
    void detachFrom(FrameLayout container) {
        // Compared by identity with the player's parent, so recycling any other row leaves
        // playback alone.
        if (player != null && player.getParent() == container) {
            stop();
        }
    }

    void pause() {
        // Only a player that is actually playing gets marked, so onResume won't start a video that
        // was already paused.
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByPage = true;
        }
    }

    public void onResume() {
        // Re-registers this player when SmallWindowManager reports that it holds nothing.
        if (player != null && !SmallWindowManager.getInstance().isNotEmpty()) {
            initSmallWindow();
        }
        // pausedByPage being true implies the player is non-null: pause sets it only when a player
        // exists, and stop, which release calls before nulling the player, clears it.
        if (pausedByPage) {
            pausedByPage = false;
            player.start();
        }
    }

    void stop() {
        if (player != null) {
            player.pause();
            detach();
        }
        // Cleared even when there is no player, so the next play can't match the early-return
        // check.
        container = null;
        item = null;
        pausedByPage = false;
    }

    void release() {
        if (player != null) {
            // stop runs before release so the view is detached from its row before the player is
            // discarded.
            stop();
            player.release();
            player = null;
        }
    }

    private void initSmallWindow() {
        // The small window has a fixed size of 120×213 dp, converted to pixels on each size
        // request.
        SmallWindowManager.getInstance().init(player, true, playerChange, new ISmallWindowManager.ISizeChanger() {
            @Override
            public Point getSize() {
                return new Point(DPIUtil.dip2px(120), DPIUtil.dip2px(213));
            }
        });
    }

    private void attach() {
        // The parent check avoids adding a view that already has a parent, which ViewGroup.addView
        // rejects with an exception.
        if (container != null && player.getParent() == null) {
            container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detach() {
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    /**
     * Only completion is acted on; onError and onInfo return false and do nothing else.
     */
    private final class CompletionListener implements IPlayerControl.OnPlayerStateListener {
        @Override
        public void onCreatePlayer() {
        }

        @Override
        public void onPrepared(long duration) {
        }

        // 播放完成后由控制器切到下一个视频
        @Override
        public void onCompletion() {
            // controller is null only before the first call to play.
            if (controller != null) {
                controller.onComplete();
            }
        }

        @Override
        public boolean onError(int frameworkErr, int implErr) {
            return false;
        }

        @Override
        public boolean onInfo(int what, int extra) {
            return false;
        }

        @Override
        public void onSeekComplete() {
        }
    }
}
