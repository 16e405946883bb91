// Stand-in for the absent in-house SDK: com.weltetia.sdk.jdtoast.ToastUtils (toast shortcuts
// taking a Context; a different class from com.weltetia.jdsdk.widget.ToastUtils). Shows real
// toasts through JDToast.
package com.weltetia.sdk.jdtoast;

import android.content.Context;
import android.widget.Toast;

import com.weltetia.jdsdk.widget.JDToast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void shortToast(Context context, String message) {
        JDToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastInCenter(Context context, String message) {
        JDToast toast = new JDToast(context, (byte) 0);
        toast.setText(message);
        toast.show();
    }
}
