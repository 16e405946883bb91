// Stand-in for the absent in-house SDK: com.weltetia.common.utils.ShareUtil (the share panel).
// No real sharing: panel() keeps the ShareInfo in lastShareInfo (for tests), logs it and shows a
// toast with the title.
package com.weltetia.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;

public final class ShareUtil {

    /** The stand-in's record: the ShareInfo of the last panel() call, or null. */
    public static volatile ShareInfo lastShareInfo;

    private ShareUtil() {
    }

    public static void panel(Activity activity, ShareInfo shareInfo) {
        lastShareInfo = shareInfo;
        Log.i("ShareUtil", "panel: " + shareInfo);
        if (activity != null && shareInfo != null) {
            Toast.makeText(activity, "分享: " + shareInfo.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }
}
