// Stand-in for the absent in-house SDK: com.weltetia.common.listui.BaseUIRecyleView (list page controller: onCreateView
// builds a title bar over a pull-to-refresh RecyclerView of AListItem rows with a LoadMoreView footer, a progress view, an
// error page and a back-to-top button; pull calls IRefresh.refresh(), reaching the end calls ILoadMore.loadMore()).
package com.weltetia.common.listui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * I is the row type (AListItem here, ListItem in BaseUIRecyleViewEx); rows that are not AListItems
 * take no space.
 */
public class BaseUIRecyleView<I> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;

    private final List<I> list = new ArrayList<>();
    private LayoutInflater inflater;
    private TitleView titleView;
    private PullToRefreshBase<RecyclerView> pullView;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private FrameLayout errorLayout;
    private ProgressBar progressView;
    private TextView backTopView;
    private LoadMoreView loadMoreView;
    private boolean footerShown;
    private IRefresh iRefresh;
    private ILoadMore iLoadMore;
    private boolean hasTop;
    private int backTopYPos = -1;
    private int visibleThreshold = 2;
    private boolean canLoadMore = true;
    private boolean loadingMore;

    private final Runnable loadMoreCheck = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TitleView(context);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        pullView = new PullToRefreshBase<RecyclerView>(context) {
            @Override
            protected View createRefreshableView(Context context, AttributeSet attrs) {
                return new RecyclerView(context, attrs);
            }
        };
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (iRefresh != null) {
                    iRefresh.refresh();
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
        recyclerView = pullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(null);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateBackTop();
                onListScrolled(view, dx, dy);
                // Posted: the footer may be inserted, which must not happen inside a scroll or layout pass.
                view.removeCallbacks(loadMoreCheck);
                view.post(loadMoreCheck);
            }
        });
        content.addView(pullView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        backTopView = new TextView(context);
        backTopView.setText("顶部");
        backTopView.setGravity(Gravity.CENTER);
        backTopView.setTextColor(Color.WHITE);
        backTopView.setBackgroundColor(0x99000000);
        backTopView.setVisibility(View.GONE);
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTop();
            }
        });
        int size = (int) (40 * density);
        FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        topLp.rightMargin = (int) (12 * density);
        topLp.bottomMargin = backTopYPos >= 0 ? backTopYPos : (int) (20 * density);
        content.addView(backTopView, topLp);

        errorLayout = new FrameLayout(context);
        errorLayout.setVisibility(View.GONE);
        content.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        content.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * Hook for subclasses, called on every scroll of the list.
     */
    protected void onListScrolled(RecyclerView view, int dx, int dy) {
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public PullToRefreshBase<RecyclerView> getPullRecyclerView() {
        return pullView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<I> getList() {
        return list;
    }

    /**
     * Replaces the rows (a first page): the footer is taken away and reset to INIT, the progress view
     * is hidden, and a non-empty page also removes the error page.
     */
    public void setList(List<I> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        loadingMore = false;
        footerShown = false;
        if (loadMoreView != null) {
            loadMoreView.setStatus(ReqStatus.INIT);
        }
        hideProgress();
        if (!list.isEmpty()) {
            removeError();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addList(List<I> items) {
        if (items != null) {
            list.addAll(items);
        }
        loadingMore = false;
        hideProgress();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreView(LoadMoreView view) {
        this.loadMoreView = view;
        notifyDataSetChanged();
    }

    /**
     * Shows view (which becomes the load-more footer) after the last row.
     */
    public void addFootView(LoadMoreView view) {
        if (view != null) {
            loadMoreView = view;
            footerShown = true;
            notifyDataSetChanged();
        }
    }

    public void setIRefresh(IRefresh refresh) {
        this.iRefresh = refresh;
    }

    public void setILoadMore(ILoadMore loadMore) {
        this.iLoadMore = loadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * loadMore is called once the last visible row is within threshold rows of the end.
     */
    public void setVisibleThreshold(int threshold) {
        this.visibleThreshold = Math.max(0, threshold);
    }

    /**
     * Enables the back-to-top button, shown once the list is scrolled by more than its height.
     */
    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
        updateBackTop();
    }

    /**
     * Distance in pixels of the back-to-top button from the bottom of the list.
     */
    public void setBackTopYPos(int y) {
        this.backTopYPos = y;
        if (backTopView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backTopView.getLayoutParams();
            lp.bottomMargin = y;
            backTopView.setLayoutParams(lp);
        }
    }

    public void gotoTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public boolean isPullRefresh() {
        return pullView != null && pullView.isRefreshing();
    }

    /**
     * Opens the pull header and calls IRefresh.refresh(), as a pull does.
     */
    public void setRefreshing() {
        if (pullView != null) {
            pullView.setRefreshing();
        }
    }

    public void onRefreshComplete() {
        if (pullView != null) {
            pullView.onRefreshComplete();
        }
        hideProgress();
    }

    /**
     * Shows the progress view over the list, except while the pull header already shows a refresh.
     */
    public void showProgress() {
        if (progressView != null && !isPullRefresh()) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers the list with an ErrorView of the given type (1 no data, otherwise a failed request)
     * whose button calls listener. The first argument is not used.
     */
    public void showError(Object unused, int type, View.OnClickListener listener) {
        if (errorLayout == null) {
            return;
        }
        removeError();
        hideProgress();
        loadingMore = false;
        errorLayout.addView(new ErrorView().setOnBtnListener(listener).getView(errorLayout.getContext(), type),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void removeError() {
        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void updateBackTop() {
        if (backTopView != null && recyclerView != null) {
            boolean show = hasTop && recyclerView.getHeight() > 0
                    && recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight();
            backTopView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks for the next page when the end is near, unless loading is off, a page is already on its
     * way, a refresh runs, or the footer shows "no more" or an error.
     */
    private void checkLoadMore() {
        if (iLoadMore == null || !canLoadMore || loadingMore || list.isEmpty() || isPullRefresh()) {
            return;
        }
        if (loadMoreView != null && loadMoreView.getStatus() != ReqStatus.INIT
                && loadMoreView.getStatus() != ReqStatus.LOADING) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last < 0 || last < list.size() - 1 - visibleThreshold) {
            return;
        }
        loadingMore = true;
        if (loadMoreView != null && !footerShown) {
            footerShown = true;
            notifyDataSetChanged();
        }
        iLoadMore.loadMore();
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * For each view type, the last row that reported it; it creates the holders of that type.
         */
        private final SparseArray<AListItem> creators = new SparseArray<>();

        @Override
        public int getItemCount() {
            return list.size() + (footerShown && loadMoreView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= list.size()) {
                return TYPE_FOOTER;
            }
            Object row = list.get(position);
            if (row instanceof AListItem) {
                int type = ((AListItem) row).getViewType(position);
                creators.put(type, (AListItem) row);
                return type;
            }
            return TYPE_EMPTY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                if (loadMoreView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
                }
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(loadMoreView);
            }
            AListItem creator = creators.get(viewType);
            if (creator != null) {
                return creator.onCreateViewHolder(inflater, parent, viewType);
            }
            return new ViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < list.size()) {
                Object row = list.get(position);
                if (row instanceof AListItem) {
                    ((AListItem) row).onBindViewHolder(holder.itemView.getContext(), holder, position);
                }
            }
        }
    }
}
