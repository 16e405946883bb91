package com.jd.lib.videolife.view.holder;

import com.jd.lib.common.store.FavoriteHelper;
import com.jd.lib.videolife.model.VideoItemEntity;

final class LikeResultListener implements FavoriteHelper.ResultCallback {

    final LikeClickListener outer;
    /** The video tapped; the holder may show another one by the time the result comes. */
    final VideoItemEntity item;

    LikeResultListener(LikeClickListener outer) {
        this.outer = outer;
        this.item = outer.holder.item;
    }

    @Override
    public void onResult(int code, String msg) {
        // Codes 0 and 3 flip hasFond and code 1 sets it to 1. Both paths take msg as the new
        // count. Any other code leaves the row unchanged. The row is redrawn only while the
        // holder still shows this video.
        switch (code) {
            case 0:
            case 3:
                item.hasFond = Math.abs(item.hasFond - 1);
                item.fondNumStr = msg;
                if (outer.holder.item == item) {
                    VideoPlayerHolder.bindFond(outer.holder.fondTimesView, item);
                }
                break;
            case 1:
                item.hasFond = 1;
                item.fondNumStr = msg;
                if (outer.holder.item == item) {
                    VideoPlayerHolder.bindFond(outer.holder.fondTimesView, item);
                }
                break;
        }
    }
}
