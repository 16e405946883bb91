/*
 * Position listener shared by the player that passes each update to every registered
 * PlayPositionListener. It does so only while the page is not paused and the player reports that
 * it is playing.
 */
package com.jd.lib.videoimmersion.control;

import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.corelib.utils.Log;

/**
 * 播放器播放位置的监听器
 */
final class PlayerPositionListener extends CustomIjkPlayer.OnUpdatePositionListener {
    final PlayerManager manager;

    PlayerPositionListener(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void updatePosition(boolean isPlay, long position, long duration, boolean initial) {
        if (Log.D) {
            Log.d("VideoImmersionPlayerManager", "updatePosition: position = " + position);
        }

        // 只有在页面没有暂停的情况下才回调
        if (!manager.paused) {
            // 当播放时回调播放位置
            if (isPlay && manager.playPositionListeners != null && manager.playPositionListeners.size() > 0) {
                // The loop walks the live HashMap values, so a listener must not add or remove
                // entries from inside onPositionChanged.
                for (PlayerManager.PlayPositionListener listener : manager.playPositionListeners.values()) {
                    if (listener != null) {
                        listener.onPositionChanged(position, initial);
                    }
                }
            }
        }
    }
}
