// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.widget.ToastUtils (toast shortcuts
// without a Context). Shows real toasts through JDToast with the remembered Application.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void shortToast(String message) {
        JDToast.makeText(AuraGlobalSetting.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastInCenter(String message) {
        showToastInCenter(AuraGlobalSetting.getApplication(), (byte) 0, message, Toast.LENGTH_SHORT);
    }

    /** image: the toast's icon style (callers pass 1 for failure, 2 for success). */
    public static void showToastInCenter(Context context, byte image, String message, int duration) {
        JDToast toast = new JDToast(context, image);
        toast.setText(message);
        toast.setDuration(duration);
        toast.show();
    }
}
