/*
 * Full-screen activity showing a paged, vertically scrolling feed of small videos. onCreate builds
 * the loader, play tracker, controller, player manager and scroll listener; setupViews then stacks
 * the list, a network-failure layer and a title bar in one FrameLayout, and parseIntent reads the
 * launch extras and requests page one. Loaded pages arrive in showVideos, which appends them and
 * creates the adapter once, while onLoadFailed handles errors. onNewIntent rebuilds presenter,
 * views and adapter unless the intent comes from the floating video window.
 */
package com.jd.lib.smallvideo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.model.manager.VideoLoader;
import com.jd.lib.smallvideo.model.manager.VideoPageParams;
import com.jd.lib.smallvideo.model.manager.VideoPlayController;
import com.jd.lib.smallvideo.model.manager.VideoPlayTracker;
import com.jd.lib.smallvideo.model.manager.VideoPlayerManager;
import com.jd.lib.smallvideo.model.manager.VideoScrollListener;
import com.jd.lib.smallvideo.presenter.VideoListAdapter;
import com.jd.lib.smallvideo.presenter.VideoPresenter;
import com.jd.lib.smallvideo.presenter.VideoView;
import com.jd.lib.videoimmersion.control.ImmersionNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public class SmallVideoActivity extends MvpBaseActivity<VideoPresenter, ImmersionNavigator> implements VideoView {
    private VideoPlayTracker playTracker;
    /**
     * Holds the accumulated items and the paging offset; onLoadFailed treats an empty offSet as a
     * failure before any page has loaded.
     */
    VideoLoader videoLoader;
    CustomPageLoaderRecyclerView recyclerView;
    private FrameLayout rootLayout;
    /**
     * Read from the "comment" extra and applied only when showVideos creates a new adapter.
     */
    private boolean showComment;

    private CustomNetFailLayout netFailLayout;
    /**
     * Null until the first page arrives; onNewIntent clears it so the next page builds a fresh
     * adapter instead of appending.
     */
    VideoListAdapter listAdapter;
    boolean windowUnfocused;
    VideoPlayerManager playerManager;
    VideoPlayController playController;
    boolean scrollRetried;// 已进行过一次补偿滚动
    private CustomListFooterView footerView;
    private TextView tagTitleView;
    private VideoScrollListener scrollListener;//滑动监听

    public interface RefreshListener {

        void onRefresh();
    }

    public interface BackPressHandler {

        boolean handleBackPress();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new ImmersionNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        // onNewIntent later swaps in another presenter from the same factory.
        return newPresenter();
    }

    // 将指定位置的条目滚动到顶部，条目不在可见范围内时平滑滚动到该位置
    void scrollToItem(RecyclerView view, int position) {
        // Each pass re-reads the visible range, because the instant scrollBy at the end of a pass
        // changes the layout.
        while (true) {
            int firstVisible = ((LinearLayoutManager) view.getLayoutManager())
                    .findFirstVisibleItemPosition();
            int lastVisible = ((LinearLayoutManager) view.getLayoutManager())
                    .findLastVisibleItemPosition();
            // For example, with firstVisible 3 and lastVisible 5, position 3 or 6 takes this
            // smooth-scroll path, while 4 or 5 are measured below.
            if (position <= firstVisible || position > lastVisible) {
                scrollRetried = false;
                view.smoothScrollToPosition(position);
                return;
            }
            int firstCompletelyVisible = ((LinearLayoutManager) view.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
            // Child index is relative to the first visible item, so position 5 with firstVisible 3
            // reads child 2, and its top is the distance to scroll it to the top edge.
            int top = view.getChildAt(position - firstVisible).getTop();
            // When at least one item is completely visible, one smooth scroll by top finishes the
            // job.
            if (RecyclerView.NO_POSITION != firstCompletelyVisible) {
                scrollRetried = false;
                view.smoothScrollBy(0, top);
                return;
            }
            // Jump instantly, then loop to measure again with the new layout. scrollRetried marks
            // that the single retry has been used.
            view.scrollBy(0, top);
            // 没有完全可见的条目时，最多再重试一次
            if (scrollRetried) {
                // This is the second pass without a completely visible item, so the loop stops
                // after this jump.
                break;
            }
            scrollRetried = true;
        }
        // Every exit path clears the flag, so the next call starts with its one retry available.
        scrollRetried = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseBasePV(false);// 设置为false，需要自己发送PV
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundResource(R.drawable.small_video_bg);
        setContentView(rootLayout);

        // The footer is shared by the loader and the adapter, and onNewIntent detaches it from its
        // old parent before the views are rebuilt.
        footerView = new CustomListFooterView.Builder(this).create("还没有内容呢！", "到底了，咱们往上看看吧！", "小视频");
        videoLoader = new VideoLoader(footerView);
        videoLoader.setPresenter((VideoPresenter) getPresenter());
        playTracker = new VideoPlayTracker();
        // The controller gets the tracker and a callback bound to this activity; the scroll
        // listener created below drives the controller from list scrolls.
        playController = new VideoPlayController(this, playTracker, new PlayControllerCallback(this));
        playerManager = new VideoPlayerManager(this);
        scrollListener = new VideoScrollListener(playController);
        // Created once here and re-added to the root by every setupViews call.
        netFailLayout = new CustomNetFailLayout(this);

        // setupViews runs before parseIntent, so recyclerView and tagTitleView exist before page
        // one is requested.
        setupViews();
        parseIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerManager != null) {
            playerManager.onResume();
        }
        // The page view is sent by hand on every resume, because onCreate turned off the base one,
        // and it combines source and page param from VideoPageParams.
        JDMtaUtils.sendPagePv(this, "SmallVideoActivity", CustomMtaUtil.zuhe(VideoPageParams.getSource(), VideoPageParams.getPageParam()), "Live_DemoVideo", "");
        if (playController != null) {
            SmallWindowManager.getInstance().onResume();
        }
    }


    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        //获取跳转参数
        String id = bundle.getString("id");
        // The channel comes from the "contentId" extra.
        String channel = bundle.getString("contentId");
        String tagId = bundle.getString("tagId", "");
        showComment = bundle.getBoolean("comment", false);
        // Defaults are "48" for subPosition and an empty source; both are stored through
        // VideoPageParams, which onResume and the buy button read.
        VideoPageParams.setSubPosition(bundle.getString("subPosition", "48"));
        VideoPageParams.setSource(bundle.getString("source", ""));

        // The loader parameters must be set before showPageOne requests the first page.
        videoLoader.setParams(id, tagId, channel);
        videoLoader.showPageOne();
        // The tracker receives subPosition only after the value above has been stored.
        if (playTracker != null)
            playTracker.setSubPosition(VideoPageParams.getSubPosition());
        VideoPageParams.setPlayParams(bundle.getString("playtype", ""), bundle.getString("projectid", ""), bundle.getString("referpageid", ""));
    }

    /**
     * Rebuilds the view tree from scratch; onNewIntent calls it again, so it first empties
     * rootLayout.
     */
    private void setupViews() {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            // Each call creates a new list bound to videoLoader, and the same scroll listener is
            // attached to its inner RecyclerView.
            recyclerView = new CustomPageLoaderRecyclerView(this, videoLoader, 0, false, null);
            ((RecyclerView) recyclerView.getRefreshableView()).addOnScrollListener(scrollListener);
            // In a FrameLayout, add order is draw order: the list at the bottom, the failure layer
            // over it, then the title bar on top.
            rootLayout.addView(recyclerView);
            rootLayout.addView(netFailLayout);

            View headView = ImageUtil.inflate(this, R.layout.layout_small_video_title, rootLayout, false);
            headView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
            tagTitleView = headView.findViewById(R.id.tag_title);
            rootLayout.addView(headView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从小视频浮窗返回时只需恢复播放
        if (intent != null &&
                intent.getBooleanExtra("isFromSVFloatView", false)) {
            SmallWindowManager.getInstance().onResume();
            return;
        }

        //首先清理Presenter、adapter等，再重新初始化
        ((VideoPresenter) getPresenter()).release();
        // The old presenter is released first, and videoLoader is repointed so its next requests
        // use the new presenter.
        setPresenter(newPresenter());
        videoLoader.setPresenter((VideoPresenter) getPresenter());
        // Dropping the adapter makes showVideos create a fresh one for the new feed instead of
        // inserting rows into the old one.
        listAdapter = null;
        // A View can have only one parent, so the footer is detached before the rebuilt list may
        // add it again.
        if (footerView != null && footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        setupViews();

        // Playback state is reset before parseIntent requests the new feed.
        playController.reset();

        //同时要把页面传递的值重新初始化
        parseIntent(intent);
    }

    @Override
    protected int createLayout() {
        // 0, because onCreate builds its own root view and sets it as the content.
        return 0;
    }

    public final void showVideos(SmallVideoEntity entity) {
        if (netFailLayout != null) {
            netFailLayout.closeFail();// 关闭错误框
        }
        tagTitleView.setText(TextUtils.isEmpty(entity.tagTitle) ? "" : entity.tagTitle);
        // addData returns the whole accumulated list with the new page at its end: with 10 items
        // held and a page of 5, data has 15 and rows 10 to 14 are inserted.
        ArrayList<SmallVideoEntity.ItemEntity> data = videoLoader.addData(entity);
        // The first page creates the adapter, passing showComment from the launch extras.
        if (listAdapter == null) {
            listAdapter = new VideoListAdapter(data, playController, footerView, new AdapterCallback(this), playerManager);
            listAdapter.setShowComment(showComment);
            ((RecyclerView) recyclerView.getRefreshableView()).setAdapter(listAdapter);
        } else {
            listAdapter.notifyItemRangeInserted(data.size() - entity.list.size(), entity.list.size());
        }
        // Ends a pull-to-refresh, if one is running, once the data is in.
        if (recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }

    private VideoPresenter newPresenter() {
        return new VideoPresenter(this);
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playTracker != null) {
            playTracker.onPause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowUnfocused = !hasFocus;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The controller is not stopped while the floating small window is showing.
        if (playController != null && !SmallWindowManager.getInstance().isSmallShowing()) {
            playController.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playController != null) {
            playController.onDestroy();
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    public final void onLoadFailed() {
        // An empty offset means no page has loaded yet, so the full-screen failure layer with a
        // retry button is shown; otherwise only the footer changes, to state 2.
        if (TextUtils.isEmpty(videoLoader.offSet)) {
            if (netFailLayout != null) {
                netFailLayout.showFail(new RetryClickListener(this), false);
            }
        } else if (footerView != null) {
            footerView.setFooterState((short) 2);
        }
        // A running refresh is ended on failure too, so the indicator does not stay visible.
        if (recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }
}
