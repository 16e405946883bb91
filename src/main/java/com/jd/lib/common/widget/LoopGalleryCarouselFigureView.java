package com.jd.lib.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.common.adapter.LoopPagerAdapter;

/**
 * Carousel of fixed-size pages with a row of indicator dots under it. It scrolls on its own every
 * few seconds (LoopGalleryHandler) until the user drags it.
 * <p>
 * In gallery (preview) mode the neighbouring pages show at both sides of the pager, the carousel
 * loops without end, and drags that start on the container beside the pager move it too.
 */
public class LoopGalleryCarouselFigureView extends FrameLayout {

    /**
     * Told about pages by real index: onExposure for every page shown, onUserSelected for a page
     * the user dragged to.
     */
    public interface OnPageListener {
        void onExposure(int position);

        void onUserSelected(int index);
    }

    private static final long AUTO_SCROLL_INTERVAL = 3000L;

    CustomizedCarouselFigureViewPager viewPager;
    boolean galleryMode;
    boolean stopped = true;
    /**
     * Token of the current auto-scroll run; ticks carrying an older one are ignored.
     */
    long timestamp;

    private final LoopGalleryHandler handler = new LoopGalleryHandler(this);
    private final LinearLayout indicatorLayout;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorSelectedRes;
    private int indicatorNormalRes;
    private int expandWidth;
    private boolean userDragging;
    private OnPageListener onPageListener;

    public LoopGalleryCarouselFigureView(Context context) {
        this(context, null);
    }

    public LoopGalleryCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomizedCarouselFigureViewPager(context);
        viewPager.pageChangeListener = new GalleryPageListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Dot size, the gap between dots (also their distance from the pager) and the two dot
     * drawables. Takes effect at the next updateIndicator.
     */
    public void setIndicator(int width, int height, int margin, int selectedRes, int normalRes) {
        indicatorWidth = width;
        indicatorHeight = height;
        indicatorMargin = margin;
        indicatorSelectedRes = selectedRes;
        indicatorNormalRes = normalRes;
    }

    /**
     * Like init with the pager at the top of this view.
     */
    public void initGallery(Context context, FrameLayout container, int pagerWidth, int pagerHeight,
                            boolean preview, int expandWidth, int pageMargin, int count) {
        init(context, container, pagerWidth, pagerHeight, 0, preview, expandWidth, pageMargin, count);
    }

    /**
     * Sizes the pager and sets the mode.
     *
     * @param container   the view around this one, where the previews are drawn and dragged
     * @param pagerTop    the pager's distance from the top of this view; the dots sit one dot gap
     *                    below the pager
     * @param preview     gallery mode: neighbours visible and endless loop
     * @param expandWidth how far beside the pager a drag on the container still moves it
     * @param pageMargin  the gap between pages
     * @param count       the number of items, for the dots until the adapter is set
     */
    public void init(Context context, ViewGroup container, int pagerWidth, int pagerHeight, int pagerTop,
                     boolean preview, int expandWidth, int pageMargin, int count) {
        galleryMode = preview;
        viewPager.loopEnabled = preview;
        this.expandWidth = expandWidth;

        LayoutParams pagerParams = new LayoutParams(pagerWidth, pagerHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pagerParams.topMargin = pagerTop;
        viewPager.setLayoutParams(pagerParams);
        viewPager.setPageMargin(pageMargin);

        LayoutParams indicatorParams = (LayoutParams) indicatorLayout.getLayoutParams();
        indicatorParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        indicatorParams.topMargin = pagerTop + pagerHeight + indicatorMargin;
        indicatorLayout.setLayoutParams(indicatorParams);

        if (preview) {
            // Pages on both sides stay built and are drawn outside the pager's bounds.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setClipChildren(false);
            setClipChildren(false);
            if (container != null) {
                container.setClipChildren(false);
                container.setOnTouchListener(new ContainerTouchListener(this));
            }
        } else {
            viewPager.setOffscreenPageLimit(1);
            if (container != null) {
                container.setOnTouchListener(null);
            }
        }
        updateIndicator(count);
    }

    /**
     * Attaches the adapter once this view runs its queued work, then starts auto scroll.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        post(new SetAdapterRunnable(this, adapter));
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
    }

    public void setOnPageListener(OnPageListener listener) {
        onPageListener = listener;
    }

    /**
     * Starts a new auto-scroll run; ticks of an earlier run are dropped.
     */
    public void startAutoScroll() {
        handler.removeCallbacksAndMessages(null);
        stopped = false;
        timestamp = System.nanoTime();
        scheduleNextScroll();
    }

    /**
     * One dot per item (none for a single item), the current one selected.
     */
    public void updateIndicator(int realCount) {
        indicatorLayout.removeAllViews();
        if (realCount < 2) {
            return;
        }
        for (int i = 0; i < realCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            if (i > 0) {
                dotParams.leftMargin = indicatorMargin;
            }
            indicatorLayout.addView(dot, dotParams);
        }
        selectIndicator(viewPager.getRealPosition(viewPager.getCurrentItem()));
    }

    final void selectIndicator(int index) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == index ? indicatorSelectedRes : indicatorNormalRes);
        }
    }

    void scheduleNextScroll() {
        if (!stopped) {
            handler.sendMessageDelayed(handler.obtainMessage(viewPager.getCurrentItem(), Long.valueOf(timestamp)),
                    AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager.getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the dots in step, reports pages and pauses auto scroll while the user drags.
     */
    private static final class GalleryPageListener implements ViewPager.OnPageChangeListener {
        final LoopGalleryCarouselFigureView view;

        GalleryPageListener(LoopGalleryCarouselFigureView view) {
            this.view = view;
        }

        @Override
        public void onPageSelected(int position) {
            view.selectIndicator(position);
            if (view.onPageListener != null) {
                view.onPageListener.onExposure(position);
                if (view.userDragging) {
                    view.onPageListener.onUserSelected(position);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                view.userDragging = true;
                view.stopped = true;
                view.handler.removeCallbacksAndMessages(null);
            } else if (state == ViewPager.SCROLL_STATE_IDLE && view.userDragging) {
                view.userDragging = false;
                view.startAutoScroll();
            }
        }
    }

    /**
     * Passes touches that start on the container within expandWidth of the pager's sides on to
     * the pager, in the pager's coordinates.
     */
    private static final class ContainerTouchListener implements View.OnTouchListener {
        final LoopGalleryCarouselFigureView view;

        ContainerTouchListener(LoopGalleryCarouselFigureView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View container, MotionEvent event) {
            ViewPager pager = view.viewPager;
            if (!view.galleryMode || pager.getAdapter() == null) {
                return false;
            }
            // The pager's offset inside the container.
            float left = 0;
            float top = 0;
            View child = pager;
            while (child != container) {
                ViewParent parent = child.getParent();
                if (!(parent instanceof View)) {
                    return false;
                }
                View parentView = (View) parent;
                left += child.getLeft() - parentView.getScrollX();
                top += child.getTop() - parentView.getScrollY();
                child = parentView;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && (event.getX() < left - view.expandWidth
                    || event.getX() > left + pager.getWidth() + view.expandWidth)) {
                return false;
            }
            MotionEvent pagerEvent = MotionEvent.obtain(event);
            pagerEvent.offsetLocation(-left, -top);
            pager.dispatchTouchEvent(pagerEvent);
            pagerEvent.recycle();
            return true;
        }
    }
}
