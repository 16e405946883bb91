/*
 * Click handler for the full-page error view: it removes the error and then reloads the first page
 * through the fragment's refresh.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.view.View;

final class ErrorRetryListener implements View.OnClickListener {
    private final FaxianLiveFragment fragment;

    ErrorRetryListener(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.mBaseUIRecyleView != null) {
            fragment.mBaseUIRecyleView.removeError();
        }
        fragment.refresh();
    }
}
