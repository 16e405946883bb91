// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.utils.SharedPreferencesUtil (the
// SDK's key/value store). Uses the SharedPreferences file "weltetia_sdk" of the remembered
// Application.
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.auraSetting.AuraGlobalSetting;

public final class SharedPreferencesUtil {

    private static final String FILE = "weltetia_sdk";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs() {
        return AuraGlobalSetting.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
