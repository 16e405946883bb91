/*
 * Shows one tab of the live list as a pull-to-refresh recycler list whose pages come from a lazily
 * created LiveListLoader. Every request reports back through one Observable, whose named events go
 * to the small Action classes; these update the list, footer and error view through the protected
 * fields. The source argument picks the background, skin handling and event names. Scroll
 * positions gathered while the page is visible are sent as scroll depth when it stops. refresh
 * clears savedErrorStatus before reloading, and realResume retries when an error was saved.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.request.LiveListLoader;
import com.jd.lib.jdlivelist.view.video.LiveVideoManager;
import com.weltetia.common.listui.BaseUIRecyleViewEx;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.common.widget.LoadingHead;
import com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager;
import com.weltetia.common.widget.custom.CustomSkinObservableManager;
import com.weltetia.common.widget.custom.pageload.LazyFragmentForStatePageAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Locale;
import java.util.TreeSet;

import tv.danmaku.ijk.media.example.widget.media.LiveDnsManager;

public class FaxianLiveFragment extends LazyFragmentForStatePageAdapter implements
        BaseUIRecyleViewEx.OnScrollListener, IDragPullRefresh, ILoadMore, IRefresh, CustomRefreshStyleObservableManager.RefreshStyleListener {
    private static final String TAG = "HHHFaxianLiveFragment";
    private LiveListLoader mLoader;
    protected BaseUIRecyleViewEx mBaseUIRecyleView;
    protected LoadMoreView mLoadMoreView;
    /**
     * Status of the last error shown over an empty list; while it is non-null, each realResume
     * reloads the list.
     */
    protected ReqStatus savedErrorStatus;
    private Observable mObservable;
    /**
     * These default to empty strings, and Bundle.getString with a default also returns the default
     * for a null value, so the loader and tabId.equals never receive null.
     */
    protected String tabId = "";
    protected String tabOrder = "";
    protected String type = "";
    protected String tabName = "";
    /**
     * 1 unless the arguments say otherwise. Source 2 turns on the skin background, its own page
     * view and the discover event names.
     */
    private int source = 1;
    private View rootView;
    private String innerAnchor;
    private String innerLink;
    private CustomSkinObservableManager.SkinListener mSkinListener;
    private LoadingHead mLoadingHead;
    /**
     * Holds every last-visible position seen while scrolling. The sorted set makes last() the
     * deepest position reached; it is cleared only in onDestroy.
     */
    private TreeSet<Integer> visiblePosition = new TreeSet<>();
    /**
     * Read once at construction and then updated by SkinStatusListener; 0 lets the skin drawable
     * show at the top of the list, and 1 forces white.
     */
    private int skinStatus = CustomSkinObservableManager.getInstance().getCachedStatus();
    /**
     * First visible position from the latest scroll; 0 means the list is at its top, which is the
     * only place the skin drawable is shown.
     */
    private int itemPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, while onCreateView can run again and return
        // the kept rootView.
        LiveDnsManager.getInstance().startDnsAnalysis(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is built only once. Returning it again skips rebuilding the list and re-reading
        // arguments; the refresh-style observer, let go in onDestroyView, is registered again.
        if (rootView != null) {
            CustomRefreshStyleObservableManager.getInstance().registerObserver(this);
            return rootView;
        }
        LayoutInflater appInflater = LayoutInflater.from(thisActivity.getApplicationContext());
        mLoadMoreView = new LoadMoreView(thisActivity.getApplicationContext());
        mBaseUIRecyleView = new BaseUIRecyleViewEx();
        // The back-to-top threshold is 60 dp converted to pixels for the screen density.
        mBaseUIRecyleView.setBackTopYPos(DPIUtil.dip2px(60));
        mBaseUIRecyleView.setIRefresh(this);
        mBaseUIRecyleView.setILoadMore(this);
        mBaseUIRecyleView.setOnScrollListener(this);
        mBaseUIRecyleView.setLoadMoreView(mLoadMoreView);
        mBaseUIRecyleView.setHasTop(true);
        // The recycler, title and pull views are used only after this call.
        rootView = mBaseUIRecyleView.onCreateView(appInflater, null);
        //防止子View抢走焦点的方法
        mBaseUIRecyleView.getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mBaseUIRecyleView.getTitleView().setVisibility(View.GONE);
        // The footer's retry button asks for the next page again, not for a full refresh.
        mLoadMoreView.setRetry(new RetryClickListener(this));

        Bundle args = getArguments();
        // Without arguments every tab field keeps its default and no custom loading head is added.
        if (args != null) {
            tabId = args.getString("tabId", "");
            tabOrder = args.getString("tabOrder", "");
            type = args.getString("type", "");
            innerAnchor = args.getString("innerAnchor");
            source = args.getInt("source", 1);
            tabName = args.getString("tabName", "");
            innerLink = args.getString("innerLink");
            // Optional custom pull header; its text colour comes from loadingHead_color, and an
            // unparsable colour string falls back to #3d3d3d.
            if (args.getBoolean("loadingHead", false)) {
                mLoadingHead = new LoadingHead(getContext());
                ViewGroup.LayoutParams layoutPara = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLoadingHead.setLayoutParams(layoutPara);
                String headColor = getArguments().getString("loadingHead_color", "#3d3d3d");
                int color;
                try {
                    color = Color.parseColor(headColor);
                } catch (Exception e) {
                    color = Color.parseColor("#3d3d3d");
                }
                TextView textView = (TextView) mLoadingHead.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
                textView.setTextColor(color);
                mBaseUIRecyleView.getPullRecyclerView().setHeaderLayout(mLoadingHead);
                mBaseUIRecyleView.getPullRecyclerView().updateUIForMode();
            }
        }
        // Base page views are turned off; for source 2, realResume sends its own page view
        // instead.
        setIsUseBasePV(false);

        // Source 1 gets a plain white background. Source 2 gets its background from the skin logic
        // in onScroll, realResume and SkinStatusListener.
        if (rootView != null && source == 1) {
            rootView.setBackgroundColor(Color.WHITE);
        }
        // Registered on both onCreateView paths and unregistered in onDestroyView, so the calls
        // stay paired.
        CustomRefreshStyleObservableManager.getInstance().registerObserver(this);
        return rootView;
    }

    /**
     * A null or empty colour uses #3d3d3d; without a loading head, or if its text view is not
     * found, nothing changes.
     */
    @Override
    public void refreshStyleModel(String loadingHeadColor) {
        int color;
        if (TextUtils.isEmpty(loadingHeadColor)) {
            color = Color.parseColor("#3d3d3d");
        } else {
            color = Color.parseColor(loadingHeadColor);
        }
        if (mLoadingHead != null) {
            TextView textView = (TextView) mLoadingHead.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * Created on first use and reused for every page request of this fragment.
     */
    protected LiveListLoader getLoader() {
        if (mLoader == null) {
            mLoader = new LiveListLoader();
        }
        return mLoader;
    }

    /**
     * Built once so that every request reports to the same five subscriptions; onDestroy clears
     * and drops it unless source is 2.
     */
    protected Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable()
                .subscribe("showJDProgressBar", new ProgressAction(this))
                .subscribe("error", new ErrorAction(this))
                .subscribe("refresh", new RefreshAction(this))
                .subscribe("loadMore", new LoadMoreAction(this))
                .subscribe("noMore", new FooterStatusAction(this));
        return mObservable;
    }

    /**
     * Scrolls to the top before setting the refreshing state, so the refresh starts from the head
     * of the list.
     */
    @Override
    public void dragPullRefresh() {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.gotoTop();
            mBaseUIRecyleView.setRefreshing();
        }
    }

    /**
     * Only a LinearLayoutManager is handled. For example, scrolling until items 3 to 9 are visible
     * adds 9 to visiblePosition and sets itemPosition to 3. For source 2 with skin 0, reaching
     * item 0 puts the skin drawable back.
     */
    @Override
    public void onScroll(RecyclerView view, int dx, int dy) {
        if (view != null) {
            int lastVisiblePosition;
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (manager != null) {
                if (manager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    visiblePosition.add(lastVisiblePosition);
                    itemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (itemPosition == 0 && skinStatus == 0 && source == 2) {
                        rootView.setBackgroundResource(R.drawable.fx_livelist_skin_bg);
                    }
                }
            }
        }
    }

    @Override
    public void realResume() {
        super.realResume();
        if (mBaseUIRecyleView != null) {
            if (source == 2) {
                // The previous listener is removed before a new one is made, so repeated resumes
                // leave one skin listener registered.
                CustomSkinObservableManager.getInstance().unregisterObserver(mSkinListener);
                mSkinListener = new SkinStatusListener();
                CustomSkinObservableManager.getInstance().registerObserver(mSkinListener);
                // The skin drawable is shown only when the cached scheme is 0 and the list is at
                // its top; in every other case the background is white.
                if (CustomSkinObservableManager.getInstance().getCachedStatus() == 0 && itemPosition == 0) {
                    rootView.setBackgroundResource(R.drawable.fx_livelist_skin_bg);
                } else {
                    rootView.setBackgroundColor(Color.WHITE);
                }
            }
            // A non-empty list is rebound and redrawn when the page becomes visible again.
            if (mBaseUIRecyleView.getList() != null && mBaseUIRecyleView.getList().size() > 0) {
                mBaseUIRecyleView.notifyDataSetChanged();
                if (mBaseUIRecyleView.getRecyclerView() != null) {
                    mBaseUIRecyleView.getRecyclerView().postInvalidate();
                }
            }
            // A saved error causes a reload on resume; refresh sets savedErrorStatus to null
            // before it sends the request.
            if (savedErrorStatus != null) {
                refresh();
            }

            if (savedErrorStatus != null) {
                showErrorView(savedErrorStatus);
            }

            // Source 2 sends its page view here because onCreateView turned off the base page
            // view.
            if (2 == source) {
                JDMtaUtils.sendPagePv(thisActivity, this, "", "Live_DiscoverList", "");
            }
        }
    }

    /**
     * An inner class so it can write skinStatus and read itemPosition and rootView. Scheme 1
     * forces white; any other scheme shows the skin drawable, but only at the top of the list.
     */
    private final class SkinStatusListener implements CustomSkinObservableManager.SkinListener {
        @Override
        public final void skinStatus(int scheme) {
            skinStatus = scheme;
            if (skinStatus == 1) {
                if (rootView != null) {
                    rootView.setBackgroundColor(Color.WHITE);
                }
            } else {
                if (itemPosition == 0 && rootView != null) {
                    rootView.setBackgroundResource(R.drawable.fx_livelist_skin_bg);
                }
            }
        }
    }

    /**
     * Scroll depth is reported each time the page stops being visible. Positions are not cleared
     * here, so later reports still include earlier scrolling.
     */
    @Override
    public void realStop() {
        super.realStop();
        sendLastVisiblePositon();
    }

    /**
     * Uses the largest recorded position, or 0 if none was recorded. Source 2 sends the number
     * alone; other sources send tabName_position, so a tab named News that reached position 12
     * sends News_12.
     */
    private void sendLastVisiblePositon() {
        int lastVisiblePosition;
        if (visiblePosition != null && visiblePosition.size() > 0) {
            lastVisiblePosition = visiblePosition.last();
        } else {
            lastVisiblePosition = 0;
        }
        if (2 == source) {
            JDMtaUtils.onClickWithPageId(thisActivity, "Live_DiscoverListScrollDepth", "", String.valueOf(lastVisiblePosition),
                    "Live_DiscoverList");
        } else {
            JDMtaUtils.onClickWithPageId(thisActivity, "LiveVideo_ListScrollDepth", "", String.format(Locale.getDefault(), "%s_%d", tabName, lastVisiblePosition), "Live_List");
        }
        // Only source 1 uses the first pair of names; source 2 and any other value use the
        // discover names.
        String exposureBury = source == 1 ? "LiveVideo_WorthBuyExpo" : "LiveVideo_DiscoverWorthBuyExpo";
        String exposureParam = source == 1 ? "Live_List" : "Live_DiscoverList";
        MtaManager.getInstance().sendExposureData(thisActivity, exposureBury, "FaXian_LiveList_WorthBuyExpo", "", exposureParam, "");

        // The list exposure event is sent for every tab id except "2".
        if (!tabId.equals("2")) {
            MtaManager.getInstance().sendExposureData(thisActivity, "LiveVideo_ListLiveExpo", "SHVPFinderListViewController", tabName, "Live_List", "");
        }
    }

    /**
     * The first load starts from this lazy hook; onCreateView itself requests nothing.
     */
    @Override
    public void lazyLoad() {
        refresh();
    }

    /**
     * Shows the footer as loading, then requests the next page (false); the results come back
     * through the shared observable.
     */
    public void loadMore() {
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(ReqStatus.LOADING);
        }
        getLoader().loadTab(thisActivity, getObservable(), false, tabId, tabOrder, type, innerAnchor, innerLink, source, tabName);
    }

    /**
     * Turns load-more back on, since the noMore action turns it off, and drops any saved error
     * before requesting the first page (true). It does nothing before the view exists.
     */
    public void refresh() {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.setCanLoadMore(true);
            savedErrorStatus = null;
            getLoader().loadTab(thisActivity, getObservable(), true, tabId, tabOrder, type, innerAnchor, innerLink, source, tabName);
        }
    }

    /**
     * DATA_EMPTY selects error style 1 and any other status selects style 0; the retry listener
     * removes the error and refreshes.
     */
    final void showErrorView(ReqStatus status) {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.showError(null, status == ReqStatus.DATA_EMPTY ? 1 : 0, new ErrorRetryListener(this));
        }
    }


    /**
     * Undoes the observer registrations from onCreateView and realResume; rootView is kept, so a
     * later onCreateView can return it unchanged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (source == 2) {
            CustomSkinObservableManager.getInstance().unregisterObserver(mSkinListener);
        }
        CustomRefreshStyleObservableManager.getInstance().unregisterObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For source 2 the observable is left as it is. For other sources its subscriptions are
        // cleared, and getObservable builds a new one on next use.
        if (2 != source) {
            if (mObservable != null) {
                mObservable.clear();
                mObservable = null;
            }
        }
        if (visiblePosition != null) {
            visiblePosition.clear();
        }
        // Releases the video manager whatever the source, whenever this fragment is destroyed.
        LiveVideoManager.getInstance().release();
    }
}
