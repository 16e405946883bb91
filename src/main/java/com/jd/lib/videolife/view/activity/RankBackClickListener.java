/*
 * Back button click on the rank screen; calls the activity's onBackPressed, the same method the
 * system back key invokes.
 */
package com.jd.lib.videolife.view.activity;

import android.view.View;

final class RankBackClickListener implements View.OnClickListener {

    final VideoRankActivity activity;

    RankBackClickListener(VideoRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
