package com.jd.lib.jdlivelist.view.activity;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;

/**
 * Error of the upcoming list. With no rows shown, the error view covers the list and the status is
 * kept so onResume shows it again; otherwise only the footer shows the status.
 */
final class PredictErrorAction implements Observable.Action<ReqStatus> {
    private final FaxianPredictListActivity activity;

    PredictErrorAction(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(ReqStatus reqStatus) {
        if (activity.listView == null || activity.isFinishing()) {
            return;
        }
        activity.listView.onRefreshComplete();
        if (activity.listView.getList() != null && activity.listView.getList().size() == 0) {
            activity.status = reqStatus;
            activity.listView.removeError();
            // DATA_EMPTY maps to error style 1; any other status maps to 0.
            activity.listView.showError(null, reqStatus == ReqStatus.DATA_EMPTY ? 1 : 0, new PredictErrorRetryListener(activity));
        } else if (activity.loadMoreView != null) {
            // NOMORE ends paging; a failed page shows the footer retry.
            activity.loadMoreView.setStatus(reqStatus);
            activity.listView.addFootView(activity.loadMoreView);
        }
    }
}
