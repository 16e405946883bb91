/*
 * Adapts ViewPager page events for CustomizedCarouselFigureViewPager. Each callback maps the
 * adapter position to a real position through getRealPosition before forwarding it to the pager's
 * pageChangeListener. When looping is on and there are more than 3 adapter pages, the pager is
 * moved off the edge pages at positions 1 and count-2 to the page from getLoopTarget.
 * onPageScrolled posts that jump through SetCurrentItemRunnable, while onPageScrollStateChanged
 * makes it directly once scrolling goes idle.
 */
package com.jd.lib.common.widget;

import android.support.v4.view.ViewPager;

final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    final CustomizedCarouselFigureViewPager viewPager;
    /**
     * Last real position forwarded as selected. It starts at -1, so the first selection is always
     * forwarded, and a repeat of the same real page is dropped.
     */
    private float lastPage;
    /**
     * Offset from the previous onPageScrolled call. It starts at -1, so the first call can never
     * count as a second zero offset.
     */
    private float lastOffset;

    CarouselPageChangeListener(CustomizedCarouselFigureViewPager viewPager) {
        this.viewPager = viewPager;
        lastOffset = -1.0F;
        lastPage = -1.0F;
    }


    @Override

    public final void onPageSelected(int position) {
        int currentItem = this.viewPager.getRealPosition(position);
        if (currentItem != this.lastPage) {
            this.lastPage = currentItem;
            if (this.viewPager.pageChangeListener != null) {
                this.viewPager.pageChangeListener.onPageSelected(currentItem);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Looping applies only with more than 3 adapter pages. Positions 1 and count-2 are the
        // edge pages that get replaced by getLoopTarget's target.
        if (this.viewPager.loopEnabled && this.viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() > 3) {
            int targetPosition = this.viewPager.getLoopTarget(position);
            // A jump needs offset 0 on both this call and the previous one, so a page that only
            // passes through offset 0 once does not trigger it.
            if (positionOffset == 0.0f && this.lastOffset == 0.0f && (position == 1 || position == this.viewPager.getAdapter().getCount() - 2)) {
                // Posted so that setCurrentItem runs after this scroll callback returns rather
                // than inside it.
                this.viewPager.post(new SetCurrentItemRunnable(this, targetPosition));
            }
        }
        this.lastOffset = positionOffset;
        int realPosition = this.viewPager.getRealPosition(position);
        if (this.viewPager.pageChangeListener != null) {
            // On the last real page the offset is not passed through: past halfway it reports page
            // 0, otherwise the last page, both with offset 0. With 4 real pages, realPosition 3
            // and offset 0.7 give (0, 0, 0), while offset 0.3 gives (3, 0, 0).
            if (this.viewPager.getAdapter() == null || realPosition == this.viewPager.getRealCount() - 1) {
                if (positionOffset > 0.5f) {
                    this.viewPager.pageChangeListener.onPageScrolled(0, 0.0f, 0);
                } else {
                    this.viewPager.pageChangeListener.onPageScrolled(realPosition, 0.0f, 0);
                }
            } else {
                this.viewPager.pageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (viewPager.getAdapter() != null && viewPager.loopEnabled && viewPager.getAdapter().getCount() > 3) {
            int currentPosition = viewPager.getCurrentItem();
            if (state == ViewPager.SCROLL_STATE_IDLE && (currentPosition == 1 || currentPosition == viewPager.getAdapter().getCount() - 2)) {
                // The jump has no animation, so the switch to the loop target is not shown as a
                // scroll.
                viewPager.setCurrentItem(viewPager.getLoopTarget(currentPosition), false);
            }
        }
        if (viewPager.pageChangeListener != null) {
            viewPager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
