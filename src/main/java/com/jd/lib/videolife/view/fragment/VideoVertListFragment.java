/*
 * Shows one tab of a paged video list with pull-to-refresh. onCreate attaches the fragment to its
 * presenter, builds a VideoVertListPageLoader and resets it via onRefresh; results come back
 * through onSuccess and onFail, which update the loader's items, notify the adapter and end the
 * refresh. Scroll listeners created in onCreateView call checkLoadMore and updateMtaParams.
 * Visibility changes go through realResume, which records exposure and starts auto-play, and
 * realStop, which sends exposure and scroll-depth tracking and detaches the player. Several fields
 * are package-visible because the helper listener classes read them directly.
 */
package com.jd.lib.videolife.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.common.utils.MtaExposureManager;
import com.jd.lib.common.model.entity.CommonShareInfo;
import com.jd.lib.common.store.StoreBaseView;
import com.jd.lib.common.widget.recyclerrefresh.RecyclerPullToRefreshBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.presenter.VideoAutoPlayScrollListener;
import com.jd.lib.videolife.presenter.VideoListPlayerManager;
import com.jd.lib.videolife.presenter.VideoVertListPageLoader;
import com.jd.lib.videolife.presenter.VideoVertListPresenter;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.jd.lib.videolife.view.activity.VideoLifeActivity;
import com.jd.lib.videolife.view.adapter.VideoVertListAdapter;
import com.jd.lib.videolife.view.widget.VideoListRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.listui.view.HeadTipView;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Arrays;

public class VideoVertListFragment extends VideoLifeFragment<VideoVertListPresenter, BaseNavigator> implements PullToRefreshBase.OnRefreshListener<RecyclerView>, StoreBaseView<VideoVertListEntity>, VideoVertListPageLoader.StateListener, VideoLifeActivity.ShareCallback {

    /**
     * Created in onCreateView and null before that, so every user checks it first.
     */
    RecyclerPullToRefreshBase pullToRefreshList;

    /**
     * Created in onCreate. The adapter is built from its getItems() list, and onSuccess computes
     * adapter positions from the same list's size.
     */
    VideoVertListPageLoader pageLoader;

    private CustomListFooterView footer;

    /**
     * Read from the arguments at the end of onCreate, so it is still null during the onRefresh
     * call made earlier in onCreate.
     */
    String tabId;

    CustomNetFailLayout netFailLayout;

    HeadTipView headTipView;

    /**
     * Visibility passed to the previous setUserVisibleHint call. realStop reports only when it is
     * true, so a fragment never shown as visible sends no tracking.
     */
    private boolean lastVisible;

    private FrameLayout rootView;
    private VideoVertListAdapter adapter;
    private VideoAutoPlayScrollListener autoPlayListener;
    private MtaExposureManager expoMtaManager;
    /**
     * Item count at which load-more last fired; -1 means it has not fired since the last reset.
     * Example: with 20 items, a trigger stores 20, and later scrolls do nothing until the list
     * grows past 20.
     */
    int lastTotalItemCount = -1;

    private CommonShareInfo shareInfo;
    /**
     * Set by onRefresh and cleared only in onRefreshComplete, which both onSuccess and onFail
     * call, so a pull made during a load is ignored.
     */
    private boolean isRefreshing;

    /**
     * Recomputed in onSuccess from whether the first item is a banner. It is read by the layout
     * and scroll listeners to choose their offsets.
     */
    boolean hasBanner;

