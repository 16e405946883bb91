// Stand-in for the absent in-house SDK: com.weltetia.common.utils.SwitchQueryFetcher (server
// feature switches). There is no switch server: a switch is read from SharedPreferencesUtil under
// "switch_" + name ("true"/"false"), otherwise the caller's default is returned.
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public final class SwitchQueryFetcher {

    private SwitchQueryFetcher() {
    }

    public static boolean getSwitchBooleanValue(String name, boolean defValue) {
        String value = SharedPreferencesUtil.getString("switch_" + name, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }
}
