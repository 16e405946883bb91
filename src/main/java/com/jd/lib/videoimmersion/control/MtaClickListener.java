/*
 * Play-button listener for the player that sends a replay click event through MtaReporter, using
 * the layout's context, only when the player reports playing and state 3; any other click sends
 * nothing.
 */
package com.jd.lib.videoimmersion.control;

import android.widget.FrameLayout;

import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

/**
 * 播放器的按钮点击事件简单的监听器
 */
final class MtaClickListener extends CustomIjkPlayer.MtaListener {
    final PlayerManager manager;
    final FrameLayout layout;

    MtaClickListener(PlayerManager manager, FrameLayout layout) {
        this.manager = manager;
        this.layout = layout;
    }

    @Override
    public final void playBtnOnClick(boolean isPlaying, int state) {
        if (isPlaying && state == 3) { // 点击重新播放
            // mta:重新播放 点击量
            MtaReporter.sendClick(layout.getContext(), "Live_VerticalVideo_Replay", "");
        }
    }
}
