// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.widget.JDToast (styled toast).
// Shows a plain android.widget.Toast with the text; the style/image byte is kept but has no
// icon to show. show() may be called from any thread: the toast is shown on the main thread.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class JDToast {

    private final Context context;
    private byte image;
    private String text = "";
    private int duration = Toast.LENGTH_SHORT;
    private boolean center;

    public JDToast(Context context, byte image) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.image = image;
        this.center = true;
    }

    public static JDToast makeText(Context context, String text, int duration) {
        JDToast toast = new JDToast(context, (byte) 0);
        toast.center = false;
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void setImage(byte image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setDuration(int duration) {
        this.duration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public void show() {
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }
}
