/*
 * Reports a click on a vertical panel item's author row as a recommender vertical-list click. The
 * event value is the video id, item id, author id and position, combined by CustomMtaUtil.zuhe.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;

import com.jd.lib.common.utils.AuthorInfoBinder;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.widget.custom.CustomMtaUtil;

final class VerticalItemClickReporter implements AuthorInfoBinder.OnAuthorClickListener {

    final VideoVertPanelAdapter panel;
    final VideoVertListEntity.ItemEntity entity;
    /**
     * The child position passed in from VideoVertPanelAdapter.bindItem.
     */
    final int position;

    VerticalItemClickReporter(VideoVertPanelAdapter panel, VideoVertListEntity.ItemEntity entity, int position) {
        this.panel = panel;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onAuthorClick(Context context) {
        VideoMixedListTracker.trackClick(context,
                "DemoVideo_ListRecommender_VerticalList",
                CustomMtaUtil.zuhe(new Object[]{
                        entity.vid,
                        entity.id,
                        entity.authorId,
                        position
                }));
    }
}
