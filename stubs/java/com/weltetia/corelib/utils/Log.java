// Stand-in for the absent in-house SDK: com.weltetia.corelib.utils.Log (switchable logger).
// Writes to android.util.Log; D and I follow CoreLibGateWay.init(debug), E is always on.
package com.weltetia.corelib.utils;

public final class Log {

    public static boolean D = true;
    public static boolean I = true;
    public static boolean E = true;

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
