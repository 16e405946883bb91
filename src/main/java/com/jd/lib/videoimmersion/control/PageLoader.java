/*
 * Keeps the paged list of video items and decides when to ask the presenter for the next page.
 * reset() clears the offset and requests the first page; updateList() merges each response into
 * the cache, moves the offset forward and sets a load state. onPageScrolled() uses that state to
 * request more, and onPageFlung() uses it to pick a toast at the last item. loadPage() sets
 * STATE_INIT, which blocks further requests until updateList() or markLoadFailed() changes the
 * state.
 */
package com.jd.lib.videoimmersion.control;

import android.text.TextUtils;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity.ItemEntity;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionRecyclerView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 同时负责加载和缓存数据
 */
public final class PageLoader implements VideoImmersionRecyclerView.PageListener {
    /** 加载下一页数据的触发条件，当前项索引与已加载项总数的差值小于等于该值时加载下一页 */
    private static int PRELOAD_THRESHOLD = 1;

    /**
     * 加载状态
     */
    private static final short STATE_INIT = 1;
    private static final short STATE_FAILURE = 2;
    private static final short STATE_MORE = 3;
    private static final short STATE_EMPTY = 4;
    private static final short STATE_SUCCESS = 5;

    /** 页面初始化的时候需要拼接的 Params */
    private String videoId, referPageId, playType, projectId, adId, style, modeId;

    private VideoImmersionPresenter presenter;

    /**
     * Server paging cursor. Empty means the first page when a request is built, and no further
     * pages after a response. It starts as "-1", so hasMore() is true before any load.
     */
    private String offset = "-1";
    private short loadState = PageLoader.STATE_INIT;

    /** 缓存数据 */
    private final ArrayList<ItemEntity> items =  new ArrayList<>();

    /** 上一次加载下一页数据的请求时的索引，当下一次索引与该值相等时不重复请求数据 */
    private int lastRequestedPosition = -1;

    public PageLoader(VideoImmersionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 重置状态，重新加载数据
     */
    public final void reset() {
        offset = "";
        lastRequestedPosition = -1;
        loadPage();
    }

    public final boolean hasMore() {
        return !TextUtils.isEmpty(offset);
    }

    public final boolean isEmpty() {
        return items.size() <= 0;
    }

    /**
     * 加载下一页数据
     */
    private void loadPage() {
        if (this.presenter != null) {
            if (Log.D) {
                Log.d("VideoImmersionPageLoader", "loadPage, offSet = " + offset);
            }

            loadState = STATE_INIT;

            this.presenter.doLoadingRequest(videoId, offset, referPageId, playType, projectId, adId, style, modeId);
        }
    }

    /**
     * 保存数据到缓存
     *
     * @param videoImmersionEntity 请求返回的结果
     */
    public final void updateList(VideoImmersionEntity videoImmersionEntity) {
        // An empty offset marks the response to a first page, so the old cache is dropped before
        // the new items are added.
        if (TextUtils.isEmpty(offset)) {
            items.clear();
        }

        ArrayList<ItemEntity> newList = videoImmersionEntity.list;

        // STATE_SUCCESS when the page has items. With no items, a first page gives STATE_EMPTY and
        // a later page gives STATE_MORE, which onPageFlung reports as no more videos.
        if (newList != null && newList.size() > 0) {
            loadState = STATE_SUCCESS;
        } else if (TextUtils.isEmpty(offset)) {
            loadState = STATE_EMPTY;
        } else {
            loadState = STATE_MORE;
        }

        if (Log.D) {
            Log.d("VideoImmersionPageLoader", "updateList: state = " + loadState + ", list = " + newList);
        }

        // An empty offset from the server makes hasMore() false and stops further requests.
        this.offset = videoImmersionEntity.offset;
        if (newList != null && newList.size() > 0) {
            items.addAll(newList);
        }
    }

    /**
     * 获取缓存集合的引用
     */
    public final ArrayList<ItemEntity> getItems() {
        // Returns the live list, not a copy, so callers see every later updateList change.
        return this.items;
    }

    public final void setParams(String videoId, String referPageId, String playType, String projectId, String adId, String style, String modeId) {
        this.videoId = videoId;
        this.referPageId = referPageId;
        this.playType = playType;
        this.projectId = projectId;
        this.adId = adId;
        this.style = style;
        this.modeId = modeId;
    }

    public final void markLoadFailed() {
        this.loadState = STATE_FAILURE;
    }

    /**
     * Example with PRELOAD_THRESHOLD 1 and 10 items: reaching position 8 requests the next page
     * once. Position 8 again, or any lower one, is ignored because it is not above
     * lastRequestedPosition.
     */
    @Override
    public final void onPageScrolled(int position) {
        // 当下一页滑入时才加载下一页
        // Nothing is requested after the last page, or while a request is pending.
        if (hasMore() && loadState != STATE_INIT
                && position > lastRequestedPosition // 防止重复加载
                && position >= items.size() - 1 - PRELOAD_THRESHOLD) {
            loadPage();
            lastRequestedPosition = position;
        }
    }

    @Override
    public final void onPageFlung(int position) {
        if (position == items.size() - 1) { // 最后一页
            switch (loadState) {
                case STATE_FAILURE:
                    ToastUtils.shortToast("网络请求失败");
                    break;

                case STATE_MORE:
                    ToastUtils.shortToast("当前暂无更多视频哦");
                    break;

                default:
                    break;
            }
        }
    }
}