    /**
     * pid and bannertype arrive as strings and are stored as ints. A non-numeric or null value
     * falls back to 0 for pid and -1 for bannertype; for example, pid "abc" is stored as 0.
     */
    public static VideoVertListFragment newInstance(String innerLink, String vertlisttype, String subPosition, String pid, String bannertype, String tabId) {

        VideoVertListFragment fragment = new VideoVertListFragment();

        Bundle args = new Bundle();

        int pidint = 0;
        try {
            pidint = Integer.parseInt(pid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        args.putString("innerLink", innerLink);
        args.putString("vertlisttype", vertlisttype);
        args.putString("subPosition", subPosition);
        args.putInt("pid", pidint);

        int bannertypeInt = -1;
        try {
            bannertypeInt = Integer.parseInt(bannertype);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        args.putInt("bannertype", bannertypeInt);
        args.putString("tabId", tabId);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Log.D) {
            Log.d("VideoVertListFragment", "onCreate");
        }

        // The fragment is attached as the presenter's view before the loader is created and reset.
        getPresenter().attachUI(this);

        pageLoader = new VideoVertListPageLoader(getPresenter());

        pageLoader.setStateListener(this);

        // isRefreshing is still false here, so this call sets the flag and resets the loader.
        onRefresh(null);

        tabId = getArguments().getString("tabId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (Log.D) {
            Log.d("VideoVertListFragment", "onCreateView");
        }

        // The view tree is built once per fragment instance and returned again on later calls, so
        // the adapter and listeners are not created twice.
        if (rootView != null) {
            return rootView;
        }

        final Context context = getContext();

        rootView = new FrameLayout(context);

        rootView.setBackgroundColor(Color.TRANSPARENT);

        // The order is required: the adapter needs the footer, and initRefreshView needs the
        // adapter to set on the RecyclerView.
        footer = initFooter(context);

        adapter = initAdapter(pageLoader, footer);

        pullToRefreshList = initRefreshView(context, pageLoader, adapter);

        rootView.addView(initHeadTipLayout(context, pullToRefreshList), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Created after the list, so the fragment's null check in onSuccess and onFail skips it
        // for results that arrive before the view exists.
        netFailLayout = new CustomNetFailLayout(context);

        // Added after the list so that, in the FrameLayout, the failure layout is drawn on top of
        // it.
        rootView.addView(netFailLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return rootView;
    }

    /**
     * Creates the pull-from-start container and the exposure manager, which stays null until this
     * runs. On the RecyclerView it sets the adapter, then adds the auto-play scroll listener
     * before the load-more and tracking listener.
     */
    private RecyclerPullToRefreshBase initRefreshView(Context context, VideoVertListPageLoader pageLoader, RecyclerView.Adapter adapter) {
        RecyclerPullToRefreshBase pullToRefreshList = new VideoVertListRefreshView(this, context, PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.setOnRefreshListener(this);
        pullToRefreshList.addOnLayoutChangeListener(new AtmosphereLayoutListener(this));

        expoMtaManager = new MtaExposureManager();

        VideoListRecyclerView recyclerView = (VideoListRecyclerView) pullToRefreshList.getRefreshableView();

        // If there is no refreshable view, the adapter and listeners are not attached and
        // autoPlayListener stays null; realResume treats a null listener as no user scroll.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            autoPlayListener = new VideoAutoPlayScrollListener(this);
            recyclerView.addOnScrollListener(autoPlayListener);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, pageLoader));
        }


        return pullToRefreshList;
    }

    private CustomListFooterView initFooter(Context context) {
        CustomListFooterView footer = new CustomListFooterView.Builder(context)
                .create("还没有内容呢！", "更多视频正在飞速赶来～");
        // The footer's retry and empty-retry actions go to the page loader through
        // FooterRetryListener.
        footer.setRetryListener(new FooterRetryListener(this));
        return footer;
    }

    private VideoVertListAdapter initAdapter(VideoVertListPageLoader pageLoader, View footer) {
        VideoVertListAdapter adapter = new VideoVertListAdapter(pageLoader.getItems());
        adapter.addFooter(footer);
        return adapter;
    }

    /**
     * HeadTipView is given a ViewStub that sits above the list in a vertical LinearLayout, and the
     * list fills the space below it.
     */
    private LinearLayout initHeadTipLayout(Context context, View childView) {

        ViewStub viewStub = new ViewStub(context);

        headTipView = new HeadTipView(viewStub);

        LinearLayout linearLayout = new LinearLayout(getActivity());

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(viewStub);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        linearLayout.addView(childView, params);

        return linearLayout;

    }

    /**
     * Calls loadPage when a child at or past the last loaded adapter position is on screen and its
     * bottom, or the previous child's if lower, lies at or above the parent's bottom edge.
     * Example: 20 items and lastTotalItemCount -1; the child at position 19 ends at 1800 while the
     * parent bottom is 1900, so lastTotalItemCount becomes 20 and one page is requested. Scrolls
     * at 20 items then do nothing.
     */
    final void checkLoadMore(RecyclerView recyclerView, VideoVertListPageLoader pageLoader) {
        if (recyclerView == null || recyclerView.getAdapter() == null || pageLoader == null) {
            return;
        }
        int totalItemCount = pageLoader.getItems().size();
        if (Log.D) {
            Log.d("VideoVertListFragment", "checkLoadMore: totalItemCount = " + totalItemCount + ", lastTotalItemCount = " + lastTotalItemCount);
        }
        // An empty list never triggers, and a count no larger than the last trigger's does not
        // trigger again.
        if (totalItemCount > 0 && totalItemCount > lastTotalItemCount) {
            if (Log.D) {
                Log.d("VideoVertListFragment", "checkLoadMore: recyclerView.getChildCount() = " + recyclerView.getChildCount());
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (Log.D) {
                    Log.d("VideoVertListFragment", "checkLoadMore: recyclerView.getChildAdapterPosition(child) = " + recyclerView.getChildAdapterPosition(child));
                }
                // Positions of totalItemCount - 1 or more are the last loaded item or anything the
                // adapter places after it.
                if (child != null && recyclerView.getChildAdapterPosition(child) >= totalItemCount - 1) {
                    View parent = (View) recyclerView.getParent();
                    if (parent != null) {
                        int parentBottom = parent.getBottom();
                        int bottom = child.getBottom();
                        // The previous child may end lower than this one, so the larger bottom is
                        // used. For i = 0, index -1 yields null from ViewGroup.getChildAt, and
                        // only this child's bottom counts.
                        View lastChild = recyclerView.getChildAt(i - 1);
                        if (lastChild != null) {
                            bottom = Math.max(lastChild.getBottom(), bottom);
                        }
                        if (Log.D) {
                            Log.d("VideoVertListFragment", "checkLoadMore: parentBottom = " + parentBottom + ", bottom = " + bottom);
                        }
                        if (bottom <= parentBottom) {
                            lastTotalItemCount = totalItemCount;
                            pageLoader.loadPage();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the first two spans of the StaggeredGridLayoutManager into one visible range. For
     * example, firsts [4,5] and lasts [11,10] give 4..11. The adapter's extra value for the last
     * position becomes the scroll depth, and each visible video entity in the range is recorded as
     * an exposure.
     */
    final void updateMtaParams(RecyclerView recyclerView) {
        if (expoMtaManager != null && recyclerView != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] firsts = layoutManager.findFirstVisibleItemPositions(null);
            int[] lasts = layoutManager.findLastVisibleItemPositions(null);
            // With fewer than two spans reported, nothing is recorded.
            if (firsts != null && firsts.length >= 2 && lasts != null && lasts.length >= 2) {
                int first = Math.min(firsts[0], firsts[1]);
                int last = Math.max(lasts[0], lasts[1]);
                if (first <= last) {
                    if (Log.D) {
                        Log.d("VideoVertListFragment", "updateMtaParams: firsts = " + Arrays.toString(firsts) + ", lasts = " + Arrays.toString(lasts) + ", first = " + first + ", last = " + last);
                    }
                    VideoVertListAdapter adapter = (VideoVertListAdapter) recyclerView.getAdapter();
                    int scrollPosition = adapter != null ? adapter.getExtraValue(last) : last;
                    expoMtaManager.setScrollDepth(scrollPosition);
                    if (adapter != null) {
                        for (int i = first; i <= last; i++) {
                            Object item = adapter.getItem(i);
                            // Rows that are not video entities are skipped.
                            if (item != null && item instanceof VideoVertListEntity.ItemEntity) {
                                VideoVertListEntity.ItemEntity video = (VideoVertListEntity.ItemEntity) item;

                                String pid;
                                String[] params;
                                // Topic rows are keyed by id with three params; all other rows are
                                // keyed by vid with six.
                                if (video.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_TOPIC) {
                                    String id = video.id;

                                    pid = id;
                                    params = new String[3];

                                    params[0] = Integer.toString(video.appearance);
                                    params[1] = id;
                                    params[2] = Integer.toString(adapter.getExtraValue(i));
                                } else {
                                    String vid = video.vid;

                                    pid = vid;
                                    params = new String[6];

                                    params[0] = Integer.toString(video.appearance);
                                    params[1] = vid;
                                    params[2] = video.id;
                                    params[3] = video.authorId;
                                    params[4] = video.biimpr;
                                    // popularListId is sent only when isInPopularList is 1.
                                    // Otherwise an empty string keeps the sixth slot present.
                                    params[5] = video.isInPopularList == 1 ? video.popularListId : "";
                                }
                                expoMtaManager.recordExpose(pid, params);

                                if (Log.D) {
                                    Log.d("VideoVertListFragment", "updateMtaParams: i = " + i + ", appearance = " + video.appearance + ", vid = " + video.vid + ", id = " + video.id + ", id = " + video.authorId);
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Log.D) {
            Log.d("VideoVertListFragment", "onResume");
        }

        // realResume does its work only while the user-visible hint is true.
        realResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (Log.D) {
            Log.d("VideoVertListFragment", "setUserVisibleHint");
        }

        // When the hint turns false, realResume does nothing and realStop still sees the old
        // lastVisible. A visible-to-hidden change therefore sends tracking once; hidden-to-hidden
        // sends none.
        realResume();

        if (!isVisibleToUser) {
            realStop();
        }

        // Updated last, so realStop above reads the previous value.
        lastVisible = isVisibleToUser;
    }

    @Override
    public void onPause() {

        if (Log.D) {
            Log.d("VideoVertListFragment", "onPause");
        }

        super.onPause();
        // Sends tracking only if the last visibility hint was true. lastVisible starts false, so a
        // fragment that never received a hint reports nothing here.
        realStop();
    }

    /**
     * Sends exposed ids when the string is non-empty and the scroll depth when it is 0 or more,
     * both tagged with tabId. It then detaches the shared "DemoVideo_List" player.
     */
    private void realStop() {
        if (lastVisible) {
            if (Log.D) {
                Log.d("Orin", "realStop");
            }

            String trackerName = "DemoVideo_ListVideoExpo_VerticalList";
            String trackTag = expoMtaManager.getExposedIds();

            if (!TextUtils.isEmpty(trackTag)) {
                VideoMixedListTracker.trackExpose(getContext(), trackerName, trackTag, tabId);
            }

            trackerName = "DemoVideo_ListScrollDepth_VerticalList";
            int scrollDepth = expoMtaManager.getScrollDepth();

            if (scrollDepth >= 0) {
                trackTag = String.valueOf(scrollDepth);
                VideoMixedListTracker.trackClick(getContext(), trackerName, trackTag, tabId);
            }

            if (adapter != null) {
                adapter.attachContext(getContext());
            }

            VideoListPlayerManager.getInstance("DemoVideo_List").detachPlayer();
        }
    }

    /**
     * Sets the tracking page param to this tab and records the items visible now. It then starts
     * auto-play, passing true when there is no auto-play listener or the user has not scrolled; a
     * null list is passed through as null.
     */
    private void realResume() {
        if (getUserVisibleHint()) {
            TrackingParams.setPageParam(tabId);
            if (Log.D) {
                Log.d("VideoVertListFragment", "realResume");
            }
            if (pullToRefreshList != null) {
                updateMtaParams(pullToRefreshList.getRefreshableView());
            }
            VideoListPlayerManager.getInstance("DemoVideo_List").startAutoPlay(pullToRefreshList == null ? null : pullToRefreshList.getRefreshableView(), autoPlayListener == null || !autoPlayListener.isUserScrolled());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the shared manager instance that AutoPlayRunnable, realResume and realStop look
        // up by the same key.
        VideoListPlayerManager.removeInstance("DemoVideo_List");
    }

    @Override
    public void onSuccess(VideoVertListEntity e) {

        if (Log.D) {
            Log.d("Orin", "onSuccess: e = " + e);
        }

        // The refresh is ended first, so later pulls are accepted even if the rest of this method
        // skips work.
        onRefreshComplete();
        boolean firstPage = false;
        if (netFailLayout != null) {
            netFailLayout.closeFail();
        }


        if (pageLoader != null) {
            // firstPage is read before updateList. It later decides both the full redraw and
            // whether auto-play is scheduled.
            firstPage = pageLoader.isFirstPage();
            int count = pageLoader.updateList(e);

            if (pageLoader.isListEmpty()) {
                showHeadTip();
            }

            if (adapter != null) {
                // Start of the newly added range. For example, 20 items plus 10 added gives a size
                // of 30, so notifyItemRangeInserted(20, 10) is called. A first page, or a count
                // larger than the size, redraws everything instead.
                int positionStart = pageLoader.getItems().size() - count;
                if (firstPage || positionStart < 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(positionStart, count);
                }
            }

            // Uses the same height formula as AtmosphereLayoutListener, without the list's top.
            if (atmosphereBgListener != null) {
                BaseAppearanceItemEntity baseAppearanceItemEntity = pageLoader.getItems().isEmpty() ? null : pageLoader.getItems().get(0);
                if (baseAppearanceItemEntity != null && baseAppearanceItemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_BANNER) {
                    hasBanner = true;
                } else {
                    hasBanner = false;
                }
                int scrollY = hasBanner ? DPIUtil.getWidthByDesignValue750(570) + DPIUtil.dip2px(81.5f) : DPIUtil.dip2px(81.5f);
                scrollY += ((BaseActivity) getActivity()).getStatusHeight();
                atmosphereBgListener.onHeightChanged(tabId, scrollY);
            }

        }

        if (e != null) {
            // Kept for share(), which does nothing while it is null; a response without share info
            // clears it.
            shareInfo = e.shareInfo;
            setShowShare(e.shareInfo != null && TextUtils.isEmpty(e.shareInfo.url));
            // Auto-play is enabled only when videoListPlayAuto is 1.
            VideoListPlayerManager.getInstance("DemoVideo_List").setAutoPlayEnabled(e.videoListPlayAuto == 1);
            // For a new first page, auto-play is scheduled through post with AutoPlayRunnable, and
            // the listener's user-scroll state is reset.
            if (firstPage) {
                post(new AutoPlayRunnable(this), 200);
                if (autoPlayListener != null) {
                    autoPlayListener.resetScrollState();
                }
            }
        }

    }

    /**
     * Only a first-page failure changes the screen. It calls restoreOffset, then shows the
     * net-fail layout with a retry action if the list is empty, or the head tip over the existing
     * items otherwise. Every failure ends the refresh and sets the loader state to 2.
     */
    @Override
    public void onFail() {
        if (Log.D) {
            Log.d("VideoVertListFragment", "onFail");
        }

        if (pageLoader != null && pageLoader.isFirstPage()) {
            pageLoader.restoreOffset();
            if (pageLoader.isListEmpty()) {
                if (netFailLayout != null) {
                    netFailLayout.showFail(new NetFailRetryListener(this));
                }
            } else {
                showHeadTip();
            }
        }
        onRefreshComplete();
        if (pageLoader != null) {
            pageLoader.setState((short) 2);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public HttpGroup getHttpGroupaAsynPool() {
        // Delegates to the hosting activity's pool.
        return thisActivity.getHttpGroupaAsynPool();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }


    /**
     * Reads the arguments stored by newInstance. vertlisttype defaults to "1", and a missing pid
     * or bannertype reads as 0 from getInt.
     */
    @Nullable
    @Override
    protected VideoVertListPresenter createPresenter() {
        Bundle arguments = getArguments();

        final String innerLink = arguments.getString("innerLink");
        final String vertListType = arguments.getString("vertlisttype", "1");
        final int pid = arguments.getInt("pid");
        final int bannerType = arguments.getInt("bannertype");

        return new VideoVertListPresenter(innerLink, vertListType, pid, bannerType);
    }

    /**
     * refreshView is not used, which is why onCreate can pass null. A reset also clears
     * lastTotalItemCount so load-more can fire again for the new first page.
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (Log.D) {
            Log.d("VideoVertListFragment", "onRefresh");
        }
        if (pageLoader != null) {
            pageLoader.reset();
            lastTotalItemCount = -1;
        }
    }

    /**
     * Passes the loader's state to the footer and ignores hasNext. States reported before
     * onCreateView are dropped because the footer is still null.
     */
    @Override
    public void onStateChanged(short state, boolean hasNext) {
        if (Log.D) {
            Log.d("VideoVertListFragment", "onStateChanged: state = " + state);
        }
        if (footer != null) {
            footer.setFooterState(state);
        }
    }

    /**
     * Stops the pull header's refreshing state if the view exists, and always clears the guard so
     * onRefresh can run again.
     */
    private void onRefreshComplete() {
        if (pullToRefreshList != null) {
            pullToRefreshList.onRefreshComplete();
        }
        isRefreshing = false;
    }

    /**
     * Builds the share payload from the stored share info; the timeline title is the title and
     * content joined by a space. The logo is taken from a drawable resource cast to
     * BitmapDrawable, then the share panel is opened. It does nothing while no share info is
     * stored.
     */
    @Override
    public void share() {
        Activity activity = getActivity();
        CommonShareInfo shareInfo = this.shareInfo;
        if (shareInfo != null) {
            ShareInfo info = new ShareInfo();
            info.setTitleTimeline(shareInfo.title + " " + shareInfo.content);
            info.setTitle(shareInfo.title);
            info.setSummary(shareInfo.content);
            info.setShareLogo(((BitmapDrawable) activity.getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap());
            info.setEventFrom("示例商城");
            info.setUrl(shareInfo.url);
            info.setIconUrl(shareInfo.avatar);
            ShareUtil.panel(activity, info);
        }
    }

    /**
     * Posted rather than run directly. It offsets the tip by the activity's status bar height and
     * skips it while headTipView is null.
     */
    private void showHeadTip() {
        post(new Runnable() {
            @Override
            public void run() {
                if (headTipView != null) {
                    headTipView.showTip(((BaseActivity) getActivity()).getStatusHeight(), R.drawable.video_no_net_placeholder, "暂无网路，看不停", "别着急", true, 1);
                }
            }
        });
    }

    /**
     * Shows the share button only when the host is a VideoLifeActivity.
     */
    private void setShowShare(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof VideoLifeActivity) {
            ((VideoLifeActivity) activity).showShareButton();
        }
    }

}
