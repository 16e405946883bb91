/*
 * Reacts to the "error" event of the live list page by swapping any current error view for a new
 * one that fills the content layout and reruns the page request when its button is tapped.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.widget.RelativeLayout;

import com.weltetia.common.listui.ErrorView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

final class ErrorAction implements Observable.Action<ReqStatus> {
    private final FaxianLiveListActivity activity;

    ErrorAction(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(ReqStatus reqStatus) {
        if (!activity.isFinishing()) {
            activity.removeErrorView();
            // Style 1 is passed for DATA_EMPTY and 0 for any other status; the old view was
            // removed just before, so two error views never stack.
            activity.errorView = new ErrorView()
                    .setOnBtnListener(new LiveRetryClickListener(activity))
                    .getView(activity, reqStatus == ReqStatus.DATA_EMPTY ? 1 : 0);
            if (activity.contentLayout != null) {
                activity.contentLayout.addView(activity.errorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
