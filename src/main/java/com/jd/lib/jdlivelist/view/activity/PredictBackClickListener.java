/*
 * Back arrow in the upcoming list title; a tap acts like the system back key through
 * onBackPressed.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

final class PredictBackClickListener implements View.OnClickListener {
    private final FaxianPredictListActivity activity;
    PredictBackClickListener(FaxianPredictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
