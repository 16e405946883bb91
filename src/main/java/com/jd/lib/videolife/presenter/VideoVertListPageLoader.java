/*
 * Holds the paging state of the vert list: the accumulated items, the offset cursor sent to the
 * server, a page counter and a loading state reported to a StateListener. loadPage increments the
 * counter, sets state 1 and asks the presenter for the page at the current offset. The consumer of
 * the response then passes it to updateList, which filters and appends the cards and stores the
 * next offset. An empty offset marks a first-page request, so reset empties it before loading.
 */
package com.jd.lib.videolife.presenter;

import android.text.TextUtils;

import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * @Description vert list 翻页逻辑封装
 *
 */
public final class VideoVertListPageLoader {
    private VideoVertListPresenter         presenter;
    private StateListener                  stateListener;
    /**
     * The starting value is not empty, so updateList only takes the clearing first-page path once
     * reset, or an empty offset from a response, has emptied it.
     */
    private String                         offset          = "-1";
    /**
     * loadPage sets 1 whenever a request starts; updateList sets 4 for an empty first page and 3
     * when a later page brings no cards.
     */
    private short                          state           = 1;
    private final ArrayList<BaseAppearanceItemEntity> items = new ArrayList<>();
    /**
     * Incremented before each request, so the first load after reset makes it 0, which isFirstPage
     * still counts as the first page.
     */
    private int                            pageNumber      = -1;
    public  long                           lastLoadTime;
    /**
     * Copy of the last offset taken from a response. reset empties offset but not this copy, so
     * restoreOffset can return to the position held before the reset.
     */
    private String                         savedOffset     = "";

    public VideoVertListPageLoader(VideoVertListPresenter presenter) {
        this.presenter = presenter;
    }

    public final void reset() {
        // The empty offset makes updateList clear the items, and possibly insert the banner, when
        // this response arrives.
        offset = "";
        pageNumber = -1;
        loadPage();
    }

    public final boolean isFirstPage() {
        // True while the offset is empty and at most one request has been made since reset. For
        // example, after reset and its single loadPage, pageNumber is 0 and this returns true.
        return TextUtils.isEmpty(offset) && pageNumber <= 0;
    }

    public final boolean isListEmpty() {
        return items.size() <= 0;
    }

    public final ArrayList<BaseAppearanceItemEntity> getItems() {
        return items;
    }

    // 更新列表，为翻页准备数据
    public final int updateList(VideoVertListEntity entity) {
        // for reset
        if (TextUtils.isEmpty(offset)) {
            // Items are cleared only for a response to a first-page request, so a reset replaces
            // the list instead of appending to it.
            items.clear();
            // The ads block becomes the leading item only with three or more banners; with two
            // banners the list starts directly with cards.
            if (entity.adsList != null && entity.adsList.bannerList.size() >= 3) {
                entity.adsList.appearance = BaseAppearanceItemEntity.APPEARANCE_VERT_BANNER;
                items.add(entity.adsList);
            }
        }

        // keep only items with appearance 401..405
        ArrayList<VideoVertListEntity.ItemEntity> vertList = entity.list;
        // Cards with any other appearance are dropped. If all of them are dropped, the empty
        // filtered list replaces vertList and triggers the empty-state logic below.
        ArrayList<VideoVertListEntity.ItemEntity> filterList = new ArrayList<>();
        if (vertList != null && vertList.size() > 0) {
            for (int i = 0; i < vertList.size(); i++) {
                VideoVertListEntity.ItemEntity itemEntity = vertList.get(i);
                boolean isCardAppearance = itemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_VERTICAL
                        || itemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_VIDEO_HORIZONTAL
                        || itemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_TOPIC
                        || itemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_VERTICAL
                        || itemEntity.appearance == BaseAppearanceItemEntity.APPEARANCE_VERT_POPULAR_HORIZONTAL;
                if (isCardAppearance) {
                    filterList.add(vertList.get(i));
                }
            }
            vertList = filterList;
        }

        // 4: first page without data, 3: no more data
        if (vertList == null || vertList.size() <= 0) {
            if (TextUtils.isEmpty(offset)) {
                setState((short) 4);
            } else {
                setState((short) 3);
            }
        }
        if (Log.D) {
            Log.d("VideoVertListPageLoader", "updateList: state = " + state + ", list = " + vertList);
        }
        // update loading params
        savedOffset = offset = entity.offset;
        // update loading list
        if (vertList != null && vertList.size() > 0) {
            items.addAll(vertList);
        }
        // Returns the number of cards added by this call, 0 when none survived filtering.
        return vertList != null ? vertList.size() : 0;
    }

    public final void restoreOffset() {
        this.offset = savedOffset;
    }

    public final void setState(short state) {
        this.state = state;
        if (stateListener != null) {
            // The listener gets isFirstPage as it stands at this moment, so a state 3 or 4 from
            // updateList is reported before the new offset is stored.
            stateListener.onStateChanged(state, isFirstPage());
        }
    }

    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public final void loadPage() {
        // Without a presenter nothing changes, not even the page counter or the load time.
        if (presenter != null) {
            pageNumber++;
            lastLoadTime = System.currentTimeMillis();
            if (Log.D) {
                Log.d("VideoVertListPageLoader", "loadPage, offset = " + offset);
            }
            setState((short) 1);
            // The offset advances only in updateList, so repeated loadPage calls before a response
            // send the same offset while still incrementing pageNumber.
            presenter.loadData(offset);
        }
    }

    public interface StateListener {
        void onStateChanged(short state, boolean isFirstPage);
    }
}
