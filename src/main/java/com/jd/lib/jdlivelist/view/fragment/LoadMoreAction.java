/*
 * Handles the "loadMore" event by appending the next page to the list, rebinding it, and marking
 * the footer when no further page is expected.
 */
package com.jd.lib.jdlivelist.view.fragment;

import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

import java.util.List;

final class LoadMoreAction implements Observable.Action<List<ListItem>> {
    private final FaxianLiveFragment fragment;

    LoadMoreAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(List<ListItem> list) {
        if (fragment.mBaseUIRecyleView != null) {
            if (list != null) {
                fragment.mBaseUIRecyleView.addList(list);
                fragment.mBaseUIRecyleView.notifyDataSetChanged();
                // Fewer than 15 items marks the last page: a page of 9 sets NOMORE, while a page
                // of 15 leaves the footer as it was and load-more enabled. A null page also sets
                // NOMORE.
                if (list.size() < 15) {
                    if (fragment.mLoadMoreView != null) {
                        fragment.mLoadMoreView.setStatus(ReqStatus.NOMORE);
                    }
                }
            } else {
                if (fragment.mLoadMoreView != null) {
                    fragment.mLoadMoreView.setStatus(ReqStatus.NOMORE);
                }
            }
        }
    }
}
