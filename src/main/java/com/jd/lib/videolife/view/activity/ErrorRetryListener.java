/*
 * Retry click on the network failure view: hides the failure layout first, then asks the presenter
 * to load the floor list again.
 */
package com.jd.lib.videolife.view.activity;

import android.view.View;

final class ErrorRetryListener implements View.OnClickListener {

    final VideoLifeActivity activity;

    ErrorRetryListener(VideoLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.netFailLayout.closeFail();
        activity.presenter.loadFloorList();
    }
}
