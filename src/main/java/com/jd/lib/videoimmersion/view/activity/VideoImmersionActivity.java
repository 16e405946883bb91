/*
 * Full-screen vertical video feed screen. onCreate wires the recycler view, page loader, rotation
 * and appearance managers, the shared PlayerManager singleton and two tip animators, then
 * handleIntent reads the intent extras and starts loading through the loader's reset. The
 * presenter reports back through onSuccess, showResult or onFail, which fill the list and toggle
 * the close button, the network-failure view and the content-lost view. Package-private fields are
 * read by the listener classes in this package, and onDestroy unregisters what onCreate set up.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.AppearanceManager;
import com.jd.lib.videoimmersion.control.ImmersionNavigator;
import com.jd.lib.videoimmersion.control.PageLoader;
import com.jd.lib.videoimmersion.control.PageScrollListener;
import com.jd.lib.videoimmersion.control.PlayerManager;
import com.jd.lib.videoimmersion.control.RotateScreenManager;
import com.jd.lib.videoimmersion.control.SlidingTipAnimator;
import com.jd.lib.videoimmersion.control.SlidingTipExposure;
import com.jd.lib.videoimmersion.control.VideoImmersionPresenter;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionAdapter;
import com.jd.lib.videoimmersion.view.widget.FirstEnterTipImageView;
import com.jd.lib.videoimmersion.view.widget.SlidingTipLayout;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 沉浸模式Activity
 * Layout: layout_video_immersion
 */
public class VideoImmersionActivity extends MvpBaseActivity<VideoImmersionPresenter, ImmersionNavigator> implements FavoriteView {

    private CustomNetFailLayout netFailLayout;
    private View contentLostLayout;
    private View closeButton;
    private RotateScreenManager rotateScreenManager;
    private AppearanceManager appearanceManager;
    /**
     * Last orientation applied to the UI, so onConfigurationChanged acts only on a real switch
     * between portrait and landscape.
     */
    private boolean lastIsPortrait = true;
    /**
     * Number of loaded items, -1 until the first onSuccess. FirstEnterTipCallback compares visible
     * positions against floorCount - 1, so at -1 no guide can play.
     */
    int floorCount = -1;

    private VideoImmersionAdapter adapter;
    private SlidingTipLayout slidingTipLayout;
    private PageScrollListener scrollListener;
    private TextView slidingTipText;
    /**
     * Mid-screen drag tip. It is cancelled by a drag move, by playback completion, by a switch to
     * landscape, in onStop and in onDestroy.
     */
    SlidingTipAnimator slidingTipAnimator;
    /**
     * Sticky, delayed first-enter guide, started only by FirstEnterTipCallback.
     */
    SlidingTipAnimator firstEnterAnimator;
    /**
     * Page loader built around the presenter. It holds the item list and the hasMore/isEmpty state
     * read by the result callbacks.
     */
    PageLoader dataManager;
    VideoImmersionRecyclerView recyclerView;

    @Override
    protected BaseNavigator createNavigator() {
        return new ImmersionNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VideoImmersionPresenter();
    }

    @Override
    public void onSuccess(Object object) {
        // The presenter must deliver a VideoImmersionEntity here; any other object throws
        // ClassCastException.
        VideoImmersionEntity videoImmersionEntity = (VideoImmersionEntity) object;
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onSuccess: videoImmersionEntity = " + videoImmersionEntity);
        }

        if (closeButton != null) {
            // The close button is shown only in portrait, matching onConfigurationChanged.
            closeButton.setVisibility(OrientationUtil.isPortrait(this) ? View.VISIBLE : View.GONE);
        }

        if (netFailLayout != null) {
            netFailLayout.closeFail();
        }

        ArrayList<VideoImmersionEntity.ItemEntity> list = null;
        if (dataManager != null) {
            // The page is merged into the loader first, so getItems and hasMore reflect it before
            // the views are updated.
            dataManager.updateList(videoImmersionEntity);
            list = dataManager.getItems();
            floorCount = list.size();
            if (contentLostLayout != null) {
                // The content-lost view shows only when nothing more can load and the list is
                // empty. For example, hasMore false with isEmpty true gives VISIBLE; every other
                // combination gives GONE.
                contentLostLayout.setVisibility(dataManager.hasMore() || !dataManager.isEmpty() ? View.GONE : View.VISIBLE);
            }

        }

