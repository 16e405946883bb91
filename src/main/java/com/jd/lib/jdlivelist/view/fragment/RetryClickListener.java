/*
 * Retry handler for the load-more footer; it requests the next page again rather than reloading
 * the whole list.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final FaxianLiveFragment fragment;

    RetryClickListener(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadMore();
    }
}
