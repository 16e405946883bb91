/*
 * Adapts the pull-to-refresh base to a vertically scrolling RecyclerView that can only be
 * refreshed by pulling down from its top. The two readiness overrides say whether a pull may begin
 * at each end. The end answer is fixed at false. The start answer depends on whether the first
 * adapter item is laid out and fully shown at the top.
 */
package com.jd.lib.common.widget.recyclerrefresh;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class RecyclerPullToRefreshBase extends PullToRefreshBase<RecyclerView> {

    public RecyclerPullToRefreshBase(final Context context) {
        super(context);
    }

    public RecyclerPullToRefreshBase(final Context context, final Mode mode) {
        super(context, mode);
    }

    @Override public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Returns false in every state, so a pull from the bottom never begins.
     */
    @Override protected boolean isReadyForPullEnd() {
        return false;
    }

    @SuppressWarnings({ "SimplifiableIfStatement", "deprecation" })
    @Override protected boolean isReadyForPullStart() {
        if (mRefreshableView == null) return false;

        // An empty list is always at its top.
        if (mRefreshableView.getChildCount() == 0) return true;

        View firstVisibleChild = mRefreshableView.getChildAt(0);
        if (firstVisibleChild != null) {
            // 如果刷新的内容是RecyclerView，需要做下处理
            if (0 != mRefreshableView.getChildAdapterPosition(firstVisibleChild)) {
                return false;
            }
            // The top inset from item decorations is where item 0 rests when fully scrolled up.
            // With an 8px inset, a child top of 8 means ready and a top of 3 means it is partly
            // scrolled off.
            Rect tmpRect = new Rect();
            mRefreshableView.getLayoutManager().
                    calculateItemDecorationsForChild(firstVisibleChild, tmpRect);
            return firstVisibleChild.getTop() >= tmpRect.top;
        }
        return false;
    }

}
