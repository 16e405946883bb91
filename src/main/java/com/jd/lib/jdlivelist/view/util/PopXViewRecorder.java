package com.jd.lib.jdlivelist.view.util;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * Counts how often each popup url has been shown, kept in the SDK's preferences.
 */
public final class PopXViewRecorder {

    private static final String KEY_PREFIX = "FAXIAN_LIVE_XVIEW_TIMES_";

    private PopXViewRecorder() {
    }

    /**
     * True while the url has been shown fewer than showTimes times; a showTimes of 0 or less
     * never shows it.
     */
    public static boolean canShow(String url, int showTimes) {
        return getTimes(url) < showTimes;
    }

    /**
     * Adds one display of the url.
     */
    public static synchronized void record(String url) {
        SharedPreferencesUtil.putString(KEY_PREFIX + url, String.valueOf(getTimes(url) + 1));
    }

    private static int getTimes(String url) {
        try {
            return Integer.parseInt(SharedPreferencesUtil.getString(KEY_PREFIX + url, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
