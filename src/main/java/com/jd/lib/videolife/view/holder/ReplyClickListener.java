/*
 * Installed in VideoPlayerHolder as the player state view's retry listener: sets jumpClicked,
 * opens the item's jump and logs vid_articleId_authorId under the reply event. Does nothing while
 * the holder has no item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReplyClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    ReplyClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            PlayerBaseHolder.jumpClicked = true;
            JumpUtil.execJump(v.getContext(), holder.item.jump, 4);
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListReply", "VideoLifeActivity", holder.item.getVid() + "_" + holder.item.getArticleId() + "_" + holder.item.authorId, TrackingParams.getPageParam(), "DemoVideo_List");
        }
    }
}
