/*
 * Receives the exposed sku index from SkuExposureTracker and posts a SkuScrollTask to the holder's
 * sku list view, so the scroll runs from that view's message queue rather than inside the position
 * callback.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;
import com.jd.lib.videoimmersion.view.widget.VISkuRecyclerView;

/**
 * 商品曝光回调，将商品列表滚动到指定位置
 */
final class SkuPositionCallback implements SkuExposureTracker.SkuExposeListener {
    final PageScrollListener pageListener;
    final VideoImmersionViewHolder holder;

    SkuPositionCallback(PageScrollListener listener, VideoImmersionViewHolder holder) {
        pageListener = listener;
        this.holder = holder;
    }

    @Override
    public final void onSkuExposed(int idx) {
        VISkuRecyclerView skuView = holder.getSkuRecyclerView();
        if (skuView != null) {
            skuView.post(new SkuScrollTask(this, skuView, idx));
        }
    }
}
