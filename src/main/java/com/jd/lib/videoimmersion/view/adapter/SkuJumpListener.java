/*
 * Handles taps on a SKU row in either orientation. It requests CPS data for the SKU when the
 * adapter has an item, runs the SKU's jump if it has one, asks SmallWindowManager to show its
 * small window, and reports a product click. Each step runs on its own, so a SKU without a jump
 * still shows the small window and is reported.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;

final class SkuJumpListener implements View.OnClickListener {

    final SkuAdapter adapter;
    final VideoImmersionEntity.ItemEntity.SkuEntity sku;
    final SkuAdapter.SkuViewHolder holder;

    SkuJumpListener(SkuAdapter adapter, VideoImmersionEntity.ItemEntity.SkuEntity sku, SkuAdapter.SkuViewHolder holder) {
        this.adapter = adapter;
        this.sku = sku;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the adapter has no item, because every argument after the SKU id comes from
        // that item.
        if (adapter.item != null) {
            CpsUnplGenerateInteractor.getData(
                    sku.sku,
                    adapter.item.unionId,
                    adapter.item.pin,
                    String.valueOf(adapter.item.subPosition),
                    adapter.item.id,
                    adapter.item.style,
                    adapter.item.channel
            );
        }
        if (sku.jump != null) {
            JumpUtil.execJump(holder.itemView.getContext(), sku.jump, -1);
        }
        // Runs whether or not a jump was executed.
        SmallWindowManager.getInstance().showSmall();
        // The parameters have the same layout as the cart click, a 1-based row, SKU id and biclk,
        // under a different event id.
        MtaReporter.sendClick(
                holder.itemView.getContext(),
                "DemoVideo_VerticalProduct",
                CustomMtaUtil.zuhe(holder.getAdapterPosition() + 1, sku.sku, MtaParams.getInstance().getBiclk())
        );
    }
}
