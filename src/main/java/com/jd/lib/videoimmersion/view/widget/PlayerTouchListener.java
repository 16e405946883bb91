/*
 * Passes touches on the player view to the player's touch handler and returns that handler's
 * decision on whether the touch is consumed.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class PlayerTouchListener implements View.OnTouchListener {

    private final VideoImmersionPlayer player;

    PlayerTouchListener(VideoImmersionPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // MotionEvent.actionToString exists only from API 19, which is why debug logging checks
        // the version.
        if(Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("VideoImmersionPlayer", "player onTouch: action = " + MotionEvent.actionToString(event.getAction()));
        }
        // The handler is read on every event, so a handler set later takes effect at once.
        if(player.touchHandler != null) {
            // The touch handler decides whether the touch is consumed.
            return player.touchHandler.handlePlayerTouch(event);
        }
        // Without a handler, touches pass through unconsumed.
        return false;
    }
}
