/*
 * Horizontal SKU list that adapts to screen orientation and guards against programmatic scrolls
 * while a finger is down. Each constructor installs a horizontal SkuLayoutManager, an item
 * decoration and a scroll listener. Orientation changes come from the Activity when attached or
 * through setOrientation, which posts OrientationChangeRunnable. dispatchTouchEvent keeps
 * isTouchedDown current, and this gates both smoothScrollToPosition and
 * scrollToPositionWithOffset. A pending click event is sent when the finger is released.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.jd.lib.videoimmersion.view.adapter.SkuAdapter;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

/**
 * SKU列表
 */
public class VISkuRecyclerView extends RecyclerView {

    /**
     * Null until the first attach or setOrientation, so the first attach always updates the width.
     */
    private OrientationListener.Orientation orientation;
    /**
     * True from ACTION_DOWN until up, cancel or outside. While true, programmatic scrolling is
     * dropped.
     */
    boolean isTouchedDown;
    /**
     * Package-private flag. If it is set when a touch ends, exactly one click event is sent and
     * the flag is cleared.
     */
    boolean trackPending;

    /**
     * 通知适配器和已创建的条目切换横竖屏
     */
    final void rotateSkuItems(OrientationListener.Orientation orientation) {
        // The adapter must be a SkuAdapter. A null or different adapter throws here.
        SkuAdapter adapter = (SkuAdapter) getAdapter();
        // The adapter gets the new orientation first. Then each view already in its cache is
        // switched directly, and null entries or values are skipped.
        adapter.setOrientation(orientation);
        Map<Integer, VISkuItemView> itemViews = adapter.getViewCache();
        // A null or empty cache leaves nothing to switch.
        if (itemViews != null && itemViews.size() > 0) {
            for (Map.Entry<Integer, VISkuItemView> entry : itemViews.entrySet()) {
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                entry.getValue().applyOrientation(orientation);
            }
        }
    }

    public VISkuRecyclerView(Context context) {
        super(context);
        initLayout(context);
    }

    public VISkuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public VISkuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        SkuLayoutManager lm = new SkuLayoutManager(context);
        // Horizontal orientation is why a fixed width is set in landscape instead of a height.
        lm.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(lm);
        addItemDecoration(new SkuItemDecoration(this));
        addOnScrollListener(new SkuScrollListener(this));
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Zero turns off the left fading edge, while the right edge keeps the default strength.
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) getContext();
        OrientationListener.Orientation orientation = OrientationUtil.getOrientation(activity);
        if (this.orientation != orientation) {
            this.orientation = orientation;
            updateLayoutWidth(orientation);
        }
    }

    final void updateLayoutWidth(OrientationListener.Orientation orientation) {
        // The parent must give FrameLayout params, otherwise this cast throws.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (orientation == OrientationListener.Orientation.PORT) {
            lp.width = LayoutParams.MATCH_PARENT;
        } else {
            // Fixed width of 120 dp converted to pixels, which is 360 px at density 3.
            lp.width = DPIUtil.dip2px(120f);
        }
        setLayoutParams(lp);
    }

    public final void setOrientation(OrientationListener.Orientation orientation) {
        this.orientation = orientation;
        // The field is updated at once, but the rotation work is posted so it runs after the
        // current message.
        post(new OrientationChangeRunnable(this, orientation));
    }

    public final void scrollToSkuPosition(int position) {
        ((SkuLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (Log.D) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.d("VISkuRecyclerView", "dispatchTouchEvent: action = " + MotionEvent.actionToString(action));
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // With more than one item, the parent is told not to intercept, so it cannot take
                // the horizontal drag. A single item leaves interception on.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                isTouchedDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Interception is handed back on every kind of release.
                getParent().requestDisallowInterceptTouchEvent(false);
                isTouchedDown = false;
                if (trackPending) {
                    // The click parameter joins the screen type with the shared biclk value.
                    String zuhe = CustomMtaUtil.zuhe(
                            MtaParams.getScreenType(getContext()),
                            MtaParams.getInstance().getBiclk()
                    );
                    MtaReporter.sendClick(getContext(), "DemoVideo_VerticalSlideProduct", zuhe);
                    trackPending = false;
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the flag handling never consumes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (Log.D) {
            Log.d("VISkuRecyclerView", "smoothScrollToPosition: position = " + position + ", isTouchedDown = "  + isTouchedDown);
        }
        // A smooth scroll asked for during a touch is dropped, not queued.
        if (!isTouchedDown) {
            super.smoothScrollToPosition(position);
        }
    }

    /**
     * An inner, non-static class, so it can read isTouchedDown from the outer view.
     */
    private final class SkuLayoutManager extends LinearLayoutManager {

        public SkuLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final void scrollToPositionWithOffset(int position, int offset) {
            if (Log.D) {
                Log.d("VISkuRecyclerView", "scrollToPositionWithOffset: position = " + position + ", isTouchedDown = "  + isTouchedDown);
            }
            if (!isTouchedDown) {
                super.scrollToPositionWithOffset(position, offset);
            }
        }
    }
}
