/*
 * Handles taps on a SKU's cart button. It asks AddToCartHelper to add the SKU with the video
 * item's id, unionId, pin, sub position, style and channel, then reports a click. The click
 * parameters are the row, the SKU id and the stored biclk.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.jdlivelist.actions.AddToCartHelper;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomMtaUtil;

final class SkuAddCartListener implements View.OnClickListener {

    final SkuAdapter adapter;
    final VideoImmersionEntity.ItemEntity.SkuEntity sku;
    final SkuAdapter.SkuViewHolder holder;

    SkuAddCartListener(SkuAdapter adapter, VideoImmersionEntity.ItemEntity.SkuEntity sku, SkuAdapter.SkuViewHolder holder) {
        this.adapter = adapter;
        this.sku = sku;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The view's context is cast to BaseActivity, so the list must be shown inside one.
        // adapter.item is read at tap time, not at bind time.
        AddToCartHelper.addToCart(
                (BaseActivity) view.getContext(),
                adapter.item.id,
                sku.sku,
                adapter.item.unionId,
                adapter.item.pin,
                String.valueOf(adapter.item.subPosition),
                adapter.item.style,
                adapter.item.channel
        );
        // The position is read at tap time, and adding 1 makes it 1-based, so the first row
        // reports 1. A holder no longer in the adapter yields -1 and reports 0.
        MtaReporter.sendClick(
                holder.itemView.getContext(),
                "DemoVideo_VerticalAddCart",
                CustomMtaUtil.zuhe(holder.getAdapterPosition() + 1, sku.sku, MtaParams.getInstance().getBiclk())
        );
    }
}
