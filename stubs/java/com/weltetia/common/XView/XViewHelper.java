// Stand-in for the absent in-house SDK: com.weltetia.common.XView.XViewHelper (creates web popups).
// Builds an XView for the container; it is shown by XView.startXView().
package com.weltetia.common.XView;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

public final class XViewHelper {

    private XViewHelper() {
    }

    /** pageName: the calling page (only logged). Returns null without an activity, container or entity. */
    public static XView createXView(Activity activity, ViewGroup container, String pageName, XViewEntity entity,
                                    XViewCallBackAdapter callback) {
        if (activity == null || container == null || entity == null) {
            return null;
        }
        Log.i("XViewHelper", "createXView for " + pageName + ": " + entity.url);
        return new XView(activity, container, entity, callback);
    }
}
