/*
 * Shows a paged vertical list of short videos inside a host page and decides which fully visible
 * item should auto-play. The view is built once in code: a head tip stub and a paging RecyclerView
 * stacked vertically, with a network-failure layer on top. Page results come from the presenter
 * through onSuccess or onFail, pass through the page loader, and are shown by a lazily created
 * adapter. Auto-play is checked when scrolling stops, on first render, on resume and when the
 * fragment becomes visible. Exposure and scroll-depth events are reported when a visible session
 * ends, tracked through lastVisible and maxScrollPosition.
 */
package com.jd.lib.videolife.view.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jd.lib.common.exposure.ExposureManager;
import com.jd.lib.common.model.entity.CommonShareInfo;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.ShortVideoListEntity;
import com.jd.lib.videolife.model.VideoItemEntity;
import com.jd.lib.videolife.presenter.ShortVideoListPresenter;
import com.jd.lib.videolife.presenter.ShortVideoListView;
import com.jd.lib.videolife.presenter.ShortVideoPageLoader;
import com.jd.lib.videolife.video.VideoPlayerManager;
import com.jd.lib.videolife.view.activity.VideoLifeActivity;
import com.jd.lib.videolife.view.adapter.ShortVideoAdapter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.listui.view.HeadTipView;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小视频Fragment
 */

public class ShortVideoListFragment extends VideoLifeFragment<ShortVideoListPresenter, BaseNavigator> implements ShortVideoListView, VideoLifeActivity.ShareCallback {

    /**
     * Read from the arguments; 1 turns on scroll-depth tracking and makes tabId the exposure event
     * parameter.
     */
    private int funcType;
    String tabId;
    ShortVideoPageLoader nextPageLoader;
    private CustomListFooterView footerView;
    private RecyclerView recyclerView;
    private CustomPageLoaderRecyclerView customPageLoaderRecyclerView;
    CustomNetFailLayout netFailLayout;
    private FrameLayout contentView;
    private ExposureManager mBaoGuangManager;
    /**
     * Highest last-visible position seen in the current visible session; -1 means nothing has been
     * recorded, and realStop resets it to -1 after reporting.
     */
    private int maxScrollPosition = -1;
    /**
     * Entity of the most recent successful page. It is set before the adapter is first created, so
     * it is non-null whenever findCouldPlayItem gets past its adapter check.
     */
    private ShortVideoListEntity shortVideoListEntity;
    HeadTipView mHeadTipView;

    /**
     * Kept from the latest response that carried share info, so a later page without one keeps the
     * earlier value.
     */
    private CommonShareInfo mShortVideoShareInfo;
    private ShortVideoAdapter smallVideoAdapter;
    /**
     * Visibility from the previous setUserVisibleHint call; realStop only reports when this is
     * true, so a pause while hidden sends nothing.
     */
    private boolean lastVisible;

    public ShortVideoListFragment() {
    }

