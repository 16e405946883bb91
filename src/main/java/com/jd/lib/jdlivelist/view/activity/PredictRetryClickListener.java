/*
 * Retry tap on the upcoming list footer; it requests the next page again through loadMore, which
 * shows loading first.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

final class PredictRetryClickListener implements View.OnClickListener {
    private final FaxianPredictListActivity activity;
    PredictRetryClickListener(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadMore();
    }
}
