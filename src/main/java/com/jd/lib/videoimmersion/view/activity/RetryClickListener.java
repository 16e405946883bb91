/*
 * Retry action for the network-failure view: resets the activity's page loader, which requests
 * data again, when a loader exists.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final VideoImmersionActivity activity;

    RetryClickListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dataManager != null) {
            activity.dataManager.reset();
        }
    }
}
