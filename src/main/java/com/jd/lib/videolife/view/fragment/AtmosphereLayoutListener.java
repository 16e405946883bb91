/*
 * Reports the atmosphere background height to the fragment's listener each time the
 * pull-to-refresh list is laid out with a nonzero top. The height is computed with the same
 * formula as the fragment's onSuccess, with the list's new top added on.
 */
package com.jd.lib.videolife.view.fragment;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

class AtmosphereLayoutListener implements View.OnLayoutChangeListener {
    final VideoVertListFragment fragment;

    AtmosphereLayoutListener(VideoVertListFragment videovertlistfragment) {
        fragment = videovertlistfragment;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (Log.D) {
            Log.d("VideoVertListFragment", "onLayoutChange: top = " + top + ", oldTop = " + oldTop);
        }
        // A top of 0 is skipped, so only layouts that place the list below the screen top send a
        // height.
        if (top != 0 && fragment.atmosphereBgListener != null) {
            // Adds the fixed header offset, which is larger when the first item is a banner, and
            // then the activity's status bar height.
            top += fragment.hasBanner ? DPIUtil.getWidthByDesignValue750(570) + DPIUtil.dip2px(81.5f) : DPIUtil.dip2px(81.5f);
            top += ((BaseActivity) fragment.getActivity()).getStatusHeight();
            fragment.atmosphereBgListener.onHeightChanged(fragment.tabId, top);
        }
    }
}
