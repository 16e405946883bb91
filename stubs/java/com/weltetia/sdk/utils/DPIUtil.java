// Stand-in for the absent in-house SDK: com.weltetia.sdk.utils.DPIUtil (screen size helpers that
// take a Context; a different class from com.weltetia.jdsdk.utils.DPIUtil).
package com.weltetia.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class DPIUtil {

    private DPIUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics(AuraGlobalSetting.getApplication()).density + 0.5f);
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** A length from a design drawn 750 px wide, scaled to the screen width. */
    public static int getWidthByDesignValue750(Context context, int designValue) {
        return designValue * getWidth(context) / 750;
    }
}
