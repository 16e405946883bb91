/*
 * Reload click on the rank screen: asks the activity's presenter to load the data again.
 */
package com.jd.lib.videolife.view.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final VideoRankActivity activity;

    ReloadClickListener(VideoRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadData();
    }
}
