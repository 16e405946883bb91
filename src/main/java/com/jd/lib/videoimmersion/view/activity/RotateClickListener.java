/*
 * Handles the player's full-screen button. It reports a click event tagged with the current screen
 * type, then asks the rotate manager to switch orientation.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.view.View;

import com.jd.lib.videoimmersion.control.RotateScreenManager;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;

final class RotateClickListener implements View.OnClickListener {
    final VideoImmersionActivity activity;

    RotateClickListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MtaReporter.sendClick(activity, "DemoVideo_VerticalRotate", MtaParams.getScreenType(activity));
        // The screen type is read before this call, so the report reflects the orientation the
        // user was in when they tapped.
        RotateScreenManager.tryToRotate(activity);
    }
}
