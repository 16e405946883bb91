/*
 * Handles a tap on a product card. It passes the product and the video's attribution fields to
 * CpsUnplGenerateInteractor, opens the product's jump target, and then asks the player manager to
 * move the playing video into the small window.
 */
package com.jd.lib.smallvideo.presenter;

import android.view.View;

import com.jd.lib.jdlivelist.model.entity.ExplainSkuEntity;
import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.model.manager.VideoPageParams;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.jump.JumpUtil;

/**
 * 打开商品页，视频转到小窗继续播放
 */
final class SkuJumpListener implements View.OnClickListener {
    final VideoListAdapter.VideoHolder holder;
    final ExplainSkuEntity sku;

    SkuJumpListener(VideoListAdapter.VideoHolder holder, ExplainSkuEntity sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        SmallVideoEntity.ItemEntity item = holder.item;
        CpsUnplGenerateInteractor.getData(sku.sku, item.unionId, item.pin, VideoPageParams.getSubPosition(), item.id, item.style, item.channel);
        JumpUtil.execJump(view.getContext(), sku.jump, -1);
        // Runs after the jump; onLeave does nothing unless the player is currently inside a view
        // hierarchy.
        holder.adapter.playerManager.leaveCallback.onLeave();
    }
}
