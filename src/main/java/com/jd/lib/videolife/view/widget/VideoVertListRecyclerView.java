/*
 * Sets up a vertical two-column staggered grid list with spacing between its items. Its layout
 * manager logs index-out-of-range errors thrown during layout instead of passing them on. Its item
 * decoration spaces items using two pixel sizes computed in the constructor. The decoration reads
 * these sizes only when offsets are requested, so setting them after the decoration is attached
 * still works.
 */
package com.jd.lib.videolife.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

@SuppressLint("ViewConstructor")
public class VideoVertListRecyclerView extends RecyclerView {

    private int itemSpacing;   // item 间隔
    private int topSpacing;     // item上边距

    public VideoVertListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        StaggeredGridLayoutManager manager = new SafeStaggeredLayoutManager();
        // With no gap handling, items are not shifted between columns to close gaps after
        // scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setLayoutManager(manager);
        addItemDecoration(new GridSpacingItemDecoration());
        itemSpacing = DPIUtil.getWidthByDesignValue750(context, 30);
        topSpacing = DPIUtil.getWidthByDesignValue750(context, 44);
    }

    private final class SafeStaggeredLayoutManager extends StaggeredGridLayoutManager {
        public SafeStaggeredLayoutManager() {
            super(2, StaggeredGridLayoutManager.VERTICAL);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is caught and printed, so a failing layout pass does not crash the
            // view.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // These casts hold only while the constructor's staggered layout manager is in use.
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = layoutParams.getSpanIndex();
            if (Log.D) {
                Log.d("MyItemDecoration", "getItemOffsets: column = " + column);
            }

            if (layoutParams.isFullSpan()) { // 占满整行的 item 不留间距
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
            } else {
                // With spanCount 2 and itemSpacing 30, column 0 gets left 30 and right 15, and
                // column 1 gets left 15 and right 30. So outer edges get 30, and the gap between
                // columns is 15 + 15 = 30.
                outRect.left = itemSpacing - column * itemSpacing / spanCount;
                outRect.right = (column + 1) * itemSpacing / spanCount;
                outRect.top = topSpacing;
            }
        }
    }

}
