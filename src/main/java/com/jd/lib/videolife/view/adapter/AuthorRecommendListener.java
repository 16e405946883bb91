/*
 * Reports an author click on a popular-panel card in the vertical list as a tracking event. The
 * author-info binder calls onAuthorClick with a context, and the event carries the video id, item
 * id, author id and card position, all captured when the card was bound.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;

import com.jd.lib.common.utils.AuthorInfoBinder;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 达人信息点击埋点
 */
final class AuthorRecommendListener implements AuthorInfoBinder.OnAuthorClickListener {
    final VertPopularPanelAdapter adapter;
    final VideoVertListEntity.ItemEntity itemEntity;
    /**
     * Child position within its group, passed in when the card is bound; it becomes the last
     * tracking parameter.
     */
    final int position;

    AuthorRecommendListener(VertPopularPanelAdapter vertPopularPanelAdapter, VideoVertListEntity.ItemEntity itemEntity, int position) {
        this.adapter = vertPopularPanelAdapter;
        this.itemEntity = itemEntity;
        this.position = position;
    }

    @Override
    public void onAuthorClick(Context context) {
        VideoMixedListTracker.trackClick(context, "DemoVideo_ListRecommender_VerticalList", CustomMtaUtil.zuhe(new Object[]{this.itemEntity.vid, this.itemEntity.id, this.itemEntity.authorId, this.position}));
    }


}
