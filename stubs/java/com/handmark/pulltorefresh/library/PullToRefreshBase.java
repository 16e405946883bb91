// Stand-in for the absent in-house PullToRefresh fork: com.handmark.pulltorefresh.library.PullToRefreshBase
// (a vertical LinearLayout holding a header and the refreshable view; a downward pull at the top, setRefreshing()
// or onRefreshComplete() drive the header and the OnRefreshListener).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.weltetia.common.widget.LoadingHead;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes exist here; handmark's PullToRefreshBase.Mode also has PULL_FROM_END, BOTH
     * and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    /**
     * Only VERTICAL exists here; handmark's Orientation also has HORIZONTAL.
     */
    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Created on first use (not in the constructor), so subclasses may use their own fields in
     * createRefreshableView.
     */
    protected T mRefreshableView;

    private final Mode mode;
    private final int touchSlop;
    private BaseLoadingLayout header;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected BaseLoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new LoadingHead(context);
    }

    /**
     * Fixed to VERTICAL here, where handmark's PullToRefreshBase declares this method abstract for
     * each subclass.
     */
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected boolean isReadyForPullStart() {
        return mRefreshableView != null && !mRefreshableView.canScrollVertically(-1);
    }

    /**
     * Always false here, so a pull from the end never starts. In handmark's PullToRefreshBase this
     * method is abstract.
     */
    protected boolean isReadyForPullEnd() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private void ensureViews() {
        if (mRefreshableView == null) {
            mRefreshableView = (T) createRefreshableView(getContext(), null);
            header = createLoadingLayout(getContext(), mode, null);
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public T getRefreshableView() {
        ensureViews();
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        ensureViews();
        this.onRefreshListener = listener;
    }

    /**
     * Replaces the pull header.
     */
    public void setHeaderLayout(BaseLoadingLayout layout) {
        ensureViews();
        if (layout == null || layout == header) {
            return;
        }
        removeView(header);
        header = layout;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        updateUIForMode();
    }

    /**
     * Shows the header to match the current state: open while refreshing, closed otherwise.
     */
    public void updateUIForMode() {
        ensureViews();
        if (refreshing) {
            setHeaderHeight(header.getContentSize());
            header.refreshing();
        } else {
            setHeaderHeight(0);
            header.reset();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens the header and calls the OnRefreshListener, as a completed pull does.
     */
    public void setRefreshing() {
        ensureViews();
        if (refreshing) {
            return;
        }
        refreshing = true;
        updateUIForMode();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        ensureViews();
        refreshing = false;
        updateUIForMode();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing && isReadyForPullStart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureViews();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - initialY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - initialY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    int distance = (int) Math.max(0, event.getY() - initialY);
                    int height = distance / 2;
                    setHeaderHeight(height);
                    header.onScroll(height, distance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int height = (int) Math.max(0, event.getY() - initialY) / 2;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && height >= header.getContentSize()) {
                        setRefreshing();
                    } else {
                        updateUIForMode();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
