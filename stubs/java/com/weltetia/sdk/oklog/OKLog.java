// Stand-in for the absent in-house SDK: com.weltetia.sdk.oklog.OKLog (second logger of the SDK).
// Writes to android.util.Log.
package com.weltetia.sdk.oklog;

public final class OKLog {

    public static boolean D = true;

    private OKLog() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
