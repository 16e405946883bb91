/*
 * Retry button of the live list error view; a tap reruns loadData, reusing the existing loader and
 * Observable.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

final class LiveRetryClickListener implements View.OnClickListener {
    private final FaxianLiveListActivity activity;

    LiveRetryClickListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadData();
    }
}
