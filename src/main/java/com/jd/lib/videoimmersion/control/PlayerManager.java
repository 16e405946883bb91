/*
 * Process-wide singleton that owns the one video player and moves it between item layouts.
 * setupView() builds per-item size and play parameters. It then either shows a placeholder when
 * the URL or video size is missing, or creates the player once, reattaches it to the layout and
 * configures reporting and the start position. The layout, position and completion listeners and
 * the small-window callbacks all read the shared player, params and playerConfig fields.
 * setTouchHandler() and setFullScreenClickListener() must be called before the setupView() that
 * creates the player; release() drops the player and the instance, so the next getInstance()
 * starts fresh.
 */
package com.jd.lib.videoimmersion.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.AppearanceManager.AppearanceListener;
import com.jd.lib.videoimmersion.control.LayoutHelper.LayoutSpec;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity.ItemEntity;
import com.jd.lib.videoimmersion.view.activity.VideoImmersionActivity;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionPlayer;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.videosmallwindow.ISmallWindowManager;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责管理视频播放相关的逻辑
 */
public class PlayerManager implements AppearanceListener, OrientationListener {

    /**
     * Volatile so the double-checked locking in getInstance() sees a fully built object; release()
     * sets it back to null.
     */
    private static volatile PlayerManager instance;

    /**
     * Given to the player only when setupView creates it, so later changes do not reach an
     * existing player.
     */
    private AppearanceManager.TouchHandler touchHandler;

    /**
     * Same rule as touchHandler: applied only when the player is created.
     */
    private View.OnClickListener fullScreenClickListener;

    /**
     * The single player reused for every item; it is re-parented into each new layout rather than
     * recreated.
     */
    VideoImmersionPlayer player;

    PlayerParams params;

    /**
     * Size and aspect state for the current item, rebuilt by each setupView and read by the layout
     * listener, the rotation handling and SizeChanger.
     */
    LayoutHelper playerConfig;

    private PlayerChangeListener playerChangeListener;

    /**
     * Kept as one instance so that removeOnLayoutChangeListener can find the same object that was
     * added.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new PlayerLayoutChangeListener(this);

    /**
     * One shared instance, set on the player when it is created.
     */
    private CustomIjkPlayer.OnUpdatePositionListener positionUpdateListener = new PlayerPositionListener(this);

    /**
     * True between onPausePage and onResumePage; PlayerPositionListener stops forwarding positions
     * while it is set.
     */
    boolean paused;

    /**
     * Created on the first add and keyed, so adding under an existing key replaces the old
     * listener. Cleared by release().
     */
    Map<String, PlayPositionListener> playPositionListeners;

