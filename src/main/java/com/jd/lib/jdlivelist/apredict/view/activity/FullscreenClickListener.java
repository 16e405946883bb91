/*
 * Switches the page's video into fullscreen when the player's fullscreen button is tapped,
 * resizing the activity's top area.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import android.view.View;

final class FullscreenClickListener implements View.OnClickListener {
    final LivePredictActivity activity;

    FullscreenClickListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.enterFullscreen(activity.getThisActivity(), activity.topContent);
    }
}
