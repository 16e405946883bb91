/*
 * Runnable posted by SkuPositionCallback that scrolls the captured sku view to the captured index
 * when the view's queue runs it.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.videoimmersion.view.widget.VISkuRecyclerView;

/**
 * 商品滚动任务
 */

final class SkuScrollTask implements Runnable {
    final SkuPositionCallback parent;
    final VISkuRecyclerView skuView;
    final int index;

    SkuScrollTask(SkuPositionCallback parent, VISkuRecyclerView skuView, int index) {
        this.parent = parent;
        this.skuView = skuView;
        this.index = index;
    }

    @Override
    public final void run() {
        // index is a position in the sku list.
        skuView.scrollToSkuPosition(index);
    }
}
