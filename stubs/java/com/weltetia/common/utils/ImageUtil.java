// Stand-in for the absent in-house SDK: com.weltetia.common.utils.ImageUtil (layout inflation
// helpers). Inflates with LayoutInflater; without a Context, the parent's Context is used, or the
// Application remembered by AuraGlobalSetting when there is no parent. Like LayoutInflater, the
// forms without attachToRoot attach to a non-null parent.
package com.weltetia.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class ImageUtil {

    private ImageUtil() {
    }

    public static View inflate(int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent, parent != null);
    }

    public static View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        Context context = parent != null ? parent.getContext() : AuraGlobalSetting.getApplication();
        return inflate(context, layoutId, parent, attachToRoot);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return inflate(context, layoutId, parent, parent != null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }
}
