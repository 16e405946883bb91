package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

/**
 * Error view retry of the upcoming list: reloads the first page.
 */
final class PredictErrorRetryListener implements View.OnClickListener {
    private final FaxianPredictListActivity activity;

    PredictErrorRetryListener(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.listView != null) {
            activity.listView.removeError();
        }
        activity.refresh();
    }
}
