package com.jd.lib.videolife.tracking;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * @Description Tracking 视频列表 tracking
 *
 */
public final class VideoMixedListTracker {
    /**
     * Static and non-final, so a change here affects every later click and exposure sent by this
     * class.
     */
    protected static String pageName = "VideoMixedList";
    protected static String pageId = "DemoVideo_List";

    /**
     * 点击事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     */
    public static void trackClick(Context context, String eventId, String param) {
        // This form sends no page param.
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
     * 点击事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     * @param pageParam 页面参数
     */
    public static void trackClick(Context context, String eventId, String param, String pageParam) {
        // Same as the three-argument form but adds the page param before the page id.
        JDMtaUtils.onClickWithPageId(
                context,
                eventId,
                pageName,
                param,
                pageParam,
                pageId);
        if (Log.D) {
            Log.d(eventId, "onClick, event_param = " + param +"， page_param = "
                    + pageParam + ", page_id = " + pageId + ", page_name = " + pageName);
        }
    }

    /**
     * 曝光事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     */
    public static void trackExpose(Context context, String eventId, String param) {
        // Routes through the four-argument form with an empty page param, so both forms share one
        // path.
        trackExpose(context, eventId, param, "");
    }

    /**
     * 曝光事件
     * @param context 点击上下文
     * @param eventId 事件id
     * @param param 点击对象id
     * @param pageParam 页面参数
     */
    public static void trackExpose(Context context, String eventId, String param, String pageParam) {
        // Argument order differs from the click calls: page name, page id, page param, then event
        // id and param. The last three fields are always empty.
        JDMtaUtils.sendExposureData(
                context,
                pageName,
                pageId,
                pageParam,
                eventId,
                param,
                "",
                "",
                "");
        if (Log.D) {
            Log.d(eventId, "onExpose, event_param = " + param
                    + ", page_param = " + pageParam + ", page_id = " + pageId + ", page_name = " + pageName);
        }
    }
}
