// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.utils.DPIUtil (screen size helpers
// without a Context). Reads the DisplayMetrics of the Application remembered by
// AuraGlobalSetting, or of Resources.getSystem() when there is none.
package com.weltetia.jdsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class DPIUtil {

    private DPIUtil() {
    }

    private static DisplayMetrics metrics() {
        Application app = AuraGlobalSetting.getApplication();
        return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    /** A length from a design drawn 750 px wide, scaled to the screen width. */
    public static int getWidthByDesignValue750(int designValue) {
        return designValue * getWidth() / 750;
    }

    /** A length from a design drawn 720 px wide, scaled to the screen width. */
    public static int getWidthByDesignValue720(int designValue) {
        return designValue * getWidth() / 720;
    }

    public static Display getDefaultDisplay() {
        Application app = AuraGlobalSetting.getApplication();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}
