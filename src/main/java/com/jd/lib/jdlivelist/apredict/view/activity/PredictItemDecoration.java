/*
 * Adds a top offset of 2 above every item in the list, after whatever offsets the base decoration
 * sets.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PredictItemDecoration extends RecyclerView.ItemDecoration {
    final LivePredictActivity activity;

    PredictItemDecoration(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The value is in raw pixels, not scaled by density, so the gap looks thinner on denser
        // screens.
        outRect.top = 2;
    }
}
