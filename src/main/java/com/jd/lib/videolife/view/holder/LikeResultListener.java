package com.jd.lib.videolife.view.holder;

import com.jd.lib.common.store.FavoriteHelper;

final class LikeResultListener implements FavoriteHelper.ResultCallback {

    final LikeClickListener outer;

    LikeResultListener(LikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int code, String msg) {
        // Codes 0 and 3 flip hasFond and code 1 sets it to 1. Both paths take msg as the new
        // count. Any other code leaves the row unchanged.
        switch (code) {
            case 0:
            case 3:
                outer.holder.item.hasFond = Math.abs(outer.holder.item.hasFond - 1);
                outer.holder.item.fondNumStr = msg;
                VideoPlayerHolder.bindFond(outer.holder.fondTimesView, outer.holder.item);
                break;
            case 1:
                outer.holder.item.hasFond = 1;
                outer.holder.item.fondNumStr = msg;
                VideoPlayerHolder.bindFond(outer.holder.fondTimesView, outer.holder.item);
                break;
        }
    }
}
