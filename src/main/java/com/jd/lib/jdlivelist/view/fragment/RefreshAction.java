/*
 * Handles the "refresh" event. It ends the pull refresh, replaces the list with the first page and
 * rebinds it. A footer is attached only when the page shows that no further page follows.
 */
package com.jd.lib.jdlivelist.view.fragment;

import com.jd.lib.jdlivelist.view.goodproduct.item.LiveEmptyItem;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

import java.util.List;

final class RefreshAction implements Observable.Action<List<ListItem>> {
    private final FaxianLiveFragment fragment;

    RefreshAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(List<ListItem> list) {
        if (fragment.mBaseUIRecyleView != null) {
            fragment.mBaseUIRecyleView.onRefreshComplete();
            // A null list leaves the items already shown in place.
            if (list != null) {
                fragment.mBaseUIRecyleView.setList(list);
                fragment.mBaseUIRecyleView.notifyDataSetChanged();
                /** 空列表数据添加列表尾 */
                if (list.size() == 1 && list.get(0) instanceof LiveEmptyItem) {
                    // A single LiveEmptyItem placeholder gets an INIT footer, so NOMORE is not
                    // shown under it.
                    if (fragment.mLoadMoreView != null) {
                        fragment.mLoadMoreView.setStatus(ReqStatus.INIT);
                    }
                    fragment.mBaseUIRecyleView.addFootView(fragment.mLoadMoreView);
                } else if (list.size() < 15) {
                    // Fewer than 15 items is taken as the only page, so 8 items set NOMORE; with
                    // 15 or more no footer is added here.
                    if (fragment.mLoadMoreView != null) {
                        fragment.mLoadMoreView.setStatus(ReqStatus.NOMORE);
                    }
                    fragment.mBaseUIRecyleView.addFootView(fragment.mLoadMoreView);
                }
            }
        }
    }
}
