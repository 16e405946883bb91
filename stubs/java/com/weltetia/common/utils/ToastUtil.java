// Stand-in for the absent in-house SDK: com.weltetia.common.utils.ToastUtil (one-line toast).
// Shows a real short toast with the remembered Application.
package com.weltetia.common.utils;

import com.weltetia.jdsdk.widget.ToastUtils;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String message) {
        ToastUtils.shortToast(message);
    }
}
