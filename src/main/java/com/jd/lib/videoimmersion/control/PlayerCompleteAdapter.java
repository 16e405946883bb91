/*
 * Completion listener that first notifies the manager's OnCompleteListener. Then, on a wifi
 * connection with wifi autoplay enabled, it resumes the same player and reapplies report
 * parameters from the manager's current params.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.videoimmersion.view.widget.VideoImmersionPlayer;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 简单的播放器完成事件监听器
 */
final class PlayerCompleteAdapter extends VideoImmersionPlayer.CompletionListener {
    final PlayerManager manager;
    final VideoImmersionPlayer player;

    PlayerCompleteAdapter(PlayerManager manager, VideoImmersionPlayer player) {
        this.manager = manager;
        this.player = player;
    }

    @Override
    public final void onComplete() {
        if (manager.completeListener != null) {
            manager.completeListener.onComplete();
        }
        // WiFi 下开启了自动播放时继续播放
        if ("wifi".equals(NetUtils.getNetworkType())
                && JDSettingUtils.isWifiVideoAutoPlay()) {
            player.resume();
            // The static helper reads manager.params at this moment, meaning the item last passed
            // to setupView.
            PlayerManager.configureReport(player, manager.params); // 更新上报参数
        }
    }
}
