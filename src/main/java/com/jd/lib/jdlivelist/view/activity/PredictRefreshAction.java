/*
 * Handles a "refresh" result of the upcoming list: it ends the refresh state first, then replaces
 * the list with a non-null page and redraws it; a null page leaves the old items in place.
 */
package com.jd.lib.jdlivelist.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

import java.util.List;

final class PredictRefreshAction implements Observable.Action<List<AListItem>> {
    private final FaxianPredictListActivity activity;

    PredictRefreshAction(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(List<AListItem> list) {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
            if(list != null) {
                activity.listView.setList(list);
                activity.listView.notifyDataSetChanged();
                // With fewer than 15 items the footer is set to NOMORE and added; with 15 or more
                // no footer is added here.
                if (list.size() < 15) {
                    if(activity.loadMoreView != null){
                        activity.loadMoreView.setStatus(ReqStatus.NOMORE);
                    }
                    activity.listView.addFootView(activity.loadMoreView);
                }
            }
        }
    }
}
