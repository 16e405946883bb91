/*
 * Turns play-button taps into click reports through ItemVideoView.sendClick.
 */
package com.jd.lib.videolife.video;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

/**
 * Reports taps on the inline player's play/pause button.
 */
final class ItemVideoMtaListener extends CustomIjkPlayer.MtaListener {

    final ItemVideoView itemVideoView;

    ItemVideoMtaListener(ItemVideoView itemVideoView) {
        this.itemVideoView = itemVideoView;
    }

    @Override
    public void playBtnOnClick(boolean play) {
        // The value is vid_articleId_flag, with flag 1 when play is true and 0 otherwise; vid v9
        // and article a3 with play true give v9_a3_1.
        ItemVideoView.sendClick(itemVideoView, "DemoVideo_ListPlayButton",
                itemVideoView.item.getVid() + "_" + itemVideoView.item.getArticleId() + "_" + (play ? 1 : 0));
    }
}
