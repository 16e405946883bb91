/*
 * Keeps one reusable video player per key and moves it between list items, so each manager plays
 * one video at a time. getInstance creates and caches a manager per id. startAutoPlay picks an
 * item in view, creates the player on first use, detaches it from its old item, adds it into the
 * new item's video container and sets its path. VideoListPlayerStateListener shares player and
 * currentItem with this class; the cover view next to the player is shown on detach and on
 * completion and hidden when rendering starts. playingPosition keeps a playing item from being
 * restarted.
 */
package com.jd.lib.videolife.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.utils.IntArrayUtil;
import com.jd.lib.common.widget.SimplifyIjkVideoView;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.BaseVideoListItemEntity;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.jd.lib.videolife.view.adapter.BaseVideoListAdapter.VideoItemViewHolder;
import com.jd.lib.videolife.view.widget.VideoListRecyclerView;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频列表播放器管理类
 */
public class VideoListPlayerManager {
    // 单例池
    private static volatile Map<String, VideoListPlayerManager> managers = new ConcurrentHashMap<>();

    /**
     * The id this manager is cached under in managers.
     */
    private String key;
    /**
     * Applied only when the player is created.
     */
    private boolean volumeEnabled = false;

    /**
     * Adapter position of the last item startAutoPlay reached past its entity checks; -1 before
     * any.
     */
    private int playingPosition = -1;
    /**
     * 对应的播放item
     */
    PlayItem currentItem;

    /**
     * 播放器控制相关
     */
    private boolean autoPlayEnabled = true;
    /**
     * One player reused across items, created lazily with the context of the first container it
     * joins.
     */
    private SimplifyIjkVideoView player;

    // 视频播放距离顶部的距离
    private static final int playTopThreshold = (int) (DPIUtil.getHeight() * 0.6f);


    /**
     * Returns the live cache map, so changes made through it affect what getInstance returns.
     */
    public static Map<String, VideoListPlayerManager> getManagers() {
        return managers;
    }

    private VideoListPlayerManager() {
    }

    /**
     * 获取单例
     */
    public static VideoListPlayerManager getInstance(String id) {
        // Double-checked creation: the outer check skips the lock for known ids, and the inner
        // check stops two threads from both creating a manager for one id.
        if (!managers.containsKey(id)) {
            synchronized (VideoListPlayerManager.class) {
                if (!managers.containsKey(id)) {
                    VideoListPlayerManager manager = new VideoListPlayerManager();
                    manager.key = id;
                    managers.put(id, manager);
                }
            }
        }
        // Repeated calls with the same id return the same manager.
        return managers.get(id);
    }

    public final void setAutoPlayEnabled(boolean enabled) {
        this.autoPlayEnabled = enabled;
    }

    public static void removeInstance(String id) {
        // A later getInstance with this id builds a fresh manager with no player and default
        // flags.
        managers.remove(id);
    }

    /**
     * Copy of the item fields needed to play and report one video; with a null item or null
     * playInfo the matching fields stay null and duration stays 0.
     */
    static final class PlayItem {
        public String vid;
        public String videoUrl;
        public String coverUrl;
        public String itemId;
        public String authorId;
        public int duration;

        public PlayItem(BaseVideoListItemEntity item) {
            if (item != null) {
                this.itemId = item.id;
                this.authorId = item.authorId;
                if (item.playInfo != null) {
                    this.vid = item.playInfo.vid;
                    this.videoUrl = item.playInfo.videoUrl;
                    this.coverUrl = item.playInfo.videoImg;
                    this.duration = item.playInfo.videoDuration;
                }
            }
        }
    }

