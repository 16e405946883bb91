/*
 * Whole-row tap in VideoPlayerHolder: sets jumpClicked, opens the item's jump, then logs a trailer
 * click with a rank built from the holder's subPosition and the page parameter, echoing both in a
 * debug log. Does nothing while the holder has no item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TrailerClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    TrailerClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.item != null) {
            PlayerBaseHolder.jumpClicked = true;
            JumpUtil.execJump(v.getContext(), holder.item.jump, 4);
            // The event parameter is vid_articleId_authorId_rank_isTop_srv. rank is subPosition + 1,
            // so subPosition 4 logs 5. srv is empty when jump is null.
            String eventParam = holder.item.getVid() + "_" + holder.item.getArticleId() +
                    "_" + holder.item.authorId +
                    "_" + (holder.subPosition + 1) +
                    "_" + holder.item.isTop + "_" +
                    (holder.item.jump == null ? "" : holder.item.jump.getSrv());
            // getPageParam is read once so the logged event and the debug line show the same
            // value.
            String pageParam = TrackingParams.getPageParam();
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListTrailer", "VideoLifeActivity", eventParam, pageParam, "DemoVideo_List");
            if (Log.D) {
                Log.d("DemoVideo_ListTrailer", "clickMtaWithPageParam: event_param = " + eventParam + ", page_param = " + pageParam);
            }
        }
    }
}
