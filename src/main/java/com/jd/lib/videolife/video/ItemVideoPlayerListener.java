/*
 * Reacts to the player events of one ItemVideoView. It sends tracking events when a player is
 * created and when playback ends, and it sets the view's PlayerStateView on completion and on
 * error. It reads the view's package-level item, player and stateView fields directly. The
 * completion and error paths do nothing once the view's player has been cleared.
 */
package com.jd.lib.videolife.video;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 播放状态
 *
 */
final class ItemVideoPlayerListener implements IPlayerControl.OnPlayerStateListener {

    final ItemVideoView itemVideoView;

    ItemVideoPlayerListener(ItemVideoView itemVideoView) {
        this.itemVideoView = itemVideoView;
    }

    @Override
    public final void onCreatePlayer() {
        // The event param joins vid, articleId, authorId and isTop with underscores; for example,
        // v1, a2, u3 and 0 give v1_a2_u3_0.
        JDMtaUtils.onClickWithPageId(itemVideoView.getContext(), "DemoVideo_ListURL", "VideoLifeActivity",
                itemVideoView.item.getVid() + "_" + itemVideoView.item.getArticleId() + "_" +
                        itemVideoView.item.authorId + "_" + itemVideoView.item.isTop,
                TrackingParams.getPageParam(), "DemoVideo_List");
    }

    @Override
    public final void onPrepared(long duration) {

    }

    @Override
    public final void onSeekComplete() {

    }

    @Override
    public final void onCompletion() {
        // player is null after removeVideo, so a late callback leaves the reset view as it is.
        if (itemVideoView.player == null) return;
        // Shows the replay button, which uses whatever retry listener the state view holds at this
        // moment.
        itemVideoView.stateView.setState(PlayerStateView.STATE_NETWORK_ERROR_REPLAY);

        JDMtaUtils.onClickWithPageId(itemVideoView.getContext(), "DemoVideo_ListEndExpo", "VideoLifeActivity",
                itemVideoView.item.getVid() + "_" + itemVideoView.item.getArticleId() + "_" +
                        itemVideoView.item.authorId, TrackingParams.getPageParam(), "DemoVideo_List");
    }

    @Override
    public final boolean onError(int what, int extra) {
        if (itemVideoView.player == null) return false;

        // The network check decides which state is shown, whether the error is reported, and what
        // is returned.
        boolean connected = NetUtils.isNetworkAvailable();
        if (connected) {
            itemVideoView.stateView.setState(PlayerStateView.STATE_PLAYER_ERROR);
        } else {
            // The listener is stored before setState because setState attaches whichever refresh
            // listener is stored at that moment.
            itemVideoView.stateView.setRefreshClickListener(new ReplayClickListener(this));
            itemVideoView.stateView.setState(PlayerStateView.STATE_NETWORK_ERROR_REFRESH);
        }

        if (itemVideoView.item != null) {
            if (connected) {
                // Only errors that happen with a network available are reported to
                // VideoPlayInfoManager; offline errors are only shown, with a refresh button.
                VideoPlayInfoManager.Holder.INSTANCE.onPlayError(itemVideoView.item.getArticleId());
            }
        }

        // Returns true when a network was available and false when offline.
        return connected;
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        return false;
    }
}