    /**
     * 自动播放列表中位置合适的视频
     */
    public final void startAutoPlay(RecyclerView recyclerView, boolean isFirstEnter) {
        if (Log.D) {
            Log.d("Leon", "autoPlay, isFirstEnter = "
                    + isFirstEnter + ", stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        // Returns early when auto play is disabled, when the wifi auto play setting is off, or
        // when the view is not a VideoListRecyclerView.
        if (!autoPlayEnabled) {
            return;
        }

        // 仅wifi网络下自动播放视频
        if (!JDSettingUtils.isWifiVideoAutoPlay()) {
            return;
        }

        if (recyclerView == null || !(recyclerView instanceof VideoListRecyclerView)) {
            return;
        }

        VideoListRecyclerView listView = (VideoListRecyclerView) recyclerView;
        // With isFirstEnter the first video in view is taken; otherwise the choice is by distance
        // to the threshold line.
        int position = findPlayPosition(listView, isFirstEnter);

        if (Log.D) {
            Log.d("VideoListPlayerManager", "autoPlay: position = " + position);
        }
        // Nothing happens when no video is in view or the chosen position is already playing; a
        // stopped player at the same position is set up again.
        if (position < 0
                || (player != null
                && player.isPlaying()
                && position == playingPosition)) {
            return;
        }

        // Null when no view is bound at that position, and then nothing plays.
        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
        if (holder == null || !(holder instanceof VideoItemViewHolder)) {
            return;
        }

        VideoItemViewHolder videoItem = (VideoItemViewHolder) holder;
        BaseAppearanceItemEntity item = listView.getItemEntity(position);
        if (item == null || !(item instanceof BaseVideoListItemEntity)) {
            return;
        }
        FrameLayout parent = videoItem.getVideoLayout();
        BaseVideoListItemEntity videoItemEntity = (BaseVideoListItemEntity) item;
        // The video layout needs at least two children: index 0 is the player's container and
        // index 1 is the cover that setPlayerVisibility toggles.
        if (parent != null && parent.getChildCount() >= 2 && videoItemEntity != null) {
            // 获取视频item覆盖图层控件的容器
            FrameLayout videoContainer = null;
            if (parent != null && parent.getChildCount() > 0) {
                View child = parent.getChildAt(0);
                if (child != null && child instanceof FrameLayout) {
                    videoContainer = (FrameLayout) child;
                }
            }

            if (videoContainer != null) {
                // Replaced before attaching, and the state listener's completion tracking reads
                // it.
                currentItem = new PlayItem(videoItemEntity);

                Context context = videoContainer.getContext();
                // Created once; its state listener stays bound to this manager and this player.
                if (player == null) {
                    player = new SimplifyIjkVideoView(context);
                    if (player != null) {
                        player.setVolumeEnabled(volumeEnabled);
                        // 禁用音频焦点
                        player.getOrCreatePlayerOptions().setIsRequestAudioFocus(false);
                        player.setOnPlayerStateListener(new VideoListPlayerStateListener(this, player));
                    }
                }

                // Releases the player, removes it from the previous item and shows that item's
                // cover again; this must come before addView, because a view that still has a
                // parent cannot be added to another.
                detachPlayer();
                // 将播放器装载到当前视频项的容器中
                if (videoContainer != null) {
                    // Clears the container so the player is its only child.
                    if (videoContainer.getChildCount() != 0) {
                        videoContainer.removeAllViews();
                    }
                    videoContainer.addView(player);
                }
                // Sets the path and sends one exposure event with vid, item id and author id.
                configPlayer(player, currentItem, videoContainer);
            }
        }
        // 记录当前播放视频的位置
        playingPosition = position;
    }

    /**
     * 将视频覆盖播放器从当前ListView item剥离
     */
    public final void detachPlayer() {
        if (Log.D) {
            Log.d("Leon", "detachPlayer, "
                    + ", stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        if (player == null) {
            return;
        }
        // Runs while the player still has its parent, since setPlayerVisibility finds the cover
        // through that parent.
        setPlayerVisibility(View.VISIBLE);
        player.releaseInThread(true);
        if (player != null) {
            player.releaseInThread(true);
            // Removing the player from its parent lets startAutoPlay add it to another item.
            ViewParent parent = player.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(player);
            }
        }
    }

    /**
     * 根据坐标寻找合适播放的视频项
     */
    private static int findPlayPosition(VideoListRecyclerView listView, boolean isFirstEnter) {
        // Returns -1 when there is no list, no layout manager or no usable visible range.
        if (listView == null) {
            return -1;
        }

        // The cast requires a StaggeredGridLayoutManager; any other layout manager throws
        // ClassCastException.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) listView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        // Each span reports its own first and last visible item; the smallest first and the
        // largest last give the range, so spans [3, 4] and [8, 9] give 3 to 9.
        int firstPosition = IntArrayUtil.getMin(layoutManager.findFirstVisibleItemPositions(null));
        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
        int lastPosition = Integer.MIN_VALUE;
        if (lastPositions != null && lastPositions.length > 0) {
            for (int i = 0; i < lastPositions.length; i++) {
                if (lastPositions[i] > lastPosition) {
                    lastPosition = lastPositions[i];
                }
            }
        }
        // Rejects negative positions and a first position of Integer.MAX_VALUE, and with
        // firstPosition >= lastPosition a single visible item also returns -1.
        if (firstPosition < 0
                || firstPosition == Integer.MAX_VALUE
                || lastPosition < 0
                || firstPosition >= lastPosition) {
            return -1;
        }

        int firstVideoPosition = -1;
        int targetPosition = -1;
        int targetDistance = Integer.MAX_VALUE;

        for (int i = firstPosition; i <= lastPosition; i++) {
            BaseAppearanceItemEntity item = listView.getItemEntity(i);
            if (item == null || !(item instanceof BaseVideoListItemEntity)) {
                continue;
            }
            BaseVideoListItemEntity videoItem = (BaseVideoListItemEntity) item;
            // Only the two vertical-list video appearances can play; other entities are skipped.
            if (videoItem.appearance != BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_VERTICAL
                    && videoItem.appearance != BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_HORIZONTAL) {
                continue;
            }

            // A first enter takes the first video in range without measuring.
            if (isFirstEnter) {
                return i;
            }

            // The first video seen is the fallback if no item passes the threshold test.
            if (firstVideoPosition < 0) {
                // 记录起始视频项位置
                firstVideoPosition = i;
            }
            int distance;
            // An item without a laid-out view is not measured, though it can still be the
            // fallback.
            View target = layoutManager.findViewByPosition(i);
            int[] temp;
            int top;
            if (target != null) {
                temp = new int[2];
                target.getLocationOnScreen(temp);
                top = temp[1];
                // playTopThreshold is 60% of DPIUtil.getHeight(), so a height of 1920 gives 1152.
                distance = Math.abs(top - playTopThreshold);

                if (Log.D) {
                    Log.d("VideoListPlayerManager", "getPlayPosition: top = " + top);
                }
                // Only tops at or above the threshold qualify, and the closest wins, with the
                // earlier item winning a tie; with threshold 1152, tops 200 and 900 give distances
                // 952 and 252, so the item at 900 is chosen.
                if (top <= playTopThreshold && distance < targetDistance) {
                    targetPosition = i;
                    targetDistance = distance;
                }
            }
        }
        // If every measured top lies below the threshold, the first video in range is used, or -1
        // if there was none.
        if (targetPosition < 0) {
            targetPosition = firstVideoPosition;
        }
        return targetPosition;
    }

    /**
     * Does nothing if any argument is null; otherwise it points the player at the item's URL and
     * reports one exposure per attach.
     */
    private void configPlayer(SimplifyIjkVideoView player,
                              PlayItem currentItem, ViewGroup container) {
        if (player == null || currentItem == null || container == null) {
            return;
        }

        if (Log.D) {
            Log.d("VideoListPlayerManager", "configPlayer, url = " + currentItem.videoUrl);
        }
        // 配置播放地址
        player.setVideoPath(currentItem.videoUrl);

        // 上报播放曝光
        VideoMixedListTracker.trackExpose(player.getContext(),
                "DemoVideo_ListURL_VerticalList", CustomMtaUtil.zuhe(new Object[]{
                        currentItem.vid, currentItem.itemId, currentItem.authorId}), TrackingParams.getPageParam());
    }

    /**
     * Walks from the player to its container and then to the item's video layout, and sets child 1
     * only when it is a SimpleDraweeView; a detached player or a different layout leaves
     * everything unchanged.
     */
    void setPlayerVisibility(int visibility) {
        // 设置封面和播放按钮的可见性
        View target = null;
        if (player != null) {
            ViewParent parent = player.getParent();
            if (parent != null) {
                parent = parent.getParent();
                if (parent != null && parent instanceof FrameLayout) {
                    FrameLayout videoContainer = (FrameLayout) parent;
                    if (videoContainer != null && videoContainer.getChildCount() >= 2) {
                        target = videoContainer.getChildAt(1);
                        if (target == null || !(target instanceof SimpleDraweeView)) {
                            target = null;
                        }
                    }
                }
            }
        }

        if (target != null) {
            target.setVisibility(visibility);
        }
    }
}
