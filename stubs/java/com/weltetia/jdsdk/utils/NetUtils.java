// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.utils.NetUtils (network state).
// Reads the active network from ConnectivityManager of the remembered Application.
package com.weltetia.jdsdk.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class NetUtils {

    private NetUtils() {
    }

    private static NetworkInfo activeNetwork() {
        Application app = AuraGlobalSetting.getApplication();
        if (app == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkAvailable() {
        return activeNetwork() != null;
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile" for any other connected network, or "none". */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
