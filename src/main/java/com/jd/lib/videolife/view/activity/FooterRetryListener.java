/*
 * Footer retry callbacks for the rank list: both the empty-state retry and the normal retry reload
 * data through the activity's presenter, and do nothing while that presenter is null.
 */
package com.jd.lib.videolife.view.activity;

import com.weltetia.common.widget.custom.CustomListFooterView;

final class FooterRetryListener implements CustomListFooterView.RetryListener {

    final VideoRankActivity activity;

    FooterRetryListener(VideoRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void emptyRetry() {
        if (activity.presenter != null) {
            activity.presenter.loadData();
        }
    }

    @Override
    public void retry() {
        if (activity.presenter != null) {
            activity.presenter.loadData();
        }
    }
}
