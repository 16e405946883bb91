/*
 * Back button in the live list title; a tap behaves like the system back key by calling
 * onBackPressed.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;

final class LiveBackClickListener implements View.OnClickListener {
    private final FaxianLiveListActivity activity;

    LiveBackClickListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
