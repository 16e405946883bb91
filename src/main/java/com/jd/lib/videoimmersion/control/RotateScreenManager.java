/*
 * Turns device tilt into activity orientation requests and relays requested orientation changes to
 * listeners. The inner RotateScreenListener is an OrientationEventListener, active between
 * enableListener and disableListener. It buckets the sensor angle into one of the four entries of
 * orientations and requests that entry from the activity whenever the bucket changes. tryToRotate
 * swaps between portrait and landscape directly, while rotateTo only notifies the registered
 * OrientationListeners without touching the activity. release drops the listeners and the
 * activity, after which sensor callbacks do nothing.
 */
package com.jd.lib.videoimmersion.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.jd.lib.common.utils.OrientationUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕旋转管理类
 * 主要实现屏幕随不同态势而旋转功能
 *
 */
public final class RotateScreenManager {
    /**
     * Indexed by quarter turns of the sensor angle: 0 portrait, 1 reverse landscape, 2 reverse
     * portrait, 3 landscape; tryToRotate relies on even indices being the portrait variants.
     */
    private static int[] orientations = {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    };
    private static OrientationListener.Orientation[] screenOrientations = {OrientationListener.Orientation.PORT, OrientationListener.Orientation.LAND};
    private RotateScreenListener orientationListener;
    private List<OrientationListener> rotateListeners = new ArrayList<>();
    private Activity activity;

    /**
     *
     * 构造方法
     * @param activity 上下文容器
     */
    public RotateScreenManager(Activity activity) {
        this.activity = activity;
        orientationListener = new RotateScreenListener(activity);
        // The sensor callback reaches the activity through owner, so owner must be set before
        // enableListener.
        orientationListener.owner = this;
    }

    /**
     * 打开监听功能
     */
    public final void enableListener() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    /**
     * 关闭监听功能
     */
    public final void disableListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        rotateListeners.clear();
        orientationListener = null;
        activity = null;
    }

    /**
     * 试着进行旋转
     */
    public static void tryToRotate(Activity activity) {
        if (activity != null) {
            if (Log.D) {
                Log.d("RotateScreenManager", "tryToRotate, isPort = " + OrientationUtil.isPortrait(activity));
            }
            int currentOrientation = activity.getRequestedOrientation();
            for (int i = 0; i < orientations.length; i++) {
                if (currentOrientation == orientations[i]) {
                    // Even (portrait) indices switch to LANDSCAPE and odd ones to PORTRAIT; a
                    // requested orientation not in the array, such as unspecified, leaves the
                    // activity unchanged.
                    activity.setRequestedOrientation(orientations[i % 2 == 0 ? 3 : 0]);
                    break;
                }
            }
        }
    }

    /**
     * 主动要求旋转到指定方向
     * @param idx index
     */
    public final void rotateTo(int idx) {
        if (rotateListeners.size() > 0) {
            for (OrientationListener orientationListener : rotateListeners) {
                // Even idx maps to PORT and odd idx to LAND; idx must be non-negative.
                orientationListener.onScreenOrientationChange(screenOrientations[idx % 2]);
            }
        }
    }

    /**
     * 添加屏幕方向改变监听
     * @param listener 屏幕方向改变监听
     */
    public final void addListener(OrientationListener listener) {
        rotateListeners.add(listener);
    }

    /**
     * 屏幕方向改变监听
     */
    public interface OrientationListener {
        enum Orientation {
            PORT,
            LAND
        }

        /**
         * 屏幕方向改变回调
         * @param orientation 屏幕方向
         */
        void onScreenOrientationChange(Orientation orientation);
    }

    /**
     * 方向传感器监听，按设备方向旋转屏幕
     */
    public final class RotateScreenListener extends OrientationEventListener {
        RotateScreenManager owner;
        /**
         * Starts at 0, so a first reading near upright requests nothing.
         */
        private int lastOrientation;

        protected RotateScreenListener(Context context) {
            super(context);
        }

        @Override
        public final void onOrientationChanged(int orientation) {
            // A device laid flat reports no orientation; the screen stays as it is.
            if (owner.activity != null && orientation != ORIENTATION_UNKNOWN) {
                // Angles more than 60 degrees into a quarter round up to the next quarter: 250
                // gives 2 + 1 = 3 (landscape), 200 gives 2 (reverse portrait), and 350 gives (3 +
                // 1) % 4 = 0 (portrait).
                int correctVal = (orientation % 90 > 60) ? 1 : 0;
                int idx = Math.abs((orientation / 90 + correctVal) % 4);
                if (idx != lastOrientation) {
                    if (Log.D) {
                        Log.d("RotateScreenListener", "onOrientationChanged: orientation = " + orientation + ", idx = " + idx);
                    }
                    owner.activity.setRequestedOrientation(orientations[idx]);
                    lastOrientation = idx;
                }
            }
        }
    }
}
