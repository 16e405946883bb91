/*
 * Adds a 15dp gap to the right of every item in the product list, including the last one. The
 * other sides stay as RecyclerView passes them.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class SkuItemDecoration extends RecyclerView.ItemDecoration {

    private final VISkuRecyclerView recyclerView;

    SkuItemDecoration(VISkuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = DPIUtil.dip2px(15.0F);
    }
}
