/*
 * Sets the product list's trackPending flag when a horizontal scroll happens while the list
 * records a touch down. Vertical movement and scrolls without a touch down leave the flag alone,
 * and nothing here clears it.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.support.v7.widget.RecyclerView;

import com.weltetia.corelib.utils.Log;

final class SkuScrollListener extends RecyclerView.OnScrollListener {

    private final VISkuRecyclerView recyclerView;

    SkuScrollListener(VISkuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView receiver, int dx, int dy) {
        if(Log.D) {
            Log.d("VISkuRecyclerView", "onScrolled: dx = " + dx + ", dy = " + dy);
        }
        if(recyclerView.isTouchedDown && dx != 0) {
            recyclerView.trackPending = true;
        }
    }
}
