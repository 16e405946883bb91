// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView (a vertical RecyclerView,
// optionally inside a pull-to-refresh layout, that drives a CustomBasePageLoader: pull calls onRefresh(), scrolling near the
// end calls showNextPage()).
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.BaseActivity;

public class CustomPageLoaderRecyclerView extends FrameLayout {
    private final CustomBasePageLoader loader;
    private final RecyclerView recyclerView;
    private final PullToRefreshBase<RecyclerView> pullView;
    private final int visibleThreshold;

    private final Runnable nextPageCheck = new Runnable() {
        @Override
        public void run() {
            checkNextPage();
        }
    };

    /**
     * @param visibleThreshold the next page is requested once the last visible row is within this
     *                         many rows of the end
     * @param canRefresh       whether the list can be pulled to refresh
     * @param unused           not used by this stand-in
     */
    public CustomPageLoaderRecyclerView(BaseActivity activity, CustomBasePageLoader loader, int visibleThreshold,
                                        boolean canRefresh, Object unused) {
        super(activity);
        this.loader = loader;
        this.visibleThreshold = Math.max(0, visibleThreshold);
        pullView = new PullToRefreshBase<RecyclerView>(activity,
                canRefresh ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED) {
            @Override
            protected View createRefreshableView(Context context, AttributeSet attrs) {
                return new RecyclerView(context, attrs);
            }
        };
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (CustomPageLoaderRecyclerView.this.loader != null) {
                    CustomPageLoaderRecyclerView.this.loader.onRefresh();
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
        recyclerView = pullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                view.removeCallbacks(nextPageCheck);
                view.post(nextPageCheck);
            }
        });
        addView(pullView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loader != null) {
            loader.attach(recyclerView);
        }
    }

    public View getRefreshableView() {
        return recyclerView;
    }

    public boolean isRefreshing() {
        return pullView.isRefreshing();
    }

    public void onRefreshComplete() {
        pullView.onRefreshComplete();
    }

    private void checkNextPage() {
        if (loader == null || pullView.isRefreshing() || !loader.canLoadNextPage()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (adapter == null || adapter.getItemCount() == 0 || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last >= 0 && last >= adapter.getItemCount() - 1 - visibleThreshold) {
            loader.showNextPage();
        }
    }
}
