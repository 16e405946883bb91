// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.utils.FontsUtil (number fonts for
// prices and counters). The SDK's font files are absent, so the system font is used: bold for
// the default and type 4097, regular for the other types (callers pass 4097 and 4098).
package com.weltetia.jdsdk.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontsUtil {

    private static final int TYPE_BOLD = 4097;

    private FontsUtil() {
    }

    public static void changeTextFont(TextView textView) {
        changeTextFont(textView, TYPE_BOLD);
    }

    public static void changeTextFont(TextView textView, int type) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(type == TYPE_BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