    OnCompleteListener completeListener;

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }

        return instance;
    }
    
    private PlayerManager() { }

    // 提供给外部调用
    public final void setupView(FrameLayout layout, ItemEntity itemEntity) {
        // Both arguments are required. The layout should already be measured, since its measured
        // width and height seed the LayoutHelper, and its context must be an Activity because it
        // is cast when the LayoutHelper is built.
        if (layout == null || itemEntity == null) {
            return;
        }
        // 根据 item 数据配置播放器大小位置信息
        LayoutHelper.LayoutSpec layoutSpec = new LayoutHelper.LayoutSpec(itemEntity);
        playerConfig = new LayoutHelper(layoutSpec, new Point(layout.getMeasuredWidth(), layout.getMeasuredHeight()), OrientationUtil.getOrientation((Activity) layout.getContext()));

        // 根据 item 数据配置播放参数
        params = new PlayerParams(itemEntity);

        // 视频内容  未提供 || 视频内容 video或者宽或者高 未提供
        boolean contentLost = TextUtils.isEmpty(params.videoUrl)
                || layoutSpec.videoWidth == 0 || layoutSpec.videoHeight == 0;

        // 视频内容缺失时显示缺省页
        if (layout != null && contentLost) {
            // The previous video stops and leaves the page before the placeholder shows.
            if (player != null) {
                removeLayoutListener(player);
                player.pause();
                detachPlayer(player);
            }
            // The placeholder is added on top of the layout's current children; a later
            // attachPlayer into this layout removes it together with the other views.
            View contentView = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_vi_player_content_lost, layout, false);
            layout.addView(contentView);
            contentView.setVisibility(View.VISIBLE);
            View tv = contentView.findViewById(R.id.vi_text_known);
            if (tv != null) {
                // The button hides only the placeholder; the player stays detached.
                tv.setOnClickListener(new HideViewClickListener(this, contentView));
            }
        }
        // Example: a URL with videoWidth 0 counts as content lost and gets only the placeholder,
        // while a URL with both sizes non-zero reaches this branch.
        if (!contentLost) {
            // 创建播放器
            Context context = layout.getContext();
            // The player and its listeners are created once and later items reuse it, so the touch
            // handler, full-screen listener and small-window registration are not reapplied here.
            if (player == null) {
                player = new VideoImmersionPlayer(context);
                if (player != null) {
                    player.setTouchHandler(touchHandler);
                    player.setFullBtnOnClickListener(fullScreenClickListener);
                    player.setCompletionListener(new PlayerCompleteAdapter(this, player));
                    player.setOnUpdatePositionListener(positionUpdateListener);
                    initSmallWindow();
                }
            }

            // 把播放器加到 layout 里面
            attachPlayer(layout);

            // 播放器配置
            VideoImmersionPlayer player = this.player;
            PlayerParams params = this.params;
            if (player != null && params != null && layout != null) {
                if (Log.D) {
                    Log.d("VideoImmersionPlayerManager", "configPlayer");
                }

                // 屏幕常亮
                if (layout.getContext() instanceof Activity) {
                    player.setKeepScreenOnActivity((Activity) layout.getContext());
                }

                // 启动时的背景图
                player.setBgImg(params.blurredImg);
                // The blurred background stays hidden in the big view; showAtSmall makes it
                // visible in the small window.
                player.getBgImg().setVisibility(View.INVISIBLE);

                // 设置上报参数
                configureReport(player, params);

                // 设置视频链接，并传入上次播放的位置
                player.setVideoPath(params.videoUrl, AutoReportPlayer.getPlayPosition(params.id));

                // 设置播放按钮显示的点击监听器，用来上报埋点
                player.setMtaListener(new MtaClickListener(this, layout));

                // mta:自动播放 曝光
                MtaReporter.sendExposure(layout.getContext(), "Live_VerticalVideo_AutoPlay", "",
                        MtaParams.getInstance().getPageParams());
            }
        }
    }

    /**
     * Skips pausing when the video has already ended or the small window is showing, so pause()
     * leaves small-window playback running.
     */
    public final void pause() {
        if (player != null) {
            if (player.isPlaying() && !player.isComplete() &&
                    !SmallWindowManager.getInstance().isSmallShowing()) {
                player.pause();
            }
        }
    }

    /**
     * A completed video is not restarted here; a restart after completion goes through
     * PlayerCompleteAdapter's wifi check.
     */
    public final void resume() {
        if (player != null && !player.isPlaying() && !player.isComplete()) {
            player.start();
        }
    }

    /**
     * Registers the current player with the small-window manager. The change listener is created
     * once and reused, while a new SizeChanger is created on each call.
     */
    private void initSmallWindow() {
        if (playerChangeListener == null) {
            playerChangeListener = new PlayerChangeListener();
        }

        SmallWindowManager.getInstance().init(player, true, playerChangeListener, new SizeChanger());
    }

    /**
     * Requires a non-null player, since the player is added to the layout unconditionally; a null
     * layout does nothing.
     */
    private void attachPlayer(FrameLayout layout) {
        if (layout != null) {
            // Removes the previous content, including any placeholder. The player is then detached
            // from its old parent, because a View can have only one parent and addView would
            // throw; the old parent first loses the layout listener.
            removeLayoutListener(player);
            if (layout.getChildCount() != 0){
                layout.removeAllViews();
            }
            detachPlayer(player);
            layout.addView(player);

            // Remembered weakly so showAtBig can put the player back into this layout.
            if (playerChangeListener != null) {
                playerChangeListener.setLayout(layout);
            }

            if (playerConfig != null) {
                // 刚切过来，首先设置一下填充模式
                player.setAspectRatio(playerConfig.getAspectRatio());
                // 然后强制刷新一遍布局
                player.updateVideoLayout(playerConfig);
            }

            // Added last, after removeLayoutListener has taken it off the player's previous
            // parent.
            layout.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Static so it can act on any player reference; a player without a parent is left as is.
     */
    private static void detachPlayer(VideoImmersionPlayer player) {
        if (player != null) {
            ViewParent parent = player.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(player);
            }
        }
    }

    public final void setTouchHandler(AppearanceManager.TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public final void setFullScreenClickListener(View.OnClickListener listener) {
        this.fullScreenClickListener = listener;
    }

    public final void addPlayPositionListener(String key, PlayPositionListener listener) {
        if (playPositionListeners == null) {
            playPositionListeners = new HashMap<>();
        }

        playPositionListeners.put(key, listener);

        if (Log.D) {
            Log.d("VideoImmersionPlayerManager", "setPlayPositionListeners: playPositionListeners.size() = " + playPositionListeners.size());
        }
    }

    public final void setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    public final void onScreenOrientationChange(Orientation orientation) {
        if (Log.D) {
            Log.d("VideoImmersionPlayerManager", "onRotate: orientation = " + orientation);
        }
        
        // Rotation before the first setupView is ignored. Afterwards the config follows the
        // orientation, the aspect ratio is recomputed, and LAND switches the player to its
        // full-screen UI.
        if (this.playerConfig != null) {
            // 尺寸、位置时刻跟着设备的方向走
            this.playerConfig.setOrientation(orientation);
            if (player != null) {
                player.setAspectRatio(this.playerConfig.getAspectRatio());
                // 开始初始化播放器的 UI，横屏的 UI 设置
                player.setUiFullScreenState(orientation == Orientation.LAND);
            }
        }
    }

    @Override
    public final void onAppearanceChanged(boolean cleanMode) {
        // cleanMode is passed straight through as the controls' visibility flag.
        if (player != null) {
            player.setControlsVisible(cleanMode);
        }
    }

    public final void onResumePage() {
        // Cleared first so position callbacks resume even if no player exists.
        paused = false;
        if (player != null) {
            // 小窗为空时重新初始化
            if (!SmallWindowManager.getInstance().isNotEmpty()) {
                // Re-registers when the small-window manager no longer holds a player.
                initSmallWindow();
            }

            // 恢复小窗
            SmallWindowManager.getInstance().onResume();
        }
        if (player != null) {
            // Re-adds the listener that onPausePage removed, on whatever layout now holds the
            // player.
            View layout = (View) player.getParent();
            if (layout != null) {
                layout.addOnLayoutChangeListener(layoutChangeListener);
            }
        }
    }

    public final void onPausePage() {
        // Must run while the player is still in its layout, because the layout is found through
        // the player's parent.
        removeLayoutListener(player);
        pause();
        paused = true;
    }

    public final void release() {
        if (player != null) {
            player.releaseInThread();
            // Listener removal comes before detachPlayer for the same reason: afterwards the
            // player has no parent to look the layout up from.
            removeLayoutListener(player);
            detachPlayer(player);

            if (playPositionListeners != null) {
                playPositionListeners.clear();
                playPositionListeners = null;
            }
        }
        player = null;
        // Clearing the singleton means the next getInstance returns a new manager with none of
        // this one's listeners or handlers.
        instance = null;
    }

    /**
     * Finds the layout through the player's parent, so a detached player removes nothing.
     */
    private void removeLayoutListener(VideoImmersionPlayer player) {
        if (player != null) {
            View layout = (View) player.getParent();
            if (layout != null) {
                layout.removeOnLayoutChangeListener(layoutChangeListener);
            }
        }
    }

    /**
     * Static so PlayerCompleteAdapter can reapply it after autoplay. Combines this item's ids and
     * URL with page values from the MtaParams singleton, for both normal and small-window
     * reporting.
     */
    static void configureReport(VideoImmersionPlayer player, PlayerParams params) {
        if (player != null && params != null) {
            MtaParams mtaParams = MtaParams.getInstance();
            // 设置mta数据
            player.setReportParams(params.vid,//videoID
                                   mtaParams.getPlayType(),//playType
                                   params.videoUrl,//VideoUrl
                                   MtaParams.getEventPage(),//EventPage
                                   null,
                                   params.id,//articleId
                                   mtaParams.getReferPageId(),//referpageid
                                   mtaParams.getProjectId());//projectid
            // 设置小窗mta
            player.setMtaParams(mtaParams.getPlayType(), params.vid, params.id, params.title);

            if (Log.D) {
                Log.d("VideoImmersionPlayerManager", "setPlayerMtaParams: vid = " + params.vid +
                        ", playtype = " + mtaParams.getPlayType() + ", videoUrl = " + params.videoUrl +
                        ", articleId = " + params.id + ", referpageid = " + mtaParams.getReferPageId() +
                        ", projectid = " + mtaParams.getProjectId() + ", title = " + params.title);
            }
        }
    }

    /** 提供小窗播放的尺寸 */
    private final class SizeChanger implements ISmallWindowManager.ISizeChanger {
        /**
         * Returns null until a LayoutHelper with a spec exists. Example: a 720x1280 video is
         * portrait, so its width is 120dp; if that converts to 360 px, the height is 360 * 1280 /
         * 720 = 640 px.
         */
        @Override
        public final Point getSize() {
            Point point = null;
            if (playerConfig != null) {
                LayoutSpec layoutSpec = playerConfig.getSpec();
                if (layoutSpec != null) {
                    // 竖屏视频宽 120dp，横屏视频宽 153dp，高度按视频比例计算
                    int width = DPIUtil.dip2px(layoutSpec.videoWidth <= layoutSpec.videoHeight ? 120.0F : 153.0F);
                    int height = (int) ((float) width * layoutSpec.videoHeight / layoutSpec.videoWidth);
                    point = new Point(width, height);
                }
            }
            return point;
        }
    }

    /**
     * Small-window callbacks that move the shared player between the page layout and the floating
     * window.
     */
    private final class PlayerChangeListener implements ISmallWindowManager.IPlayerChange {
        /**
         * Weak so the singleton does not keep a page layout alive; a cleared reference makes
         * showAtBig skip re-attaching.
         */
        private WeakReference<FrameLayout> layoutRef;

        public final void setLayout(FrameLayout layout) {
            if (layoutRef != null) {
                layoutRef.clear();
            }
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public final void showAtBig() {
            if (player != null) {
                // When the layout is gone, attachPlayer gets null and does nothing, but the
                // renders are still reinitialised.
                attachPlayer(layoutRef == null ? null : layoutRef.get());
                player.initRenders();
                player.getBgImg().setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final void showAtSmall() {
            if (player != null) {
                detachPlayer(player);
                // In the small window the aspect ratio is fixed at 1 and no LayoutHelper applies.
                player.setAspectRatio(1);
                player.updateVideoLayout(null);
                player.getBgImg().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPause() {
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public final void onDestory() {
            if (player != null) {
                player.releaseInThread();
            }
        }

        @Override
        public final void onSmallClick() {
            if (player != null) {
                Context context = player.getContext();
                if (context != null) {
                    // Tapping the small window reopens the immersion activity; CLEAR_TOP closes
                    // any activities above an existing instance in the task.
                    Intent intent = new Intent(context, VideoImmersionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isFromIVFloatView", true);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 播放相关参数
     */
    static final class PlayerParams {
        // ------------------- 来自 item ------------------- //
        /** item id */
        public String id;
        /** item 标题 */
        public String title;
        /** 模糊的背景图 */
        public String blurredImg;

        // ------------------- 来自 item 的 playInfo ------------------- //
        /** 视频 id */
        public String vid;
        /** 播放链接 */
        public String videoUrl;
        /** 视频封面 */
        public String videoImg;
        /** 视频时长 */
        public int duration;

        /**
         * blurredImg is copied only when playInfo exists. Without playInfo, videoUrl stays null
         * and setupView treats the item as content lost.
         */
        public PlayerParams(ItemEntity item) {
            this.id = item.id;
            this.title = item.title;

            if (item.playInfo != null) {
                this.vid = item.playInfo.vid;
                this.videoUrl = item.playInfo.videoUrl;
                this.videoImg = item.playInfo.videoImg;
                this.duration = item.playInfo.VideoDuration;
                this.blurredImg = item.blurredImg;
            }
        }
    }

    /** 提供给外部注册监听的自定义监听接口 */
    public interface PlayPositionListener {
        /**
         * 返回当前播放的位置
         *
         * @param position 播放位置
         * @param initial 是否是初始化
         */
        public void onPositionChanged(long position, boolean initial);
    }

    /**
     * 播放完成监听
     */
    public interface OnCompleteListener {
        /**
         * Called by PlayerCompleteAdapter on each completion, before any wifi autoplay resume.
         */
        void onComplete();
    }
}
