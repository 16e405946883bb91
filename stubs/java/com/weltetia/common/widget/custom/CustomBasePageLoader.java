// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomBasePageLoader (page loader behind a
// CustomPageLoaderRecyclerView: subclasses load pages and set the footer state; the footer's retry clicks come back here).
package com.weltetia.common.widget.custom;

import android.support.v7.widget.RecyclerView;

public class CustomBasePageLoader {
    /**
     * Footer whose state (1 loading, 2 failed, 3 end, 4 empty, 5 page loaded) tells whether a next
     * page may be requested.
     */
    protected CustomListFooterView footerView;
    /**
     * Number of the next page to request.
     */
    protected int page = 1;
    private RecyclerView recyclerView;

    public CustomBasePageLoader(CustomListFooterView footerView) {
        this.footerView = footerView;
        if (footerView != null) {
            footerView.setRetryListener(new CustomListFooterView.RetryListener() {
                @Override
                public void retry() {
                    showNextPage();
                }

                @Override
                public void emptyRetry() {
                    showPageOne();
                }
            });
        }
    }

    /**
     * Loads the first page again.
     */
    public void showPageOne() {
    }

    /**
     * Loads the next page.
     */
    public void showNextPage() {
    }

    /**
     * Called on pull-to-refresh.
     */
    public void onRefresh() {
        showPageOne();
    }

    /**
     * After a page has been added to a list of count rows: when the rows do not fill the list (so
     * no scroll can reach its end) the next page is requested at once.
     */
    public void checkTooLess(int count) {
        final RecyclerView view = recyclerView;
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!view.canScrollVertically(1) && canLoadNextPage()) {
                    showNextPage();
                }
            }
        });
    }

    /**
     * True unless a page is loading or the footer shows failure, end or empty.
     */
    boolean canLoadNextPage() {
        if (footerView == null) {
            return true;
        }
        short state = footerView.getFooterState();
        return state == 0 || state == 5;
    }

    void attach(RecyclerView view) {
        this.recyclerView = view;
    }
}
