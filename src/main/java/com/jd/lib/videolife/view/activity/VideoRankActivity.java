/*
 * Shows the detail list of one rank; the rank id comes from the popularListId extra, goes to the
 * presenter and is returned by getPageParam. Results arrive through onSuccess, onFail and
 * showResult. Each ends any pull-to-refresh, then either rebuilds items as the rank header
 * followed by its videos, or shows a toast or the error page depending on whether content is
 * already shown. The refreshing flag lets only one pull reload run at a time. Video autoplay
 * follows the lifecycle through the player manager keyed DemoRank_List, and onStop reports
 * exposure and scroll depth.
 */
package com.jd.lib.videolife.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.common.store.FavoriteView;
import com.jd.lib.common.utils.MtaExposureManager;
import com.jd.lib.common.widget.recyclerrefresh.RecyclerPullToRefreshBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.jd.lib.videolife.presenter.VideoListPlayerManager;
import com.jd.lib.videolife.presenter.VideoRankPresenter;
import com.jd.lib.videolife.tracking.RankDetailTracker;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.view.adapter.VideoListAdapter;
import com.jd.lib.videolife.view.widget.TitleBarHelper;
import com.jd.lib.videolife.view.widget.VideoListRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.JDToast;

import java.util.ArrayList;

/**
 * 视频榜单详细数据
 */
public class VideoRankActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<RecyclerView>,
        FavoriteView {

    VideoListRecyclerView recyclerView;
    VideoListAdapter adapter;
    CustomListFooterView footerView;

    /**
     * Rebuilt on each successful load as the rank header entity followed by its articles.
     */
    ArrayList<BaseAppearanceItemEntity> items = new ArrayList<>();
    VideoRankPresenter presenter;
    private String popularListId;

    TitleBarHelper titleBarHelper;
    private RecyclerPullToRefreshBase refreshLayout;
    /**
     * True from a pull until finishRefresh runs; it blocks repeated loads in between.
     */
    private boolean refreshing;
    MtaExposureManager exposureTracker;
    private CustomNetFailLayout netFailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DemoVideo_RankDetail");
        popularListId = getIntent().getStringExtra("popularListId");
        if (Log.D) {
            Log.d("VideoRankActivity", "handleIntent: popularListId = " + popularListId);
        }

        // Loading starts before setContentView, ahead of the views set up below.
        presenter = new VideoRankPresenter(popularListId);
        presenter.attachUI(this);
        presenter.loadData();

        statusBarTransparentEnable = true;
        setContentView(R.layout.activity_video_rank);

        titleBarHelper = new TitleBarHelper(this);
        titleBarHelper.getBackButton().setOnClickListener(new RankBackClickListener(this));

        footerView = new CustomListFooterView.Builder(this).create(
                "还没有内容呢！", "到底啦！请往回看看~");
        footerView.setRetryListener(new FooterRetryListener(this));

        FrameLayout root = (FrameLayout) findViewById(R.id.vr_layout_root);
        exposureTracker = new MtaExposureManager();

        // Added at index 0, so it is drawn beneath the error layout and the other children of the
        // root.
        refreshLayout = new RankRefreshView(this, this);
        refreshLayout.setOnRefreshListener(this);
        root.addView(refreshLayout, 0);

        netFailLayout = (CustomNetFailLayout) findViewById(R.id.vr_layout_net_fail);
    }

    public String getPageParam() {
        return popularListId;
    }

    @Override
    public void onSuccess(Object entity) {
        VideoRankEntity videoRankEntity = (VideoRankEntity) entity;
        if (Log.D) {
            Log.d("VideoRankActivity", "onSuccess: videoRankEntity = " + videoRankEntity);
        }
        // An empty response only ends a running refresh: the current list and the error page
        // stay as they are.
        if (videoRankEntity == null
                || videoRankEntity.list == null
                || videoRankEntity.list.size() <= 0) {
            finishRefresh();
            return;
        }
        // 关闭异常页面
        if (netFailLayout != null) {
            netFailLayout.closeFail();
        }
        // 关闭下拉刷新
        finishRefresh();
        // 还原标题栏背景
        if (titleBarHelper != null) {
            titleBarHelper.setLightStyle(false);
        }

        items.clear();
        // Only the first rank in the response is shown.
        VideoRankEntity.TabEntity tabEntity = videoRankEntity.list.get(0);
        if (tabEntity != null) {
            TrackingParams.setExtraParam(tabEntity.popularId);
        }

        // The header entity itself becomes item 0, ahead of its articles.
        items.add(tabEntity);
        if (tabEntity.articleList != null) {
            items.addAll(tabEntity.articleList);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 更新页标题
        if (titleBarHelper != null) {
            // The title text is filled in but kept hidden.
            titleBarHelper.setTitleVisible(false);
            TextView title = titleBarHelper.getTitleView();
            if (title != null) {
                title.setText(videoRankEntity.list.get(0).popularTitle);
            }
        }
        // 设置自动播放
        footerView.setFooterState((short) 3);
        VideoListPlayerManager.getInstance("DemoRank_List")
                .setAutoPlayEnabled(videoRankEntity.videoListPlayAuto == 1);
        post(new ExposeRunnable(this), 200);
    }

    @Override
    public void onFail() {
        if (Log.D) {
            Log.d("VideoRankActivity", "onFail");
        }
        finishRefresh();

        // If content is already shown, a failure only shows a toast and keeps the list. If there
        // is none, the title bar turns light and the error page with a reload action is shown.
        if (items.size() > 0) {
            showOnTheWayToast();
        } else {
            // 修改背景
            if (titleBarHelper != null) {
                titleBarHelper.setLightStyle(true);
            }
            if (netFailLayout != null) {
                netFailLayout.showFail(new ReloadClickListener(this), false);
            }
        }
    }

    @Override
    public final void showResult(int result) {
        if (presenter != null) {
            finishRefresh();
            // 首次加载失败
            if (presenter.getFirstLoad()) {
                footerView.setFooterState((short) 4);
                // 标题栏背景修改
                if (titleBarHelper != null) {
                    titleBarHelper.setLightStyle(true);
                }
            }
            // 加载更多失败
            else {
                showOnTheWayToast();
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A pull while a load is running is ignored. finishRefresh, called by each result
        // callback, clears the flag.
        if (!refreshing) {
            refreshing = true;
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        refreshing = false;
    }

    /**
     * 内容在路上提示
     */
    private void showOnTheWayToast() {
        JDToast toast = new JDToast(this, (byte) 1);
        toast.setImage((byte) 1);
        toast.setText("内容在路上，等下再来逛");
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same keyed manager instance is used by onSuccess, onStop and onDestroy.
        VideoListPlayerManager.getInstance("DemoRank_List")
                .startAutoPlay(recyclerView, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoListPlayerManager.getInstance("DemoRank_List").detachPlayer();
        // 上报曝光数据
        String exposures = exposureTracker.getExposureData();
        // Empty exposure data is not reported, and a negative depth is not reported either.
        if (!TextUtils.isEmpty(exposures)) {
            RankDetailTracker.trackExpose(this, "DemoVideo_RankDetailVideoExpo", exposures);
        }
        // 上报浏览深度
        int depth = exposureTracker.getMaxScrollDepth();
        if (depth >= 0) {
            RankDetailTracker.trackExpose(this, "DemoVideo_RankDetailScrollDepth", String.valueOf(depth));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        items.clear();
        // Drops both the item list and the player manager held under this screen's key.
        VideoListPlayerManager.removeInstance("DemoRank_List");
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    public void showToast(String text) {
    }

    public boolean isRetain() {
        return false;
    }
}
