/*
 * Tap on the comment count: sets the shared jumpClicked flag, opens the item's jump with a comment
 * parameter added, and logs vid_articleId_authorId.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    CommentClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            PlayerBaseHolder.jumpClicked = true;
            String originalParams = null; // 保存原来的参数
            if (holder.item.jump != null) {
                originalParams = holder.item.jump.params;
                // The flag goes onto the jump object just for this call; params is put back after
                // execJump so later taps on the row open the jump unchanged.
                holder.item.jump.addParam("comment", true);
            }
            JumpUtil.execJump(v.getContext(), holder.item.jump, 4);
            if (holder.item.jump != null) {
                holder.item.jump.params = originalParams;
            }
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListComment", "VideoLifeActivity", holder.item.getVid() + "_" + holder.item.getArticleId() + "_" + holder.item.authorId, TrackingParams.getPageParam(), "DemoVideo_List");
        }
    }
}
