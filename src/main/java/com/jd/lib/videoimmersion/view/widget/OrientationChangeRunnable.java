/*
 * Applies an orientation to a product list as a deferred task. It first rotates the list's items
 * and then updates its layout width, in that order.
 */
package com.jd.lib.videoimmersion.view.widget;

import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;

final class OrientationChangeRunnable implements Runnable {

    private final VISkuRecyclerView recyclerView;
    private final Orientation orientation;

    OrientationChangeRunnable(VISkuRecyclerView recyclerView, Orientation orientation) {
        this.recyclerView = recyclerView;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        this.recyclerView.rotateSkuItems(orientation);
        this.recyclerView.updateLayoutWidth(orientation);
    }
}
