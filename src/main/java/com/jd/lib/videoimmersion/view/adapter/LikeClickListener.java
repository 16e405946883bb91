/*
 * Sends a like or unlike request when the like area is tapped. It asks FavoriteHelper to flip the
 * stored like state of the bound item and hands it a LikeResultCallback. That callback reads the
 * three fields here to animate the button and update the item once the result arrives.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.common.store.FavoriteHelper;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 点赞收藏
 */

final class LikeClickListener implements View.OnClickListener {


    /**
     * These fields are package-private so that LikeResultCallback can reach the holder, adapter
     * and entity through its parent.
     */
    final VideoImmersionViewHolder holder;
    final VideoImmersionAdapter adapter;
    final VideoImmersionEntity.ItemEntity entity;

    LikeClickListener(VideoImmersionAdapter adapter, VideoImmersionEntity.ItemEntity entity, VideoImmersionViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The context must implement IMyActivity for this cast to work. The target value flips the
        // current state: a hasFond of 0 requests 1, and 1 requests 0.
        FavoriteHelper.requestStoreChange((IMyActivity) v.getContext(),
                entity.subPosition,//type
                entity.id,//id
                Math.abs(entity.hasFond - 1),//0 or 1
                new LikeResultCallback(this));
        // The same flipped value is reported with the screen type and the item's style. It is
        // computed before the result arrives, so it shows what was requested.
        MtaReporter.sendClick(v.getContext(), "DemoVideo_VerticalLike", CustomMtaUtil.zuhe(MtaParams.getScreenType(v.getContext()), Math.abs(entity.hasFond - 1), entity.style));
    }
}
