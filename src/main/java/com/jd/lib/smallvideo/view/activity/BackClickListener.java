/*
 * Finishes SmallVideoActivity whenever the view this listener is set on gets clicked.
 */
package com.jd.lib.smallvideo.view.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SmallVideoActivity activity;

    BackClickListener(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
