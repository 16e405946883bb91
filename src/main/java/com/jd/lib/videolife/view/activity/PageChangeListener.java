/*
 * Reacts to tab page selection in the activity's pager by syncing the selected index, the
 * atmosphere height and image, and the header alpha for the new tab. Only onPageSelected does
 * work; the two scroll callbacks are empty.
 */
package com.jd.lib.videolife.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jd.lib.videolife.listener.AtmosphereBgListener;
import com.jd.lib.videolife.model.VideoLifeTabItemEntity;
import com.jd.lib.videolife.view.fragment.VideoLifeFragment;
import com.weltetia.jdsdk.utils.DPIUtil;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoLifeActivity activity;

    PageChangeListener(VideoLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // onTabClicked runs while currentTabIndex still holds the old tab; both indexes are
        // updated right after it.
        activity.onTabClicked(position);
        activity.currentTabIndex = position;
        activity.previousTabIndex = position;
        if (activity.atmosphereHeights != null) {
            // Used when atmosphereHeights has no entry for this tab: 81.5dp plus the status bar height.
            int defaultHeight = DPIUtil.dip2px(81.5f) + activity.getStatusHeight();
            // containsKey is checked first because the map's Integer value is unboxed into an int.
            int atmosphereHeight = activity.atmosphereHeights.containsKey(activity.tabItems.get(position).id) ?
                    activity.atmosphereHeights.get(activity.tabItems.get(position).id) : defaultHeight;
            activity.setAtmosphereHeight(atmosphereHeight);
        }
        // Reads tabItems even when atmosphereHeights is null, so tabItems needs an entry for every page.
        activity.loadAtmosphere(activity.tabItems.get(position).atmosphereImage);

        Fragment fragment = activity.fragments.get(position);
        activity.updateAtmosphere();
        if (fragment instanceof  VideoLifeFragment) {
            AtmosphereBgListener listener = ((VideoLifeFragment) fragment).getAtmosphereBgListener();
            if (listener != null) {
                // dy 0 with scrollRange -1 makes AtmosphereListener reapply the image offset and
                // header alpha for the new tab without adding to its stored scroll.
                listener.onScrolled(activity.tabItems.get(activity.currentTabIndex).id, 0, -1);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
