/*
 * Touch listener on the recycler view: cancels the sliding-tip animation as soon as a drag move
 * arrives, and never consumes the event.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class TouchCancelListener implements View.OnTouchListener {
    final VideoImmersionActivity activity;

    TouchCancelListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final boolean onTouch(View v, MotionEvent event) {
        // MotionEvent.actionToString exists only from API 19, hence the runtime version check next
        // to the annotation.
        if (Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("VideoImmersionActivity", "setSlidingTipAnimator, onTouch: action = "
                    + MotionEvent.actionToString(event.getAction()));
        }
        // Only ACTION_MOVE cancels the tip, so a plain tap or a down event leaves it running.
        if (event.getAction() == MotionEvent.ACTION_MOVE && activity.slidingTipAnimator.isPlaying()) {
            activity.slidingTipAnimator.cancel();
        }
        // Returning false lets the recycler view keep handling the touch and scroll normally.
        return false;
    }
}
