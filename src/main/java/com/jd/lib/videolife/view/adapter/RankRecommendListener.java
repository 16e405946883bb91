/*
 * Reports a click on author info in a ranking detail list to the ranking tracker. The author-info
 * binder calls onAuthorClick with a context, and the event carries the video id, item id, author
 * id, the extra parameter from TrackingParams and the card position.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;

import com.jd.lib.common.utils.AuthorInfoBinder;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.jd.lib.videolife.tracking.RankDetailTracker;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 达人信息点击埋点
 */
final class RankRecommendListener implements AuthorInfoBinder.OnAuthorClickListener {
    final RankVideoDelegate adapter;
    final VideoRankEntity.TabEntity.ItemEntity itemEntity;
    final int position;

    RankRecommendListener(RankVideoDelegate adapter, VideoRankEntity.TabEntity.ItemEntity itemEntity, int position) {
        this.adapter = adapter;
        this.itemEntity = itemEntity;
        this.position = position;
    }

    @Override
    public void onAuthorClick(Context context) {
        // The extra parameter is read at click time, not when the listener is built.
        RankDetailTracker.trackClick(context, "DemoVideo_RankDetailRecommender", CustomMtaUtil.zuhe(new Object[]{this.itemEntity.vid, this.itemEntity.id, this.itemEntity.authorId, TrackingParams.getExtraParam(), this.position}));
    }


}
