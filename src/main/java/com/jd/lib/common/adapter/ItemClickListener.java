/*
 * A click listener that maps the clicked view's id to an item index through the LoopPagerAdapter
 * and passes that index to the adapter's onItemClick.
 */
package com.jd.lib.common.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final LoopPagerAdapter adapter;

    ItemClickListener(LoopPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.onItemClick(adapter.indexOfViewId(v.getId()));
    }
}
