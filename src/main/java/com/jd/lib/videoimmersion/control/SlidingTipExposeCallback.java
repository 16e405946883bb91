/*
 * Reacts to SlidingTipExposure for one page: onExpose starts the page listener's tip animator and
 * reports an exposure, and onCancel stops a running animator. The exposure goes ahead only when
 * the tip is bound, the activity is in portrait and the list rests on a single page.
 */
package com.jd.lib.videoimmersion.control;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionRecyclerView;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 上滑动画曝光回调
 */

final class SlidingTipExposeCallback implements SlidingTipExposure.SlidingTipExposeListener {
    /**
     * tipAnimator and tipView are read from the page listener at call time, so rebinding them
     * affects later callbacks.
     */
    final PageScrollListener pageListener;
    final VideoImmersionRecyclerView recyclerView;
    final VideoImmersionEntity.ItemEntity entity;
    final int position;

    SlidingTipExposeCallback(PageScrollListener listener, VideoImmersionRecyclerView view, VideoImmersionEntity.ItemEntity itemEntity, int pos) {
        pageListener = listener;
        recyclerView = view;
        entity = itemEntity;
        position = pos;
    }

    @Override
    public final void onExpose() {
        if (Log.D) {
            Log.d("VIPageScrollListener", "cb expose");
        }
        if (pageListener.tipAnimator != null && pageListener.tipView != null &&
                OrientationUtil.isPortrait((Activity) pageListener.tipView.getContext()) && recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                int firstVisible = manager.findFirstCompletelyVisibleItemPosition();
                int lastVisible = manager.findLastCompletelyVisibleItemPosition();
                if (Log.D) {
                    Log.d("VIPageScrollListener", "expose: firstVisiblePosition = " + firstVisible + ", lastVisiblePosition = " + lastVisible);
                }
                // The first and last completely visible positions are equal only when exactly one
                // page fills the view, so no hint starts mid-scroll.
                if (firstVisible != RecyclerView.NO_POSITION && firstVisible == lastVisible) {
                    if (Log.D) {
                        Log.d("VIPageScrollListener", "real expose");
                    }
                    pageListener.tipAnimator.start();
                    // Reports the video id, item id, author id and the 0-based page position.
                    MtaReporter.sendExposure(pageListener.tipView.getContext(), "Live_VerticalVideo_SlideExpo",
                            CustomMtaUtil.zuhe(new Object[]{entity.playInfo.vid, entity.id, entity.authorId, position}), "");
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        if (Log.D) {
            Log.d("VIPageScrollListener", "cb cancel");
        }
        // Cancels only while a run is in progress, including its pause, so a stopped animator is
        // not reset again.
        if (pageListener.tipAnimator != null && pageListener.tipAnimator.isPlaying()) {
            if (Log.D) {
                Log.d("VIPageScrollListener", "real cancel");
            }
            pageListener.tipAnimator.cancel();
        }
    }
}