    /**
     * The argument keys written here are read back by onCreateView and createPresenter, so the key
     * strings must stay in sync.
     */
    public static ShortVideoListFragment newInstance(int funcType, HashMap<String, String> paramMap,
                                                     HashMap<String, String> linkageMap, String subPosition, String tabId) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("funcType", funcType);
        args.putSerializable("paramsMap", paramMap);
        args.putSerializable("linkageMap", linkageMap);
        args.putString("subPosition", subPosition);
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onCreateView");
        }

        // The view tree is built only once and returned again on later calls, so the adapter,
        // loader and listeners survive view recreation.
        if (null != contentView) {
            return contentView;
        }

        funcType = getArguments().getInt("funcType");
        tabId = getArguments().getString("tabId");

        setPageId("DemoVideo_List");

        contentView = new FrameLayout(thisActivity);
        footerView = new CustomListFooterView.Builder(thisActivity).create("还没有内容呢！", "更多视频正在飞速赶来～", "小视频");

        // The loader drives the shared footer view and requests pages through the presenter.
        nextPageLoader = new ShortVideoPageLoader(footerView, getPresenter(), funcType);

        customPageLoaderRecyclerView = new CustomPageLoaderRecyclerView(thisActivity, nextPageLoader, 0, true, null);

        netFailLayout = new CustomNetFailLayout(container.getContext());
        // The stub sits first in the vertical layout, above the list, and is handed to HeadTipView
        // for the tip banner.
        ViewStub headViewStub = new ViewStub(thisActivity);

        LinearLayout sv = new LinearLayout(getActivity());
        sv.setOrientation(LinearLayout.VERTICAL);
        sv.addView(headViewStub);
        mHeadTipView = new HeadTipView(headViewStub);
        sv.addView(customPageLoaderRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list container, so the failure layout draws above it in the FrameLayout.
        contentView.addView(netFailLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Requests the first page before any adapter exists; the adapter is created in onSuccess
        // when data arrives.
        nextPageLoader.showPageOne();

        // recyclerView must be assigned here, before the listener setup below, because each of
        // those methods registers on it.
        recyclerView = (RecyclerView) customPageLoaderRecyclerView.getRefreshableView();
        mBaoGuangManager = new ExposureManager();
        // Falls back to "42" when no subPosition argument was given.
        mBaoGuangManager.setSubPosition(getArguments().getString("subPosition", "42"));

        initVideoAutoPlayListener();
        initMaxScrollPositionListener();
        initAtmosphereBgListener();

        return contentView;
    }

    /**
     * 小视频用户滑动时，将滑动距离通知给氛围背景监听
     */
    private void initAtmosphereBgListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (atmosphereBgListener != null) {
                    // Passes the vertical delta of each scroll callback, keyed by this tab's id.
                    atmosphereBgListener.onScrolled(tabId, dy, 0);
                }
            }
        });
    }

    private void initVideoAutoPlayListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {//滚动停止，以为着滑动结束
                    // Skips auto-play if the idle state comes within 150 ms of the last page
                    // request, giving the new data time to bind. Example: request at t=1000, idle
                    // at t=1100 gives 100, which is not above 150, so nothing plays.
                    if (System.currentTimeMillis() - nextPageLoader.requestTime > 150) {//150ms以后设置一次自动播放，等待data刷新
                        Log.d("ShortVideoItemVideoView", "onScrollStateChanged");
                        findCouldPlayItem();
                    }
                }
                // Runs on every scroll-state change, not only on idle, so any scroll hides the
                // tip.
                mHeadTipView.hideHeadViewTip();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Only children attached within 500 ms of the last response trigger auto-play, so
                // the first render of a page can start playback but attaches caused by later
                // scrolling do not.
                if ((System.currentTimeMillis() - nextPageLoader.responseTime) < 500) {//0.5秒内首刷可自动播放，其他情况不
                    Log.d("ShortVideoItemVideoView", "onChildViewAttachedToWindow");
                    if(getUserVisibleHint()){//保证UI可见时才检测是否可自动播放
                        findCouldPlayItem();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Records exposure for every partly or fully visible position whose item has appearance 4.
     * Example: first=2, last=4 checks 2, 3 and 4. Positions without an item, such as the footer,
     * come back null and are skipped.
     */
    private void findExposure(LinearLayoutManager llm) {
        int first = llm.findFirstVisibleItemPosition();
        int last = llm.findLastVisibleItemPosition();
        if (first >= 0 && last >= 0) {
            for (int n = first; n <= last; n++) {
                VideoItemEntity item = smallVideoAdapter.getItem(n);

                if (item != null && item.appearance == 4) {
                    mBaoGuangManager.addExposureId(item.id);
                    mBaoGuangManager.addExposureData(item.getVid(), item.getArticleId() + "", item.authorId, item.isTop + "", item.biimpr);
                }

                if (Log.D) {
                    Log.d("ShortVideoItemVideoView", "mtaStr position: " + n);
                }
            }
        }
    }

    /**
     * Chooses the item to auto-play among the fully visible ones. It tells the adapter how far the
     * neighbours just above and below are cut off, then tries the first fully visible item and,
     * when that returns false, the next one. It returns early before the first page has created
     * the adapter.
     */
    void findCouldPlayItem() {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "findCouldPlayItem " + getArguments().getInt("funcType"));
        }
        if (null != smallVideoAdapter) {
            LinearLayoutManager llm = null;
            if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            else
                return;

            // Exposure is collected from the partly visible range before the stricter
            // fully-visible range is computed.
            findExposure(llm);

            int first = llm.findFirstCompletelyVisibleItemPosition();
            int last = llm.findLastCompletelyVisibleItemPosition();

            // 完整可见item不存在，退出
            if (first < 0 && last < 0) {
                return;
            } else {
                //可见区域上下相邻的位置
                int hidePosition = first - 1;
                int showPosition = last + 1;

                if (Log.D) {
                    Log.d("ShortVideoItemVideoView", "find position f:" + first + " l:" + last);
                }

                //hide top
                if (hidePosition >= 0) {

                    View hideView = llm.findViewByPosition(hidePosition);
                    if (null != hideView) {

                        int hideTop = hideView.getTop();
                        // The item above counts as cut off only if its top is more than 6dp
                        // off-screen. Otherwise it is treated as fully visible and becomes the
                        // first play candidate. Example: hideTop=-4px, below 6dp, so first becomes
                        // hidePosition.
                        if (Math.abs(hideTop) > DPIUtil.dip2px(6)) {
                            smallVideoAdapter.noticeItemLocation(hidePosition, hideTop, 0);
                        } else {
                            first = hidePosition;
                        }
                        Log.d("ShortVideoItemVideoView", "hideTop:" + hideTop);
                    }
                }

                //show bottom
                View showView = llm.findViewByPosition(showPosition);
                if (null != showView) {
                    // The gap between the list bottom and the item's bottom, negative when the
                    // item runs past the edge. Example: height 1920, bottom 2100 gives -180.
                    int showBottom = llm.getHeight() - showView.getBottom();

                    if (showPosition >= 0) smallVideoAdapter.noticeItemLocation(showPosition, 0, showBottom);
                }

                // Auto-play runs only when the response's videoListPlayAuto flag is 1. The
                // fallback to first+1 only applies when another fully visible item exists after
                // first.
                if (shortVideoListEntity.videoListPlayAuto == 1 && !smallVideoAdapter.autoPlay(first))
                    if (first < last) {
                        smallVideoAdapter.autoPlay(first + 1);

                    }
            }

        }
    }

    /**
     * Scroll depth is tracked only for funcType 1; other types never add this listener, so
     * maxScrollPosition stays -1.
     */
    private void initMaxScrollPositionListener() {
        if (funcType == 1) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    setMaxScrollPosition();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // RecyclerView calls onScrolled with 0,0 after a layout pass changes the
                    // visible range, so depth is also updated when new data lays out without a
                    // user scroll.
                    if (dx == 0 && dy == 0) {
                        setMaxScrollPosition();
                    }
                }
            });
        }
    }

    /**
     * Keeps the maximum of the last visible position. Example: max 5 and current 3 leaves 5;
     * current 7 raises it to 7.
     */
    void setMaxScrollPosition() {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int currScrollPosition = llm.findLastVisibleItemPosition();
        if (currScrollPosition > maxScrollPosition) {
            maxScrollPosition = currScrollPosition;
            if (Log.D) {
                Log.d("ShortVideoListFragment", "onScrollStateChanged: maxScrollPosition = " + maxScrollPosition);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onStart");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onStop");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onResume "+ tabId);
        }

        // Checks auto-play 200 ms after resume, and only if the fragment is the visible tab.
        post(new Runnable() {
            @Override
            public void run() {
                if (getUserVisibleHint()) {
                    findCouldPlayItem();
                }
            }
        }, 200);//延时检测可自动播放的条目

        realResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing ends the visible session, so exposure and depth are reported here.
        realStop();
    }

    /**
     * Reports the session that just ended, but only if the fragment was visible. It sends the
     * collected exposure string when it is non-empty. For funcType 1 it also sends the deepest
     * position reached, then resets that position so the next session starts fresh.
     */
    private void realStop() {
        if (lastVisible) {
            if (Log.D) {
                Log.d("ShortVideoItemVideoView", "realStop, tabId = " + tabId);
            }

            if (null != mBaoGuangManager) {
                mBaoGuangManager.collectExposure();
                String mtaStr = mBaoGuangManager.getMtaString();
                if (Log.D) {
                    Log.d("ShortVideoItemVideoView", "mtaStr：" + mtaStr);
                }
                if (!TextUtils.isEmpty(mtaStr)) {
                    String eventParam;
                    // Only funcType 1 attaches the tab id to the exposure event; every other type
                    // sends an empty parameter.
                    switch (funcType) {
                        case 1:
                            eventParam = tabId;
                            break;
                        default:
                            eventParam = "";
                            break;
                    }
                    JDMtaUtils.onClickWithPageId(thisActivity, "DemoVideo_ListVideoExpo", "VideoLifeActivity", mtaStr, eventParam, "DemoVideo_List");
                    if (Log.D) {
                        Log.d("DemoVideo_ListVideoExpo", "onPause: tabId = " + tabId);
                    }
                }
            }

            if (maxScrollPosition >= 0 && funcType == 1 && shortVideoListEntity != null) {
                String eventParam = CustomMtaUtil.zuhe(tabId, maxScrollPosition);
                JDMtaUtils.onClickWithPageId(getContext(), "DemoVideo_ListScrollDepth", "VideoLifeActivity", eventParam, "", "DemoVideo_List");
                if (Log.D) {
                    Log.d("DemoVideo_ListScrollDepth", "event_param = " + eventParam);
                }
                maxScrollPosition = -1;
            }
        }
    }

    /**
     * When visible with funcType 1, records the current last visible position as the starting
     * depth of the new session.
     */
    private void realResume() {
        if (getUserVisibleHint()) {
            if (Log.D) {
                Log.d("ShortVideoItemVideoView", "realResume, tabId = " + tabId);
            }

            if (funcType == 1) {
                setMaxScrollPosition();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (smallVideoAdapter != null) {
            // Adapter events are unregistered before the base class tears the fragment down.
            smallVideoAdapter.unregisterEvents();
        }
        super.onDestroy();
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onDestroy");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "setUserVisibleHint " + isVisibleToUser + " "+ tabId);
        }

        // Stops the shared player on every visibility change, in both directions, before a new
        // item is chosen.
        VideoPlayerManager.getInstance().stop();
        //此处进行自动可播放的处理，应该在realResume之前
        if (isVisibleToUser) {
            findCouldPlayItem();
        }

        realResume();
        if (!isVisibleToUser) {//不可见时上报埋点
            realStop();
        }

        // Updated last, so realStop above still sees the previous visibility and reports the
        // session that is ending.
        lastVisible = isVisibleToUser;
    }


    public void onSuccess(ShortVideoListEntity shortVideoListEntity) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "onSuccess");
        }

        this.shortVideoListEntity = shortVideoListEntity;

        // Defaults to 16:9 when the response has no aspect or an unparseable one. Example: "1.5"
        // gives 1.5, while "abc" keeps 1.7777777.
        float aspectRatio = 1.7777777F;
        if (!TextUtils.isEmpty(shortVideoListEntity.aspect)) {
            try {
                aspectRatio = Float.parseFloat(shortVideoListEntity.aspect);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (null != netFailLayout) netFailLayout.closeFail();

        int pageDataCount = null != smallVideoAdapter ? smallVideoAdapter.getVideoCount() : 0;

        // The list returned by the loader is what the adapter shows, whether it is created or
        // updated below.
        ArrayList<VideoItemEntity> resultData = nextPageLoader.onEntityLoaded(shortVideoListEntity);

        // The aspect ratio is only passed when the adapter is created, so later responses do not
        // change it on an existing adapter.
        if (null == smallVideoAdapter) {
            smallVideoAdapter = new ShortVideoAdapter(nextPageLoader, resultData, footerView, aspectRatio, funcType);
            recyclerView.setAdapter(smallVideoAdapter);
        } else {
            smallVideoAdapter.setItems(resultData);
            smallVideoAdapter.notifyDataSetChanged();
        }

        smallVideoAdapter.setListEntity(shortVideoListEntity);

        if (customPageLoaderRecyclerView.isRefreshing()) {
            customPageLoaderRecyclerView.onRefreshComplete();
        }
        // During a load that produced no new items, shows the head tip banner.
        if (nextPageLoader.isLoading()) {
            if(nextPageLoader.getLastLoadedCount()<=0) showHeadTip("");
        }

        if (null != shortVideoListEntity.shareInfo) {
            mShortVideoShareInfo = shortVideoListEntity.shareInfo;
        }

        // The host's share button is shown only when share info with a URL exists and the host is
        // a VideoLifeActivity.
        if (null != mShortVideoShareInfo && mShortVideoShareInfo.url != null) {
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof VideoLifeActivity) {
                ((VideoLifeActivity) activity).showShareButton();
            }
        }
        nextPageLoader.markReloadHandled();
        if (atmosphereBgListener != null) {
            // Header height reported to the background listener: 81.5dp converted to pixels plus
            // the host's status bar height. The host is assumed to be a BaseActivity.
            int space = DPIUtil.dip2px(0 + 81.5f);  //0:标题的高度  81.5:卡片的高度（如果有修改，此处也要同时修改）
            space += ((BaseActivity) getActivity()).getStatusHeight();
            atmosphereBgListener.onHeightChanged(tabId, space);
        }
    }

    public void onFail() {
        // When a later page fails (an offset is set) or items are already shown, only the footer
        // switches to state 2. A failure with nothing loaded shows the full failure layout, whose
        // retry closes it and reloads page one.
        if (!TextUtils.isEmpty(nextPageLoader.offSet) || (null != smallVideoAdapter && smallVideoAdapter.getVideoCount() > 0)) {
            if (null != footerView) footerView.setFooterState((short) 2);
        } else {
            if (null != netFailLayout) {
                netFailLayout.showFail(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netFailLayout.closeFail();
                        if (null != nextPageLoader) nextPageLoader.showPageOne();
                    }
                }, false);
            }
        }

        if (customPageLoaderRecyclerView.isRefreshing()) {
            customPageLoaderRecyclerView.onRefreshComplete();
        }

        // During a load, a failure over a non-empty list shows the head tip instead of hiding the
        // content.
        if (nextPageLoader.isLoading()) {
            if (null != smallVideoAdapter && smallVideoAdapter.getVideoCount() > 0)
                showHeadTip("");
        }
        nextPageLoader.onReloadDone();
    }

    /**
     * The argument is ignored; the tip always shows the same fixed text.
     */
    public void showHeadTip(String str) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mHeadTipView != null) {
                    mHeadTipView.showHeadViewTip("内容在路上，等下再来逛");
                }
            }
        });
    }

    //默认的navigator
    @Override
    protected BaseNavigator createNavigator() {
        return new BaseNavigator() {
        };
    }

    @Nullable
    @Override
    protected ShortVideoListPresenter createPresenter() {
        // Without arguments the presenter gets null maps and type -1.
        HashMap<String, String> paramsMap = null;
        HashMap<String, String> linkageMap = null;
        int type = -1;
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("paramsMap");
            paramsMap = serializable != null ? (HashMap<String, String>) serializable : null;

            serializable = args.getSerializable("linkageMap");
            linkageMap = serializable != null ? (HashMap<String, String>) serializable : null;

            type = args.getInt("funcType");
        }
        return new ShortVideoListPresenter(this, type, paramsMap, linkageMap);
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void share() {
        // Does nothing until a response has supplied share info. The timeline title joins title
        // and content with a space, and the logo comes from a bundled drawable.
        if (null != mShortVideoShareInfo) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitleTimeline(mShortVideoShareInfo.title + " " + mShortVideoShareInfo.content);
            shareInfo.setTitle(mShortVideoShareInfo.title);
            shareInfo.setSummary(mShortVideoShareInfo.content);
            shareInfo.setShareLogo(((BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap());
            shareInfo.setEventFrom("示例商城");
            shareInfo.setUrl(mShortVideoShareInfo.url);
            shareInfo.setIconUrl(mShortVideoShareInfo.avatar);
            ShareUtil.panel(thisActivity, shareInfo);
        }
    }

    public int getFuncType() {
        return funcType;
    }

    /**
     * Maps 1 and 2 to labels; any other type gives "unknown".
     */
    private String getFuncTypeString() {
        switch (funcType) {
            case 1:
                return "VIDEO";
            case 2:
                return "M";
            default:
                return "unknown";
        }
    }
}
