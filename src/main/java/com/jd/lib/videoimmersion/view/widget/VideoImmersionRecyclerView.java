/*
 * Shows a vertical video list, one page per screen, that snaps with PagerSnapHelper and reports
 * page changes and fast upward flings to a PageListener. It also reacts to orientation, overlay
 * and sliding-tip callbacks. Orientation and overlay changes reach only the holder at the first
 * visible position. Both share overlayHidden, so the bottom mask shows only in portrait while the
 * overlay is visible. A sliding tip moves the list with scrollBy, and touchEnabled can block all
 * touches meanwhile. Outside portrait, the layout manager turns vertical scrolling off. Several
 * methods cast the layout manager to LinearLayoutManager or ScrollableLayoutManager, so it must
 * stay the one init sets.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.control.AppearanceManager.AppearanceListener;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener;
import com.jd.lib.videoimmersion.control.SlidingTipAnimator.SlidingTipListener;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionAdapter;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class VideoImmersionRecyclerView extends RecyclerView implements AppearanceListener, OrientationListener, SlidingTipListener {

    /**
     * When false, dispatchTouchEvent swallows every event. A sticky tip start clears it, and only
     * a downward tip end restores it.
     */
    private boolean touchEnabled = true;
    /**
     * This holds the last value from onAppearanceChanged. onScreenOrientationChange reads it to
     * decide the bottom mask.
     */
    private boolean overlayHidden;
    /**
     * This is fed from onTouchEvent after the list's own handling, only to spot flings.
     */
    private GestureDetector gestureDetector;

    /**
     * This is package-private so PageScrollListener can read it. When it is null, both page
     * callbacks are skipped.
     */
    PageListener pageListener;

    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            // A negative Y velocity means an upward swipe. Only a swipe faster than 1000 pixels
            // per second reports the first visible page. Returning false leaves the event
            // unconsumed.
            if(velocityY < -1000) {
                if (pageListener != null) {
                    LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                    pageListener.onPageFlung(manager.findFirstVisibleItemPosition());
                }
            }
            return false;
        }
    }

    public interface PageListener {
        void onPageScrolled(int pageIndex);
        void onPageFlung(int pageIndex);
    }

    public VideoImmersionRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoImmersionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 设置页面监听器
    public final void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    /**
     * This returns immersion holders only. Any other holder type at that position comes back as
     * null.
     */
    @Override
    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position) {
        return findImmersionHolder(position);
    }

    /* OrientationListener */
    @Override
    public final void onScreenOrientationChange(OrientationListener.Orientation orientation) {
        if(Log.D) {
            Log.d("VideoImmersionRecyclerView", "onRotate: orientation = " + orientation);
        }
        // 竖屏时允许纵向滚动，横屏时禁止纵向滚动
        if(orientation == OrientationListener.Orientation.PORT) {
            applyScrollLock(true);
        }
        else {
            applyScrollLock(false);
        }
        // Only the holder at the first visible position is adjusted. If no holder is bound there,
        // only the scroll setting changes.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        VideoImmersionViewHolder holder = this.findImmersionHolder(position);
        if(holder != null) {
            // 调整内部视图的位置关系
            holder.getUserOptions().applyOrientation(orientation);
            holder.getArticleInfo().applyOrientation(orientation);
            VISkuRecyclerView skuRecyclerView = holder.getSkuRecyclerView();
            if(skuRecyclerView != null) {
                skuRecyclerView.setOrientation(orientation);
            }
            View mask = holder.getBottomMask();
            if(mask != null) {
                // The mask shows only in portrait while the overlay is visible, the same rule
                // onAppearanceChanged applies.
                mask.setVisibility(orientation == OrientationListener.Orientation.PORT && !overlayHidden ? VISIBLE : GONE);
            }
        }
    }

    /* AppearanceListener */
    @Override
    public final void onAppearanceChanged(boolean hideOverlay) {
        // This is stored before the holder lookup, so a later orientation change uses it even when
        // no holder is found now.
        overlayHidden = hideOverlay;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        VideoImmersionViewHolder holder = this.findImmersionHolder(position);
        if(holder != null) {
            View verboseLayout = holder.getVerboseLayout();
            if(verboseLayout != null) {
                // INVISIBLE rather than GONE keeps the layout's space, so the rest of the page
                // does not shift.
                verboseLayout.setVisibility(hideOverlay ? INVISIBLE : VISIBLE);
            }
            View mask = holder.getBottomMask();
            if(mask != null) {
                // This needs the context to be an Activity. The mask hides when the overlay is
                // hidden or the screen is not portrait.
                mask.setVisibility(hideOverlay || !OrientationUtil.isPortrait((Activity) getContext()) ? GONE : VISIBLE);
            }
        }
    }

    /* SlidingTipListener */
    @Override
    public final void onStart(boolean sticky) {
        // Touch is blocked only for a sticky tip. Stopping the scroll keeps a running fling
        // from fighting the tip's scrollBy steps.
        if(sticky) {
            touchEnabled = false;
        }
        stopScroll();
    }

    @Override
    public final void onProgress(int progress) {
        // This moves the list by the tip's step in pixels, with positive values moving toward
        // later pages. It has no effect while the layout manager's vertical scrolling is off.
        scrollBy(0, progress);
    }

    @Override
    public final void onEnd(boolean isDownward) {
        // Touch is re-enabled only when the tip ends its fall.
        if(isDownward) {
            touchEnabled = true;
            // A non-downward end leaves touch as it was, so a sticky tip keeps blocking input
            // until a downward end arrives.
            stopScroll();
        }
    }

    @Override
    public final void onCancel() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        // Snaps back so the first visible page's top aligns with the list's top, which undoes any
        // partial tip scroll.
        manager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result;
        if(!touchEnabled) {
            // While a sticky tip runs, every event is consumed without being passed on.
            result = true;
        }
        else {
            result = super.dispatchTouchEvent(event);
            int act = event.getAction();
            switch(act) {
                case MotionEvent.ACTION_DOWN:
                    float y = event.getY();
                    // A down within 2dp of the top edge still reaches the children. Returning
                    // false tells the parent this view does not take the gesture, so the rest of
                    // that gesture is not sent here.
                    if(y <= DPIUtil.dip2px(2.0F)) {
                        result = false;
                    }
                    break;
            }
            // MotionEvent.actionToString needs API 19, which is why the version is checked.
            if (Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.d("VideoImmersionRecyclerView", "dispatchTouchEvent: action = " + MotionEvent.actionToString(act) + ", y = " + event.getY() + ", result = " + result);
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        int act = event.getAction();
        if(Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("VideoImmersionRecyclerView", "onTouchEvent: action = " + MotionEvent.actionToString(act) + ", result = " + result);
        }
        if(gestureDetector != null) {
            // This runs after super so scrolling sees the event first. Its result is ignored and
            // never changes what this method returns.
            gestureDetector.onTouchEvent(event);
        }
        return result;
    }

    // 获取指定position处的VideoImmersionViewHolder实例
    public final VideoImmersionViewHolder findImmersionHolder(int position) {
        // Calling super avoids recursing into the override above, which delegates here.
        RecyclerView.ViewHolder holder = super.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof VideoImmersionViewHolder) {
            return (VideoImmersionViewHolder) holder;
        }
        return null;
    }

    public final VideoImmersionEntity.ItemEntity getItemEntity(int position) {
        Adapter adapter = getAdapter();
        if(adapter != null && adapter instanceof VideoImmersionAdapter) {
            VideoImmersionAdapter videoImmersionAdapter = (VideoImmersionAdapter) adapter;
            ArrayList<VideoImmersionEntity.ItemEntity> items = videoImmersionAdapter.getItems();
            // This returns null when the adapter is missing, is of another type, or has no item at
            // the given position.
            if(items != null && items.size() > position) {
                return items.get(position);
            }
        }
        return null;
    }

    /**
     * 私有方法
     * */
    private void init(Context context) {

        ScrollableLayoutManager layoutManager = new ScrollableLayoutManager(context);
        setLayoutManager(layoutManager);
        addItemDecoration(new TopOffsetDecoration(this));
        // 设置页面模式的SnapHelper，保证一次滚动一屏
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new PageScrollListener(this));
        // 识别快速上滑
        gestureDetector = new GestureDetector(context, new FlingGestureListener());
    }

    // 设置纵向滚动是否可用
    private void applyScrollLock(boolean enabled) {
        LayoutManager layoutManager = getLayoutManager();
        // Before a layout manager is set, this does nothing. Otherwise the manager must be the
        // ScrollableLayoutManager created in init.
        if(layoutManager != null) {
            ((ScrollableLayoutManager)layoutManager).setVerticalScrollEnabled(enabled);
        }
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off. While
     * verticalScrollEnabled is false, user drags, flings and scrollBy calls all stop moving the
     * list vertically.
     */
    private final class ScrollableLayoutManager extends LinearLayoutManager {

        private boolean verticalScrollEnabled = true;

        public ScrollableLayoutManager(Context context) {
            super(context);
        }

        public final void setVerticalScrollEnabled(boolean enabled) {
            this.verticalScrollEnabled = enabled;
        }

        @Override
        public final boolean canScrollVertically() {
            // The result is combined with super so that a horizontal orientation still reports
            // false.
            return verticalScrollEnabled && super.canScrollVertically();
        }
    }
}
