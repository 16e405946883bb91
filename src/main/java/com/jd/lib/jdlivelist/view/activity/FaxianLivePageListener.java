/*
 * Tracks tab changes on the live list: each selection after the first sends a tab click event
 * carrying the tab name, and selecting a type "2" tab stores the current time in shared
 * preferences.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.support.v4.view.ViewPager;

import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

final class FaxianLivePageListener implements ViewPager.OnPageChangeListener {
    private final FaxianLiveListActivity activity;
    FaxianLivePageListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The first selection only flips userScrolled, so the page chosen when tabs load is not
        // reported as a click.
        if (activity.userScrolled) {//用户滚动或sdk自动滚动如需要只保留用户滑动埋点
            JDMtaUtils.onClickWithPageId(activity, "LiveVideo_Tab", "SHVPFinderListViewController", activity.tabs.get(position).name, "Live_List");
        } else {
            activity.userScrolled = true;
        }
        if ("2".equals(activity.tabs.get(position).type)) {//关注tab
            SharedPreferencesUtil.putString("FAXIAN_LIVE_FOLLOWTAB_LASTTIME", "" + System.currentTimeMillis());
        }
    }
}
