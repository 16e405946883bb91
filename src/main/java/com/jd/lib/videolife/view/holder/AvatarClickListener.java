/*
 * Tap on the author avatar: opens item.authorPageJump and logs the event shared with
 * AuthorClickListener, its parameter vid_articleId_authorId ending in _1 instead of _2. Does
 * nothing while the holder has no item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AvatarClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    AvatarClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            JumpUtil.execJump(v.getContext(), holder.item.authorPageJump, 4);
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListRecommender", "VideoLifeActivity", holder.item.getVid() + "_" + holder.item.getArticleId() + "_" + holder.item.authorId + "_1", TrackingParams.getPageParam(), "DemoVideo_List");
        }
    }
}
