/*
 * Turns a ranking response into a single view call. Usable data goes to onSuccess, any other
 * successful response goes to showResult with a numeric code, and a missing or unsuccessful
 * response goes to onFail.
 */
package com.jd.lib.videolife.presenter;

import com.jd.lib.videolife.model.BaseAppearanceItemEntity;
import com.jd.lib.videolife.model.VideoRankEntity;

/**
 * @Description 排行榜主线程更新界面
 *
 */
final class VideoRankSuccessRunnable implements Runnable {
    final VideoRankHttpListener listener;
    final VideoRankEntity entity;

    VideoRankSuccessRunnable(VideoRankHttpListener listener, VideoRankEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void run() {
        if (entity != null && entity.isSuccess()) {
            // Only subCode "0" with a first item counts as data; any other response goes to
            // showResult.
            if ("0".equals(entity.subCode) && entity.list != null && entity.list.size() > 0 && entity.list.get(0) != null) {
                // The first item is retagged with the banner appearance before the view sees the
                // list.
                entity.list.get(0).appearance = BaseAppearanceItemEntity.APPEARANCE_RANK_BANNER;
                listener.ui.onSuccess(entity);
                // Cleared only on this path, so a response that ends in showResult keeps the next
                // request at effect 1.
                listener.presenter.firstLoad = false;
            } else {
                int result;
                try {
                    result = Integer.parseInt(entity.subCode);
                } catch (Exception e) {
                    // A null or non-numeric subCode falls back to 1. For example, subCode "abc"
                    // shows result 1, while "0" with an empty list shows result 0.
                    result = 1;
                }
                listener.ui.showResult(result);
            }
        } else {
            listener.ui.onFail();
        }
    }
}
