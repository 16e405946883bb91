/*
 * Tap on the author name: opens item.authorPageJump and logs the same event as
 * AvatarClickListener, with the parameter vid_articleId_authorId ending in _2 instead of _1. Does
 * nothing while the holder has no item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AuthorClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    AuthorClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            JumpUtil.execJump(v.getContext(), holder.item.authorPageJump, 4);
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListRecommender", "VideoLifeActivity", holder.item.getVid() + "_" + holder.item.getArticleId() + "_" + holder.item.authorId + "_2", TrackingParams.getPageParam(), "DemoVideo_List");
        }
    }
}
