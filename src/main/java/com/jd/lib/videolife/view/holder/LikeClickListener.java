/*
 * Tap on the like count: asks FavoriteHelper to set the opposite like state and logs the tap. The
 * hosting context must be an IMyActivity, and LikeResultListener applies the answer.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.jd.lib.common.store.FavoriteHelper;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LikeClickListener implements View.OnClickListener {

    final VideoPlayerHolder holder;

    LikeClickListener(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            // |hasFond - 1| turns 1 into 0 and 0 into 1; the logged last field follows the same
            // flip, 0 when already liked.
            FavoriteHelper.requestStoreChange((IMyActivity) v.getContext(), holder.item.subPosition, holder.item.id, Math.abs(holder.item.hasFond - 1), new LikeResultListener(this));
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListLike", "VideoLifeActivity", holder.item.getVid() + "_" + holder.item.getArticleId() + "_" + holder.item.authorId + "_" + (holder.item.hasFond == 1 ? 0 : 1), TrackingParams.getPageParam(), "DemoVideo_List");
        }
    }
}
