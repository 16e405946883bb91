/*
 * Handles the "noMore" event. It sets the footer to NOMORE, or to INIT when the list holds only a
 * single LiveEmptyItem placeholder, and then turns off load-more until refresh turns it back on.
 */
package com.jd.lib.jdlivelist.view.fragment;

import com.jd.lib.jdlivelist.view.goodproduct.item.LiveEmptyItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

final class FooterStatusAction implements Observable.Action<Object> {
    private final FaxianLiveFragment fragment;

    FooterStatusAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object param) {
        if (fragment.mBaseUIRecyleView != null) {
            if (fragment.mLoadMoreView != null) {
                /** 列表只有一个空liveEmptyItem时不显示"没有更多" */
                if (fragment.mBaseUIRecyleView.getList() != null
                        && fragment.mBaseUIRecyleView.getList().size() == 1
                        && fragment.mBaseUIRecyleView.getList().get(0) instanceof LiveEmptyItem) {
                    fragment.mLoadMoreView.setStatus(ReqStatus.INIT);
                } else {
                    fragment.mLoadMoreView.setStatus(ReqStatus.NOMORE);
                }
            }
            // This runs even when there is no footer, so reaching the end stops any further page
            // requests.
            fragment.mBaseUIRecyleView.setCanLoadMore(false);
        }
    }
}
