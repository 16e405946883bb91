// Stand-in for the absent in-house SDK: com.weltetia.common.unification.statusbar.UnStatusBarTintUtil (status bar height and
// icon colour: "light mode" = dark icons for a light bar, "dark mode" = light icons).
package com.weltetia.common.unification.statusbar;

import android.os.Build;
import android.view.View;

import com.weltetia.common.BaseActivity;

public final class UnStatusBarTintUtil {
    private UnStatusBarTintUtil() {
    }

    public static int getStatusBarHeight(BaseActivity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarLightMode(BaseActivity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setStatusBarDarkMode(BaseActivity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(BaseActivity activity, boolean light) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
