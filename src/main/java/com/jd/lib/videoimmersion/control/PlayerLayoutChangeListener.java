/*
 * Layout listener on the player's container that pushes the container's new size into the
 * manager's LayoutHelper and relays it to the player. It does nothing until setupView has created
 * both.
 */
package com.jd.lib.videoimmersion.control;

import android.graphics.Point;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/** 监听播放器布局尺寸变化的简单监听器 */
final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    final PlayerManager manager;

    PlayerLayoutChangeListener(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (manager.player != null && manager.playerConfig != null) {
            Point oldSize = manager.playerConfig.getSize();
            // Only the height is compared. A change from 1080x1920 to 1080x1700 triggers an
            // update, while a change from 1080x1920 to 720x1920 is skipped.
            if (oldSize == null || oldSize.y != bottom - top) { // 布局变化时
                // 更新大小信息
                Point newSize = new Point(right - left, bottom - top);

                if (Log.D) {
                    Log.d("VideoImmersionPlayerManager", "onLayoutChange: oldSize = " + oldSize + ", newSize = " + newSize);
                }

                manager.playerConfig.setSize(newSize);
                // 更新布局
                manager.player.updateVideoLayout(manager.playerConfig);
            }
        }
    }
}
