/*
 * Handles the "error" event of the fragment's observable. It first ends any pull refresh that is
 * running. If the list is empty, it shows the full-page error view; otherwise it sets the error
 * status on the load-more footer.
 */
package com.jd.lib.jdlivelist.view.fragment;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

final class ErrorAction implements Observable.Action<ReqStatus> {
    private final FaxianLiveFragment fragment;

    ErrorAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(ReqStatus status) {
        if (fragment.mBaseUIRecyleView != null) {
            if (fragment.mBaseUIRecyleView.isPullRefresh()) {
                fragment.mBaseUIRecyleView.onRefreshComplete();
            }
            // A null list takes the else branch, so only the footer shows the error. Storing the
            // status lets realResume retry the request, and refresh clears it again.
            if (fragment.mBaseUIRecyleView.getList() != null && fragment.mBaseUIRecyleView.getList().size() == 0) {
                fragment.showErrorView(status);
                fragment.savedErrorStatus = status;
            } else {
                if (fragment.mLoadMoreView != null) {
                    fragment.mLoadMoreView.setStatus(status);
                }
            }
        }
    }
}
