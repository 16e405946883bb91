/*
 * Holds two process-wide strings in static fields, so a value set by one screen is seen by every
 * later reader until it is set again. Both start empty.
 */
package com.jd.lib.videolife.tracking;

/**
 * 上报参数缓存
 */
public final class TrackingParams {
    private static String pageParam = ""; // 页面参数
    private static String extraParam = ""; // 业务参数

    public static void setPageParam(String value) { pageParam = value; }
    public static String getPageParam() { return pageParam; }

    public static void setExtraParam(String value) { extraParam = value; }
    public static String getExtraParam() { return extraParam; }

}
