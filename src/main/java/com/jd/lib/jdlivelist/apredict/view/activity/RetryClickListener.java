/*
 * Starts a new load of the preview data for the activity's current liveId when the network-failure
 * layout's retry is tapped.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import android.view.View;

import com.jd.lib.jdlivelist.apredict.mvp.loader.PredictLoader;

final class RetryClickListener implements View.OnClickListener {
    final LivePredictActivity activity;

    RetryClickListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new PredictLoader(activity).load(activity.liveId);
    }
}
