package com.jd.lib.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.common.adapter.LoopPagerAdapter;

/**
 * ViewPager of the loop gallery. A LoopPagerAdapter is shown through a wrapper that, with
 * loopEnabled, adds two copies on each side: positions 0 and 1 show the last two items, 2 to
 * realCount + 1 the items, realCount + 2 and realCount + 3 the first two items. When the pager
 * settles on position 1 or realCount + 2, CarouselPageChangeListener jumps to the page showing the
 * same item, so the carousel never reaches an end.
 */
public class CustomizedCarouselFigureViewPager extends ViewPager {

    boolean loopEnabled;
    /**
     * The outer listener. It is told real positions only (see CarouselPageChangeListener).
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    private LoopPagerAdapter loopAdapter;

    public CustomizedCarouselFigureViewPager(Context context) {
        this(context, null);
    }

    public CustomizedCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new CarouselPageChangeListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof LoopPagerAdapter) {
            loopAdapter = (LoopPagerAdapter) adapter;
            super.setAdapter(new LoopAdapterWrapper(this, loopAdapter));
            if (loopEnabled && getRealCount() > 0) {
                // Position 2 is the first item.
                setCurrentItem(2, false);
            } else if (pageChangeListener != null && getRealCount() > 0) {
                // Page 0 is already current, so the pager reports no selection for it.
                pageChangeListener.onPageSelected(0);
            }
        } else {
            loopAdapter = null;
            super.setAdapter(adapter);
        }
    }

    /**
     * Number of items, without the loop copies.
     */
    public int getRealCount() {
        if (loopAdapter != null) {
            return loopAdapter.getCount();
        }
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /**
     * Item index shown at a pager position.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (!loopEnabled || realCount <= 0) {
            return position;
        }
        return ((position - 2) % realCount + realCount) % realCount;
    }

    /**
     * The page showing the same item as an edge copy: position 1 (the last item) goes to
     * realCount + 1, position realCount + 2 (the first item) goes to 2. Other positions stay.
     */
    int getLoopTarget(int position) {
        int realCount = getRealCount();
        if (position == 1) {
            return realCount + 1;
        }
        if (position == realCount + 2) {
            return 2;
        }
        return position;
    }

    /**
     * Shows a LoopPagerAdapter with the loop copies; the adapter maps positions to items itself.
     */
    private static final class LoopAdapterWrapper extends PagerAdapter {
        final CustomizedCarouselFigureViewPager pager;
        final LoopPagerAdapter adapter;

        LoopAdapterWrapper(CustomizedCarouselFigureViewPager pager, LoopPagerAdapter adapter) {
            this.pager = pager;
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            int realCount = adapter.getCount();
            return pager.loopEnabled && realCount > 0 ? realCount + 4 : realCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }
    }
}