        // 初始化视频列表适配器
        if (adapter == null) {
            // The adapter is built once with the loader's list, which stays null when there is no
            // loader; later calls only notify. Because onNewIntent clears the field, the next
            // success builds a fresh adapter.
            adapter = new VideoImmersionAdapter(list);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无需设置状态栏颜色
        statusBarTintEnable = false;
        setPageId(MtaParams.getEventPage());
        super.onCreate(savedInstanceState);
        // Attaches this activity as the presenter's UI, so the presenter's result callbacks arrive
        // at the methods below.
        getPresenter().attachUI(this);
        // Setting FLAG_FULLSCREEN hides the status bar for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 初始化转屏管理器
        rotateScreenManager = new RotateScreenManager(this);
        lastIsPortrait = OrientationUtil.isPortrait(this);
        appearanceManager = new AppearanceManager();

        // 初始化全局常规元素
        closeButton = findViewById(R.id.vi_btn_close);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The long-press reset of the first-enter guide is wired only when debug logging is on.
        if (Log.D) {
            // 新手引导有效期 -- 清除缓存
            closeButton.setOnLongClickListener(new LongClickClearListener(this));
        }

        netFailLayout = findViewById(R.id.vi_layout_net_fail);
        contentLostLayout = findViewById(R.id.vi_layout_content_lost);
        slidingTipLayout = findViewById(R.id.vi_layout_sliding_down_tip);
        slidingTipText = findViewById(R.id.vi_text_sliding_down_tip);

        // 数据列表加载器 + 信息流模式显示
        recyclerView = findViewById(R.id.vi_recycler_view);
        dataManager = new PageLoader(getPresenter());
        // The recycler view reports page changes to the loader, which requests further pages
        // through the presenter.
        recyclerView.setPageListener(dataManager);

        // 初始化曝光监听
        rotateScreenManager.addListener(recyclerView);
        appearanceManager.addListener(recyclerView);
        scrollListener = new PageScrollListener();
        recyclerView.addOnScrollListener(scrollListener);

        // 初始化播放控制器
        PlayerManager playerManager = PlayerManager.getInstance();
        // The player joins the same rotation and appearance managers as the recycler view, so both
        // receive the same notifications.
        rotateScreenManager.addListener(playerManager);
        appearanceManager.addListener(playerManager);
        // The touch handler is an inner class of this appearanceManager instance, so the player's
        // touches reach the same manager the listeners registered with.
        playerManager.setTouchHandler(appearanceManager.new TouchHandler());
        playerManager.setCompleteListener(new TipCancelListener(this));
        // Player completion cancels the drag tip, and the player's full-screen button triggers a
        // rotation request.
        playerManager.setFullScreenClickListener(new RotateClickListener(this));

        // 处理入参
        handleIntent(getIntent());

        // 引导滑动
        if (scrollListener != null) {
            // 中部拖动提示
            slidingTipAnimator = new SlidingTipAnimator.Builder()
                    .addListener(recyclerView)
                    .addListener(slidingTipLayout)
                    .build();
            // The scroll listener gets the tip text and animator, so it can drive the drag tip
            // during scrolling.
            scrollListener.bindTipView(slidingTipText, slidingTipAnimator);
            // 拖动关闭提示
            recyclerView.setOnTouchListener(new TouchCancelListener(this));
        }

        // 首次进入引导
        firstEnterAnimator = new SlidingTipAnimator.Builder()
                .setSticky()
                .setLongDuration()
                .setDelay()
                .setOffset(DPIUtil.getHeight(this) / 3)
                .addListener(recyclerView)
                .addListener((FirstEnterTipImageView) findViewById(R.id.vi_img_first_enter_tip))
                .build();

        // The exposure watcher is registered on the shared player under a fixed key; when it
        // fires, FirstEnterTipCallback decides whether firstEnterAnimator starts.
        PlayerManager.getInstance().addPlayPositionListener("first_enter_tip_exposure",
                new SlidingTipExposure(1, new FirstEnterTipCallback(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rotateScreenManager != null) {
            // Enabled here and disabled in onPause, so the rotation listener is active only
            // between those two callbacks.
            rotateScreenManager.enableListener();
        }
        PlayerManager.getInstance().onResumePage();
        if (adapter != null) {
            // Runs only once an adapter exists, that is after the first successful load since
            // creation or since the last onNewIntent.
            VideoImmersionAdapter.release();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onResumePage in onResume on the shared player.
        PlayerManager.getInstance().onPausePage();
        // A running drag tip is stopped once the page is no longer visible.
        if (slidingTipAnimator != null && slidingTipAnimator.isPlaying()) {
            slidingTipAnimator.cancel();
        }
    }

    /**
     * No progress indicator is shown for this screen, so both progress callbacks are empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rotateScreenManager != null) {
            // Pairs with enableListener in onResume.
            rotateScreenManager.disableListener();
        }
        PlayerManager.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents flagged isFromIVFloatView only resume the small-window manager and keep the
        // current feed. Every other intent replaces the parameters and reloads.
        if (intent != null && intent.getBooleanExtra("isFromIVFloatView", false)) {
            SmallWindowManager.getInstance().onResume();
        } else {
            // 更新入参
            handleIntent(intent);
            // 重置视图
            this.adapter = null;
            // Clearing the adapter makes the next onSuccess build a new one for the reloaded list;
            // the scroll listener's state is reset alongside it.
            scrollListener.reset();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPort = OrientationUtil.isPortrait(this);
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onConfigurationChanged: isPort = " + isPort +
                    ", lastIsPort = " + lastIsPortrait);
        }
        // Example: lastIsPortrait true and the new configuration in landscape hides the close
        // button, calls rotateTo(1) and cancels the drag tip. Going back to portrait shows the
        // button and calls rotateTo(0).
        if (isPort != lastIsPortrait) {
            lastIsPortrait = isPort;
            closeButton.setVisibility(isPort ? View.VISIBLE : View.GONE);
            if (rotateScreenManager != null) {
                rotateScreenManager.rotateTo(isPort ? 0 : 1);
            }
            if (!isPort && slidingTipAnimator != null) {
                slidingTipAnimator.cancel();
            }
        }

    }

    /**
     * Dereferences scrollListener and dataManager without null checks, so it must run only after
     * onCreate has created both.
     */
    private void handleIntent(Intent intent) {
        // A null intent or missing extras yields empty strings for all seven parameters and turns
        // auto-play off.
        Bundle bundle = (intent == null) ? null : intent.getExtras();

        String videoId = bundle == null ? "" : bundle.getString("id", "");
        String referPageId = bundle == null ? "" : bundle.getString("referpageid", "");
        String playType = bundle == null ? "" : bundle.getString("playtype", "");
        String projectId = bundle == null ? "" : bundle.getString("projectid", "");
        String adId = bundle == null ? "" : bundle.getString("adid", "");
        String style = bundle == null ? "" : bundle.getString("style", "");
        String modeId = bundle == null ? "" : bundle.getString("modeid", "");

        // 更新MTA入参
        MtaParams.reset();
        // MtaParams is cleared before being refilled, so no value from a previous intent survives.
        MtaParams.getInstance().setParams(videoId, referPageId, playType, projectId, adId, style, modeId);

        // 自动播放评论
        scrollListener.setAutoPlay(bundle != null && bundle.getBoolean("comment", false));

        // 更新请求参数和请求数据
        dataManager.setParams(videoId, referPageId, playType, projectId, adId, style, modeId);
        // The reset comes after setParams, so the reload uses the new request parameters.
        dataManager.reset();
    }


    @Override
    protected int createLayout() {
        return R.layout.layout_video_immersion;
    }


    public String getPageParam() {
        // Returns the id parameters stored by the most recent handleIntent.
        return MtaParams.getInstance().getIdParams();
    }

    /**
     * Handles a non-failure result with a sub code. It always shows the close button, even in
     * landscape, and hides the failure view.
     */
    @Override
    public final void showResult(int subCode) {
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onExcept, subCode = " + subCode);
        }
        if (closeButton != null) {
            // 总是打开关闭按钮
            closeButton.setVisibility(View.VISIBLE);
        }

        if (netFailLayout != null) {
            netFailLayout.closeFail();
        }

        if (contentLostLayout != null) {
            // Unlike onSuccess, isEmpty is not checked here. With hasMore false the content-lost
            // view shows even if items were loaded earlier.
            contentLostLayout.setVisibility(dataManager.hasMore() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFail() {
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onFail");
        }
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }

        // The retry screen appears only when the loader reports no further pages; tapping retry
        // resets the loader through RetryClickListener.
        if (!dataManager.hasMore() && netFailLayout != null) {
            netFailLayout.showFail(new RetryClickListener(this), false);
        }

        if (dataManager != null) {
            // The loader is marked failed after the failure view has been decided.
            dataManager.markLoadFailed();
        }

    }

    @Override
    public void onBackPressed() {
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onBackPressed");
        }
        // In portrait, back leaves the screen as usual; in landscape it requests a rotation
        // instead of finishing.
        if (OrientationUtil.isPortrait(this)) {
            // 正常返回
            super.onBackPressed();
        } else if (rotateScreenManager != null) {
            // 尝试切换横竖屏
            RotateScreenManager.tryToRotate(this);
        }
    }

    @Override
    public void onShareClose() {
        super.onShareClose();
        if (Log.D) {
            Log.d("VideoImmersionActivity", "onShareClose");
        }
        // Playback on the shared player resumes once the share flow closes.
        PlayerManager.getInstance().resume();
    }


    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the onCreate setup: clears MtaParams, releases the player, detaches the scroll
        // listener and the managers, cancels both animators and tears down the small-window
        // manager.
        super.onDestroy();
        MtaParams.reset();
        PlayerManager.getInstance().release();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (rotateScreenManager != null) {
            rotateScreenManager.release();
        }
        if (appearanceManager != null) {
            appearanceManager.clearListeners();
        }

        if (firstEnterAnimator != null) {
            firstEnterAnimator.cancel();
        }

        if (slidingTipAnimator != null) {
            slidingTipAnimator.cancel();
        }

        SmallWindowManager.getInstance().destory();
    }
}
