// Stand-in for the absent in-house SDK: com.weltetia.common.utils.JDSettingUtils (the user's app
// settings). The "auto-play videos on Wi-Fi" setting is read from SharedPreferencesUtil under
// KEY_WIFI_VIDEO_AUTO_PLAY ("true"/"false"); it is on unless that key says "false".
package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public final class JDSettingUtils {

    public static final String KEY_WIFI_VIDEO_AUTO_PLAY = "setting_wifi_video_auto_play";

    private JDSettingUtils() {
    }

    public static boolean isWifiVideoAutoPlay() {
        return !"false".equals(SharedPreferencesUtil.getString(KEY_WIFI_VIDEO_AUTO_PLAY, "true"));
    }
}
