/*
 * Holds page-wide tracking parameters in static fields, so any class can read them without a
 * reference to the page. A value stays until it is overwritten and is shared by every page
 * instance in the process. getPageParam combines three of them through CustomMtaUtil.zuhe; the
 * player manager and the play tracker send that result with their reports.
 */
package com.jd.lib.smallvideo.model.manager;

import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 页面参数，由跳转参数设置，供埋点使用
 */
public final class VideoPageParams {
    /**
     * All start as empty strings, so a read before any setter runs returns empty text.
     */
    private static String subPosition = "";
    private static String source = "";
    private static String playType = "";
    private static String projectId = "";
    private static String referPageId = "";

    public static void setSubPosition(String value) {
        subPosition = value;
    }

    public static String getSubPosition() {
        return subPosition;
    }

    public static void setSource(String value) {
        source = value;
    }

    public static String getSource() {
        return source;
    }

    public static void setPlayParams(String type, String project, String referPage) {
        playType = type;
        projectId = project;
        referPageId = referPage;
    }

    // 页面PV参数: playtype_projectid_referpageid
    public static String getPageParam() {
        return CustomMtaUtil.zuhe(playType, projectId, referPageId);
    }
}
