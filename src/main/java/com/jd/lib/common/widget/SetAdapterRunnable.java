/*
 * Attaches a LoopPagerAdapter to the gallery's pager in a fixed order. It first sets the adapter's
 * gallery mode so the adapter matches the view when attached. It then updates the indicator with
 * the real page count and starts auto-scroll.
 */
package com.jd.lib.common.widget;

import com.jd.lib.common.adapter.LoopPagerAdapter;

final class SetAdapterRunnable implements Runnable {

    final LoopGalleryCarouselFigureView galleryView;
    final LoopPagerAdapter adapter;

    SetAdapterRunnable(LoopGalleryCarouselFigureView galleryView, LoopPagerAdapter adapter) {
        this.galleryView = galleryView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.setGalleryMode(galleryView.galleryMode);
        this.galleryView.viewPager.setAdapter(this.adapter);
        this.galleryView.updateIndicator(this.galleryView.viewPager.getRealCount());
        this.galleryView.startAutoScroll();
    }
}
