/*
 * Click listener for the title back button; each click calls the activity's onBackPressed, just as
 * a hardware back press would.
 */
package com.jd.lib.videolife.view.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final VideoLifeActivity activity;

    BackClickListener(VideoLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
