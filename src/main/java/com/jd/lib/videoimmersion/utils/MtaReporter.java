/*
 * Sends click and exposure events through JDMtaUtils with this module's fixed module and page
 * names. Each event is also logged in debug builds.
 */
package com.jd.lib.videoimmersion.utils;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * MTA上报工具
 */
public final class MtaReporter {

    /**
     * 上报点击事件
     * @param eventId   事件ID
     * @param eventParam 事件参数
     */
    public static void sendClick(Context context, String eventId, String eventParam) {
        // Page params are read from the MtaParams singleton at call time, so they reflect the
        // latest setParams and setItem calls.
        JDMtaUtils.onClickWithPageId(
                context,
                eventId,
                MtaParams.getModuleName(),
                eventParam,
                MtaParams.getInstance().getPageParams(),
                MtaParams.getPageName()
        );
        if (Log.D) {
            // The page params are built a second time for the log line.
            Log.d(eventId, "onClick, event_param = " + eventParam + "，" + " page_param = " + MtaParams.getInstance().getPageParams());
        }
    }

    /**
     * 上报曝光事件
     */
    public static void sendExposure(Context context, String eventId, String eventParam, String pageParam) {
        // Unlike clicks, exposure takes page params from the caller rather than MtaParams, and
        // passes empty strings for the last three arguments.
        JDMtaUtils.sendExposureData(
                context,
                MtaParams.getModuleName(),
                MtaParams.getPageName(),
                pageParam,
                eventId,
                eventParam,
                "", "", ""
        );
        if (Log.D) {
            Log.d(eventId, "onExpose, event_param = " + eventParam + "，" + " page_param = " + pageParam);
        }
    }
}
