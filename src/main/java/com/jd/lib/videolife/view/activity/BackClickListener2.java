package com.jd.lib.videolife.view.activity;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    final VideoRankActivity activity;

    BackClickListener2(VideoRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Handles the click exactly like a system back press.
        activity.onBackPressed();
    }
}
