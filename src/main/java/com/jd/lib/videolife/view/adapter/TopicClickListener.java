/*
 * Handles a tap on a topic card. It opens the item's jump target and records a click event with
 * the item id and card position, together with the page parameter from TrackingParams.
 */
package com.jd.lib.videolife.view.adapter;

import android.view.View;

import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;

final class TopicClickListener implements View.OnClickListener {
    final TopicTypeAdapter adapter;

    final VideoVertListEntity.ItemEntity itemEntity;
    final TopicTypeAdapter.TopicHolder holder;
    final int position;

    TopicClickListener(TopicTypeAdapter topicTypeAdapter, VideoVertListEntity.ItemEntity itemEntity, TopicTypeAdapter.TopicHolder topicHolder, int position) {
        this.adapter = topicTypeAdapter;
        this.itemEntity = itemEntity;
        this.holder = topicHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The jump uses the tapped view's context while tracking uses the holder's item view
        // context; TopicTypeAdapter attaches this listener to that same item view, so both
        // contexts come from one view.
        JumpUtil.execJump(view.getContext(), this.itemEntity.jump, 4);
        VideoMixedListTracker.trackClick(this.holder.itemView.getContext(), "DemoVideo_ListTopic_VerticalList", CustomMtaUtil.zuhe(new Object[]{this.itemEntity.id, this.position}), TrackingParams.getPageParam());
    }


}
