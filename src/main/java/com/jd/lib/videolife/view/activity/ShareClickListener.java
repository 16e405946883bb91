/*
 * Share click on the video life screen: logs the click with the current tab id, then calls share
 * on the current tab's fragment when it implements ShareCallback.
 */
package com.jd.lib.videolife.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareClickListener implements View.OnClickListener {

    final VideoLifeActivity activity;

    ShareClickListener(VideoLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String tabId = null;
        // tabId stays null when tabItems is missing or currentTabIndex is out of range, and the
        // click is still logged.
        if (activity.tabItems != null && activity.tabItems.size() > activity.currentTabIndex && activity.currentTabIndex >= 0) {
            tabId = activity.tabItems.get(activity.currentTabIndex).id;
        }
        JDMtaUtils.onClickWithPageId(activity, "DemoVideo_ListShare", "VideoLifeActivity", tabId, "DemoVideo_List");
        // fragments is looked up by page index, so a page whose fragment has not been created yet
        // gives null and falls through to the loop below.
        Fragment fragment = activity.fragments.get(activity.currentTabIndex);
        if (fragment != null && fragment instanceof VideoLifeActivity.ShareCallback) {
            ((VideoLifeActivity.ShareCallback) fragment).share();
        } else {
            // Fall back to the first fragment that can share
            for (int i = 0; i < activity.fragments.size(); i++) {
                Fragment candidate = activity.fragments.get(i);
                if (candidate != null && candidate instanceof VideoLifeActivity.ShareCallback) {
                    ((VideoLifeActivity.ShareCallback) candidate).share();
                    break;
                }
            }
        }
    }
}
