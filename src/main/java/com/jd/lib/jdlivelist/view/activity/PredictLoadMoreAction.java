/*
 * Handles a "loadMore" result of the upcoming list by appending the page to listView and redrawing
 * it; a null page, or one with fewer than 15 items, marks the footer as having no more data.
 */
package com.jd.lib.jdlivelist.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

import java.util.List;

final class PredictLoadMoreAction implements Observable.Action<List<AListItem>> {
    private final FaxianPredictListActivity activity;
    PredictLoadMoreAction(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(List<AListItem> list) {
        if (activity.listView != null) {
            if (list != null) {
                activity.listView.addList(list);
                activity.listView.notifyDataSetChanged();
                // A full page is taken to be 15 items: 14 marks the end, while 15 leaves the
                // footer able to load again.
                if (list.size() < 15 && activity.loadMoreView != null) {
                    activity.loadMoreView.setStatus(ReqStatus.NOMORE);
                }
            } else {//list null
                if (activity.loadMoreView != null) {
                    activity.loadMoreView.setStatus(ReqStatus.NOMORE);
                }
            }
        }
    }
}
