/*
 * Sets a zero top offset on every page of the video list, so pages sit edge to edge vertically.
 * The other sides are left untouched.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopOffsetDecoration extends RecyclerView.ItemDecoration {

    private final VideoImmersionRecyclerView recyclerView;

    TopOffsetDecoration(VideoImmersionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
    }
}
