/*
 * Lets the player's touch handler see every seek bar touch, while always leaving the event
 * unconsumed.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class SeekBarTouchListener implements View.OnTouchListener {

    private final VideoImmersionPlayer player;

    SeekBarTouchListener(VideoImmersionPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("VideoImmersionPlayer", "seekBar onTouch: action = " + MotionEvent.actionToString(event.getAction()));
        }
        if(player.touchHandler != null) {
            // The handler only observes seek bar touches.
            player.touchHandler.handleChildTouch(event);
        }
        // Returning false lets the seek bar's own touch handling still process the event after
        // this listener.
        return false;
    }
}
