/*
 * Sends click and exposure events for the ranking detail page to the analytics utility, tagging
 * each one with this class's page name and page id. Each event is also logged in debug builds.
 */
package com.jd.lib.videolife.tracking;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * @Description Tracking 排行榜详情tracking
 *
 */
public final class RankDetailTracker {
    protected static String pageName = "discVideoPopularList";
    protected static String pageId = "DemoVideo_RankDetail";

    /**
     * 点击事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     */
    public static void trackClick(Context context, String eventId, String param) {
        // Only eventId and param come from the caller; the page name and page id are always this
        // class's static values.
        JDMtaUtils.onClickWithPageId(
                context,
                eventId,
                pageName,
                param,
                pageId);
        if (Log.D) {
            Log.d(eventId, "onClick, event_param = " + param + ", page_id = " + pageId + ", page_name = " + pageName);
        }
    }

    /**
     * 曝光事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     */
    public static void trackExpose(Context context, String eventId, String param) {
        // The empty strings fill the page parameter and the three trailing slots, so only the
        // event id and param vary between calls.
        JDMtaUtils.sendExposureData(
                context,
                pageName,
                pageId,
                "",
                eventId,
                param,
                "",
                "",
                "");
        if (Log.D) {
            Log.d(eventId, "onExpose, event_param = " + param
                    + ", page_param = " + "" + ", page_id = " + pageId + ", page_name = " + pageName);
        }
    }
}
