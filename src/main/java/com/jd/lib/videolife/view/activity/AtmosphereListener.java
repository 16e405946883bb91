/*
 * Drives the activity's atmosphere background from a tab's pull, scroll and height callbacks.
 * onHeightChanged records each tab's image height in activity.atmosphereHeights by tab id, onPull
 * scales the image against that height, and onScrolled moves the image up by the summed scroll and
 * fades the status bar, title and tab backgrounds. The scroll sum lives in this listener, while
 * the tab list, current index and views are read from the activity on each call.
 */
package com.jd.lib.videolife.view.activity;

import android.text.TextUtils;

import com.jd.lib.videolife.listener.AtmosphereBgListener;
import com.jd.lib.videolife.model.VideoLifeTabItemEntity;
import com.weltetia.corelib.utils.Log;

final class AtmosphereListener implements AtmosphereBgListener {

    final VideoLifeActivity activity;

    AtmosphereListener(VideoLifeActivity activity) {
        this.activity = activity;
    }

    /**
     * Last non-negative scroll range and dy received; totalDy is the running sum of dy and changes
     * only when onScrolled gets a scrollRange of zero or more.
     */
    private int scrollRange;
    private int dy;
    private int totalDy;

    @Override
    public final void onPull(String tabId, int dy) {
        if (activity.atmosphereHeights != null) {
            Integer height = activity.atmosphereHeights.get(tabId);
            if (height != null) {
                // Stretch on pull. With height 200 and dy 50 the scale is 250/200 = 1.25.
                // Negative dy is clamped to scale 1.
                float scale = Math.max(1.0f, (height + dy) / (float) height);
                activity.atmosphereImage.setScaleX(scale);
                activity.atmosphereImage.setScaleY(scale);
            }
        }
    }

    @Override
    public final void onScrolled(String tabId, int dy, int scrollRange) {
        // A negative scrollRange, as PageChangeListener sends with -1, leaves the stored values
        // alone and only reapplies the translation and alpha for the current tab.
        if (scrollRange >= 0) {
            this.scrollRange = scrollRange;
            this.dy = dy;
            totalDy += this.dy;
        }

        if (activity.atmosphereImage != null
                && TextUtils.equals(tabId, activity.tabItems.get(activity.currentTabIndex).id)) {
            activity.atmosphereImage.setTranslationY(-totalDy);
            float alpha = 1.0f;
            if (activity.tabItems.get(activity.currentTabIndex).clientFuncType == 5) {
                if (this.scrollRange > 0) {
                    // Only tabs with clientFuncType 5 fade: totalDy 150 over scrollRange 300 gives
                    // alpha 0.5, and the result is clamped to 0..1.
                    alpha = Math.min(Math.max(totalDy / (float)this.scrollRange, 0f), 1f);
                } else if (totalDy > 0) {
                    alpha = 1f;
                } else {
                    alpha = 0f;
                }
            }

            if (activity.statusBarBg != null && activity.titleBg != null && activity.tabBg != null) {
                activity.statusBarBg.setAlpha(alpha);
                activity.titleBg.setAlpha(alpha);
                activity.tabBg.setAlpha(alpha);
            }
        }

        if (Log.D) {
            Log.d("VideoLifeActivity", "Atmosphere, onScrolled: dy = " + this.dy + ", totalDy = " + this.totalDy);
        }
    }

    @Override
    public final void onHeightChanged(String tabId, int finalHeight) {
        if (activity.atmosphereHeights != null) {
            // Heights are stored for every tab so a later page switch can restore them, but
            // applied at once only for the current tab.
            activity.atmosphereHeights.put(tabId, finalHeight);
            if (TextUtils.equals(activity.tabItems.get(activity.currentTabIndex).id, tabId)) {
                activity.setAtmosphereHeight(finalHeight);
            }
        }
    }
}
