/*
 * Tracks whether the player is in clean mode and tells registered listeners whenever the mode may
 * have changed. The inner TouchHandler receives raw touch events: a tap on the player area flips
 * the mode, a drag or a cancel forces it off, and a finger lifting on a child control just
 * re-notifies. notifyListeners pushes the current mode to every listener, then clears the handler
 * and, only in clean mode, schedules an AppearanceToggleTask that flips the mode back after 3000
 * ms. cleanMode is package-visible so that task can change it.
 */
package com.jd.lib.videoimmersion.control;

import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 单页播放时的外观管理类
 * 目前仅支持点击播放区域时，通过监听，回调外观修改的情形(比如隐藏或显示控制条等)
 *
 */
public final class AppearanceManager {
    private List<AppearanceListener> listeners = new ArrayList<>();//外观变化监听
    private Runnable hideRunnable = new AppearanceToggleTask(this);//超时切换外观任务
    /**
     * Static, so one handler serves every manager; new Handler() binds to the looper of the thread
     * that loads the class, and each removeCallbacksAndMessages(null) drops pending toggles of all
     * instances.
     */
    private static Handler handler = new Handler();//任务handler
    boolean cleanMode;//是否处于简洁模式

    /**
     * 外观变化监听接口
     */
    public interface AppearanceListener {
        /**
         * 外观变化时通知接口
         * @param cleanMode 是否处于简洁模式
         */
        void onAppearanceChanged(boolean cleanMode);
    }

    /**
     * 触摸事件处理器
     */
    public final class TouchHandler {
        private float downX;
        private float downY;

        /**
         * 处理播放器子控件的触摸事件
         * @param event 触摸事件
         * @return 是否消费该事件(始终为false)
         */
        public final boolean handleChildTouch(MotionEvent event) {
            final int action = event.getAction();
            if (Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.d("AppearanceManager", "onPlayerChildTouched: event = " + MotionEvent.actionToString(action));
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacksAndMessages(null);//若触摸，移除超时切换外观任务
                    break;
                case MotionEvent.ACTION_UP:
                    notifyListeners();//手指抬起时通知外观
                    break;
                default:
                    break;
            }
            return false;
        }
        /**
         * 处理播放区触摸事件
         * @param event 触摸事件
         * @return 是否消费该事件(始终为false)
         */
        public final boolean handlePlayerTouch(MotionEvent event) {
            final int action = event.getAction();
            if (Log.D && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.d("AppearanceManager", "onPlayerTouched: event = " + MotionEvent.actionToString(action) + ", x = " + event.getX() + ", y = " + event.getY());
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    //如果抬起时的位置与按下的位置相近，则认为用户是在点击操作，切换外观
                    if (Math.abs(downX - event.getX()) < 10 &&
                            Math.abs(downY - event.getY()) < 10) {
                        cleanMode = !cleanMode;
                    } else {//否则认为进行了滑动操作，不切换外观，只是移除超时自动切换外观任务
                        cleanMode = false;
                        handler.removeCallbacksAndMessages(null);//移除超时自动通知监听外观变化的任务
                    }
                    notifyListeners();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacksAndMessages(null);//移除超时自动通知监听外观变化的任务
                    cleanMode = false;//恢复外观状态
                    notifyListeners();//通知监听外观进行还原
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * 添加外观变化监听
     * @param listener 待添加监听
     */
    public final void addListener(AppearanceListener listener) {
        listeners.add(listener);
    }

    /**
     * 通知监听器外观变化了
     */
    public final void notifyListeners() {
        if (Log.D) {
            Log.d("AppearanceManager", "changeAppearance: isCleanMode = " + cleanMode + ", stack = " + android.util.Log.getStackTraceString(new Throwable()));
        }
        // Listeners are called synchronously with the new mode before any auto toggle is
        // rescheduled.
        for (AppearanceListener listener : listeners) {
            listener.onAppearanceChanged(cleanMode);
        }
        handler.removeCallbacksAndMessages(null);//先移除之前的切换外观任务，再决定是否触发新的任务
        if (cleanMode) {
            // After 3000 ms the toggle task flips clean mode off and notifies again; the mode is
            // then false, so no further task is posted and clean mode ends by itself.
            handler.postDelayed(hideRunnable, 3000L);//简洁模式下延迟自动切换外观
        }
    }

    /**
     * 移除所有外观监听
     */
    public final void clearListeners() {
        listeners.clear();
    }
}
