/*
 * Connects the list footer's two retry actions to the fragment's page loader. The empty-state
 * retry calls reset and the normal retry calls loadPage; both do nothing while the loader is null.
 */
package com.jd.lib.videolife.view.fragment;

import com.weltetia.common.widget.custom.CustomListFooterView;

class FooterRetryListener implements CustomListFooterView.RetryListener {
    final VideoVertListFragment fragment;

    FooterRetryListener(VideoVertListFragment videovertlistfragment) {
        fragment = videovertlistfragment;
    }

    public void emptyRetry() {
        if (fragment.pageLoader != null) {
            fragment.pageLoader.reset();
        }
    }

    public void retry() {
        if (fragment.pageLoader != null) {
            fragment.pageLoader.loadPage();
        }
    }
}
