/*
 * Reads the activity's current configuration. Every value except landscape, undefined included,
 * counts as portrait, and getOrientation maps that result to PORT or LAND. The activity must not
 * be null.
 */
package com.jd.lib.common.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;

/**
 * 屏幕方向工具
 */
public final class OrientationUtil {

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Orientation getOrientation(Activity activity) {
        return isPortrait(activity) ? Orientation.PORT : Orientation.LAND;
    }
}
