/*
 * Closes the owning activity on a tap, doing nothing when there is no activity or it is already
 * finishing.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final VideoImmersionActivity activity;

    CloseClickListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity == null || activity.isFinishing()) return;

        activity.finish();
    }
}
