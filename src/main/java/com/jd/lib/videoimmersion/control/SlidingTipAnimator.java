/*
 * Drives the swipe-up hint as a ValueAnimator whose integer value rises to offset over the up
 * duration, pauses for delay, then falls back over the down duration. SlidingTipAnimatorListener
 * marks the run as playing and, after the rise, posts a SlidingTipReverseTask on the static
 * handler. SlidingTipUpdateListener forwards per-frame deltas to each SlidingTipListener. cancel
 * resets all of this, and start cancels a run still in progress first; instances come only from
 * Builder.
 */
package com.jd.lib.videoimmersion.control;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上滑提示控制器，动画驱动
 *
 */
public final class SlidingTipAnimator extends ValueAnimator {
    /**
     * The same list object the Builder filled, so listeners added to the Builder after build also
     * receive callbacks.
     */
    List<SlidingTipListener> listeners;
    boolean isPlaying;
    /**
     * Last value sent to listeners, used to turn absolute animated values into deltas; cancel puts
     * it back to 0.
     */
    int currentValue;
    boolean isDownward;//标识UI是否下降样式
    long delay;//停顿时长
    boolean sticky;//粘性
    long downDuration;//下降时长
    private int offset;//偏移量
    private long upDuration;//上升时长
    /**
     * Static, so every instance posts its reverse task here, and cancel on any instance removes
     * the pending reverses of all.
     */
    static Handler handler = new Handler();

    /**
     * 进度提示绘制通知接口
     */
    public interface SlidingTipListener {
        /**
         * 进度提示绘制回调方法
         * @param value progress
         */
        void onProgress(int value);

        /**
         * 开始回调方法
         * @param sticky 是否开启粘性
         */
        void onStart(boolean sticky);

        /**
         * 进度提示结束回调
         * @param isDownward 是下降过程，反之，是上升过程
         */
        void onEnd(boolean isDownward);

        /**
         * 取消时进度提示重置时回调
         */
        void onCancel();
    }

    /**
     * 是否处于动画中(包括延迟执行阶段)
     * @return boolean
     */
    public final boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 启动进度提示
     */
    @Override
    public final void start() {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "start, isPlaying = " + isPlaying + ", stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        if (isPlaying) {
            cancel();//避免出现连续暴力点击，导致UI残影情形
        }
        super.start();
        isDownward = false;
    }

    /**
     * 重置上滑提示UI，值置零、动画状态置否、通知监听、移除计划任务
     */
    @Override
    public final void cancel() {
        if (Log.D) {
            Log.d("SlidingTipAnimator", "cancel, stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        handler.removeCallbacksAndMessages(null);//移除进度提示任务
        currentValue = 0;
        // isPlaying is cleared before super.cancel, whose end callback then finds it false and
        // neither reports onEnd nor posts a reverse.
        isPlaying = false;
        isDownward = false;
        setDuration(upDuration);//发生取消时，可能正处于下降阶段，需要重置动画总时长
        for (SlidingTipListener listener : listeners) {//通知UI重置
            if (listener != null) {
                listener.onCancel();
            }
        }
        super.cancel();
    }

    /**
     * Copies the Builder's settings and attaches both package listeners; the duration starts as
     * the up duration.
     */
    private SlidingTipAnimator(Builder builder) {
        listeners = builder.listeners;
        upDuration = builder.duration;
        delay = builder.delay;
        downDuration = builder.reverseDuration;
        offset = builder.offset;
        sticky = builder.sticky;
        setDuration(upDuration);
        // With a single value the animator runs from 0 up to offset, matching currentValue
        // starting at 0.
        setIntValues(offset);
        addUpdateListener(new SlidingTipUpdateListener(this));
        addListener(new SlidingTipAnimatorListener(this));
    }

    /**
     * UI进度提示建造器
     */
    public static final class Builder {
        private List<SlidingTipListener> listeners;
        private long duration;
        private long reverseDuration;
        private int offset;
        private long delay;
        private boolean sticky;

        /**
         * 设置上升时长(2000ms)
         * @return Builder
         */
        public final Builder setLongDuration() {
            duration = 2000L;
            return this;
        }

        /**
         * 设置上升结束后、下降开始前的停顿时长(1500ms)
         * @return Builder
         */
        public final Builder setDelay() {
            delay = 1500L;
            return this;
        }

        /**
         * 设置滑动块变化总数值
         * @param offset 变化总数值
         * @return Builder
         */
        public final Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        /**
         * 添加动画进程监听
         * @param listener 动画进程监听
         */
        public final Builder addListener(SlidingTipListener listener) {
            listeners.add(listener);
            return this;
        }

        /**
         * 开启粘性功能
         * @return Builder
         */
        public final Builder setSticky() {
            sticky = true;
            return this;
        }

        /**
         * 获取滑动进度提示框实例
         * @return SlidingTipAnimator
         */
        public final SlidingTipAnimator build() {
            return new SlidingTipAnimator(this);
        }

        public Builder() {
            listeners = new ArrayList<>();
            duration = 1000L;//默认上升时长
            delay = 3000L;//默认间隔时间
            reverseDuration = 1000L;//默认下降时长
            offset = DPIUtil.dip2px(26);//默认变化量
            sticky = false;
        }
    }
}
