/*
 * Play position listener that calls the expose callback when playback nears a set second and the
 * cancel callback while the progress bar is being dragged.
 */
package com.jd.lib.videoimmersion.control;

import com.weltetia.corelib.utils.Log;

/**
 * 上滑动画曝光器
 */

public final class SlidingTipExposure implements PlayerManager.PlayPositionListener {
    private SlidingTipExposeListener callback;
    private long exposePosition;
    /**
     * -1000 lets the first update, even at position 0, pass the 500 ms gap check.
     */
    private long lastPosition = -1000L;

    /**
     * SlidingTipExposure 上滑动画曝光器
     * @param time 曝光时刻，单位s
     * @param cb 曝光回调
     */
    public SlidingTipExposure(int time, SlidingTipExposeListener cb) {
        exposePosition = time * 1000L;
        callback = cb;
    }

    @Override
    public final void onPositionChanged(long position, boolean isBarInChanging) {
        if (callback != null) {
            if (Log.D) {
                Log.d("VISlidingTipExposure", "onPositioned: position = " + position + ", exposePosition = " + exposePosition + ", isBarInChanging = " + isBarInChanging);
            }
            // Only positions more than 500 ms from the last checked one are tested; with a 3 s
            // mark, expose fires for a position from 2501 to 3499 unless the bar is moving.
            if (Math.abs(position - lastPosition) > 500) {//防止短时间内重复触发
                lastPosition = position;
                if (!isBarInChanging && Math.abs(position - exposePosition) < 500) {
                    callback.onExpose();
                }
            }
            // Runs on every update while dragging, independent of the gap check.
            if (isBarInChanging) {//拖动进度条时取消曝光提示
                callback.onCancel();
            }
        }
    }

    public interface SlidingTipExposeListener {
        void onExpose();

        void onCancel();
    }
}
