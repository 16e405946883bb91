/*
 * A delegate that shows one already built View as a row. Once that row is attached inside a
 * StaggeredGridLayoutManager, it is marked full span so it fills the whole row.
 */
package com.jd.lib.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public final class FullSpanDelegate extends ViewTypeDelegate {

    private final View view;

    public FullSpanDelegate(View view) {
        this.view = view;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Each call wraps the same View instance rather than inflating a new one.
        return new FullSpanHolder(view);
    }

    @Override
    public final void onViewAttached(RecyclerView.ViewHolder holder) {
        final ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    static final class FullSpanHolder extends RecyclerView.ViewHolder {

        public FullSpanHolder(View itemView) {
            super(itemView);
        }
    }
}
