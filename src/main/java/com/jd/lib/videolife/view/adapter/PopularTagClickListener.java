/*
 * Handles a tap on the ranking tag of a popular-panel card. It opens the item's ranking-list jump
 * and records a click event with the video id, item id, author id, card position, appearance and
 * ranking-list id, all taken from the item captured when the card was bound.
 */
package com.jd.lib.videolife.view.adapter;

import android.view.View;

import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;

final class PopularTagClickListener implements View.OnClickListener {
    final VertPopularPanelAdapter adapter;
    final VideoVertListEntity.ItemEntity itemEntity;
    final int position;

    PopularTagClickListener(VertPopularPanelAdapter vertPopularPanelAdapter, VideoVertListEntity.ItemEntity itemEntity, int position) {
        this.adapter = vertPopularPanelAdapter;
        this.itemEntity = itemEntity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null view ends the handler with neither jump nor tracking, since both need its
        // context.
        if (view != null) {
            JumpUtil.execJump(view.getContext(), this.itemEntity.popularListJump, 4);
            VideoMixedListTracker.trackClick(view.getContext(), "DemoVideo_ListRank_VerticalList",
                    CustomMtaUtil.zuhe(new Object[]{this.itemEntity.vid, this.itemEntity.id, this.itemEntity.authorId, this.position, this.itemEntity.appearance, this.itemEntity.popularListId}));
        }
    }

}
