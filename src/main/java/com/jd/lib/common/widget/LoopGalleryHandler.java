/*
 * Drives auto-scrolling of LoopGalleryCarouselFigureView. Each message carries a position in what
 * and a timestamp in obj. Only a message whose timestamp equals the view's current timestamp
 * advances the pager and calls scheduleNextScroll; older messages are dropped. Nothing happens
 * while the view is stopped or while the pager has fewer than two children or adapter pages.
 */
package com.jd.lib.common.widget;

import android.os.Handler;
import android.os.Message;

import com.weltetia.corelib.utils.Log;

final class LoopGalleryHandler extends Handler {

    final LoopGalleryCarouselFigureView galleryView;

    LoopGalleryHandler(LoopGalleryCarouselFigureView galleryView) {
        this.galleryView = galleryView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (galleryView.stopped) {
            return;
        }
        if (galleryView.viewPager == null || galleryView.viewPager.getChildCount() <= 1) {
            return;
        }
        if (galleryView.viewPager.getAdapter() == null || galleryView.viewPager.getAdapter().getCount() < 2) {
            return;
        }
        long updatedTimeStamp;
        try {
            // A null or non-Long obj throws on the cast, and the message is dropped.
            updatedTimeStamp = (long) msg.obj;
        } catch (Exception e) {
            return;
        }
        if (galleryView.timestamp == updatedTimeStamp) {
            int position = msg.what;
            if (galleryView.galleryMode) {
                // Gallery mode wraps by hand: position realCount+2 goes to 3, position 0 goes to
                // realCount+2 (unless the pager is already at 0), and any other position moves one
                // ahead.
                if (position == 0 && galleryView.viewPager.getCurrentItem() != 0) {
                    galleryView.viewPager.setCurrentItem(galleryView.viewPager.getRealCount() + 2);
                } else if (position == galleryView.viewPager.getRealCount() + 2) {
                    galleryView.viewPager.setCurrentItem(3);
                } else {
                    galleryView.viewPager.setCurrentItem(position + 1);
                }
            } else {
                // Otherwise the position wraps modulo the adapter count; with 5 pages, position 4
                // goes to 0.
                galleryView.viewPager.setCurrentItem((position + 1) % galleryView.viewPager.getAdapter().getCount());
            }
            if (Log.D) {
                Log.d("LoopGalleryCarouselFigureView", "handleMessage: position = " + position);
            }
            galleryView.scheduleNextScroll();
        }
    }
}
