/*
 * Runs when the first-enter exposure fires and decides whether to play the first-enter guide
 * animation. Before starting the animation it writes a flag to the activity's private preferences,
 * so the guide plays at most once until that flag is removed.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.videoimmersion.control.SlidingTipExposure;
import com.weltetia.corelib.utils.Log;

final class FirstEnterTipCallback implements SlidingTipExposure.SlidingTipExposeListener {
    final VideoImmersionActivity activity;

    FirstEnterTipCallback(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExpose() {
        // The flag lives in a preferences file named after the activity's simple class name. A
        // missing key reads as false, which means the guide has not been shown yet.
        boolean show = !activity.getSharedPreferences(VideoImmersionActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("VideoImmersion_SP_new", false);
        if (show && activity.recyclerView != null) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) (activity.recyclerView.getLayoutManager()));
            if (layoutManager != null) {
                // Only fully visible items count here, so a floor that is partly scrolled off the
                // screen is ignored.
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (Log.D) {
                    Log.d("VideoImmersionActivity", "showFirstEnterTip: " +
                            "firstVisiblePosition = " + firstVisiblePosition +
                            ", lastVisiblePosition = " + lastVisiblePosition +
                            ", totalFloorCount = " + activity.floorCount
                    );
                }
                // 仅一个楼层完整可见且不是最后一个楼层时显示
                if (firstVisiblePosition != RecyclerView.NO_POSITION
                        && firstVisiblePosition == lastVisiblePosition
                        && firstVisiblePosition < activity.floorCount - 1) {
                    // Example: with floorCount 5 and only item 2 fully visible, first and last are
                    // both 2 and 2 < 4, so the guide plays. If only item 4 (the last floor) is
                    // visible, it fails the check. With floorCount still at -1, no position can
                    // pass.
                    activity.getSharedPreferences(VideoImmersionActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("VideoImmersion_SP_new", true)
                            .apply();
                    activity.firstEnterAnimator.start();
                }

            }
        }

    }

    @Override
    public final void onCancel() {

    }
}
