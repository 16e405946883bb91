/*
 * Moves the carousel pager to a fixed page without animation. CarouselPageChangeListener posts it
 * to finish a loop jump after its scroll callback.
 */
package com.jd.lib.common.widget;

final class SetCurrentItemRunnable implements Runnable {

    final CarouselPageChangeListener carouselListener;
    final int page;

    SetCurrentItemRunnable(CarouselPageChangeListener carouselListener, int page) {
        this.carouselListener = carouselListener;
        this.page = page;
    }

    @Override
    public final void run() {
        this.carouselListener.viewPager.setCurrentItem(this.page, false);
    }
}
