/*
 * Tracks paging state for the short video list and builds the adapter's data from each answer.
 * showPageOne, showNextPage and onRefresh send requests through the presenter and set flags.
 * onEntityLoaded later reads those flags to decide whether to reset the page counter, where to
 * insert new items and which footer state to show. page and footerView are inherited, and offSet
 * is replaced by the offset in each answer.
 */
package com.jd.lib.videolife.presenter;

import android.text.TextUtils;

import com.jd.lib.videolife.model.ShortVideoListEntity;
import com.jd.lib.videolife.model.VideoItemEntity;
import com.jd.lib.videolife.video.VideoPlayerManager;
import com.weltetia.common.widget.custom.CustomBasePageLoader;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 管理分页逻辑已经适配器数据的Loader
 */
public final class ShortVideoPageLoader extends CustomBasePageLoader {
    private int refreshCount;


    // 列表数据
    private ArrayList<VideoItemEntity> videoList;
    // 列表加载类型
    private int listType;

    /**
     * Offset for the next request as returned by the server; it is empty before the first answer,
     * and onEntityLoaded uses empty to pick footer state 4 instead of 3 when an answer has no
     * items.
     */
    public String offSet = "";

    // 重新加载标记
    private boolean resetRequested = false;

    // 首页加载标记
    private boolean firstPageLoading;

    // 下拉刷新
    private boolean refreshing = false;

    private final ShortVideoListPresenter presenter;

    public ShortVideoPageLoader(CustomListFooterView footerView, ShortVideoListPresenter presenter, int listType) {
        super(footerView);
        this.presenter = presenter;
        this.listType = listType;
    }

    /**
     * 上拉连续加载
     */
    public final void showNextPage() {
        // Action 1 requests the stored page and offset without counting a refresh.
        loadPage(1);
    }

    /**
     * 下拉刷新
     */
    public final void onRefresh() {
        Log.d("shortVideoList", "onRefresh");
        loadPage(0);
        // Set after loadPage, which clears it, so it stays true until the next load call and makes
        // onEntityLoaded put new items at the front.
        refreshing = true;
    }

    private void loadPage(int action) {
        Log.d("shortVideoList", "showNextPage");
        requestTime = System.currentTimeMillis();
        footerView.setFooterState((short) 1);
        if (action == 0) {
            refreshCount++;
        }
        // Uses the page counter and offset that the last onEntityLoaded stored.
        presenter.loadData(page, offSet);

        // Clearing the flags marks the request as a plain append; onRefresh sets refreshing again
        // afterwards.
        refreshing = false;
        resetRequested = false;
        firstPageLoading = false;
    }

    public final void markReloadHandled() {
        resetRequested = false;
    }

    public final void onReloadDone() {
        resetRequested = false;
    }

    /**
     * True from onRefresh or showPageOne until a later load call clears the flags, or until
     * markReloadHandled or onReloadDone clears resetRequested.
     */
    public final boolean isLoading() {
        return refreshing || resetRequested;
    }

    public final void showPageOne() {
        Log.d("shortVideoList", "showPageOne");
        requestTime = System.currentTimeMillis();
        footerView.setFooterState((short) 1);
        // Always page 1 with an empty offset, so the page parameters are sent again.
        presenter.loadData(1, "");

        // 标记为加载中
        refreshing = false;
        // Makes onEntityLoaded set page to 1 and start a new list if the answer has items.
        resetRequested = true;
        firstPageLoading = true;
    }

    /**
     * 请求发出和响应返回的时间
     */
    public long requestTime;
    public long responseTime;

    /**
     * 本次加载的条目数
     */
    private int lastLoadedCount = 0;

    public final int getLastLoadedCount() {
        return lastLoadedCount;
    }

    /**
     * entity must not be null, since entity.list is read directly; the result depends on the flags
     * set by the last request call.
     */
    public final ArrayList<VideoItemEntity> onEntityLoaded(ShortVideoListEntity entity) {
        responseTime = System.currentTimeMillis();
        // 判断是否重置
        if (resetRequested) {
            // The counter restarts at 1 before the increment below, so the request after a reload
            // asks for page 2.
            page = 1;
        }
        // 加载成功/失败状态处理
        ArrayList<VideoItemEntity> currentList = entity.list;
        // A non-empty answer sets footer state 5; an empty one sets 4 when no offset is known yet,
        // otherwise 3.
        if (currentList != null && currentList.size() > 0) {
            footerView.setFooterState((short) 5);
        } else {
            if (TextUtils.isEmpty(offSet)) {
                footerView.setFooterState((short) 4);
            } else {
                footerView.setFooterState((short) 3);
            }
        }
        // The counter and offset advance even for an empty answer, and offSet takes whatever
        // getWhichOffSet returns.
        page++;
        offSet = entity.getWhichOffSet();

        ArrayList<VideoItemEntity> pageItems = new ArrayList<>();

        // Only channelType 1 keeps items: appearance 4 always, and appearance 2 only with a
        // non-empty jump des and indexImage; any other channel yields an empty page.
        if (currentList != null && currentList.size() > 0) {
            for (VideoItemEntity videoItemEntity : currentList) {
                if (presenter.channelType == 1) {
                    if (videoItemEntity.appearance == 4) {
                        pageItems.add(videoItemEntity);
                    } else if (videoItemEntity.appearance == 2
                            && videoItemEntity.jump != null
                            && !TextUtils.isEmpty(videoItemEntity.jump.des)
                            && !TextUtils.isEmpty(videoItemEntity.indexImage)) {
                        pageItems.add(videoItemEntity);
                    }
                }
            }
        }
        // The list is replaced on the first answer or on a reload that brought items; a reload
        // with no items keeps the current list.
        if (((resetRequested && pageItems.size() > 0) || videoList == null)) {
            videoList = new ArrayList<>();
        }
        lastLoadedCount = pageItems.size();
        if (pageItems.size() > 0) {
            // Refreshed items go to the front and the player manager is told; for example, [a, b]
            // refreshed with [c] becomes [c, a, b].
            if (refreshing) {
                videoList.addAll(0, pageItems);
                VideoPlayerManager.getInstance().onListRefreshed();
            } else {
                videoList.addAll(pageItems);
            }
        }

        // 高度太小的时候无法连续加载。
        checkTooLess(videoList.size());
        // Returns the list field itself, so later loads change the object the caller holds.
        return videoList;
    }
}
