/*
 * Holds reporting values in a lazily created singleton. setParams stores the page-level values,
 * and setItem stores the current video item's ids and bi values. The getters combine these values
 * for MtaReporter and the click listeners, and the static getters return fixed page and module
 * names. reset drops the instance, so the next getInstance starts again with empty strings.
 */
package com.jd.lib.videoimmersion.utils;

import android.app.Activity;
import android.content.Context;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 全局上报参数存储
 */
public class MtaParams {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MtaParams instance;

    /** videoId / vid */
    private String videoId = "";
    /** referpageid */
    private String referPageId = "";
    /** playtype */
    private String playType = "";
    /** projectid */
    private String projectId = "";
    /** adid */
    private String adId = "";
    /** style */
    private String style = "";
    private String modeId = "";
    /** Entity - authorID */
    private String entityAuthorId = "";
    /** Entity - vid */
    private String vid = "";
    /** Entity - id */
    private String entityId = "";

    /**
     * Copied from the item in setItem. Only biclk is read back here, through getBiclk, by the SKU
     * click reports.
     */
    private String biimpr = "";
    private String biclk = "";

    private MtaParams() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MtaParams getInstance() {
        if (instance == null) {
            synchronized (MtaParams.class) {
                if (instance == null) {
                    instance = new MtaParams();
                }
            }
        }
        return instance;
    }

    /**
     * 设置上报参数，referPageId中的"_"替换为"@"
     */
    public final void setParams(String video, String referPageId, String playType, String projectId, String adId, String style, String modeId) {
        this.videoId = video;
        // A null referPageId becomes "". Otherwise every "_" becomes "@", so "a_b" -> "a@b". The
        // other arguments are stored as given, null included.
        this.referPageId = referPageId == null ? "" : referPageId.replace("_", "@");
        this.playType = playType;
        this.projectId = projectId;
        this.adId = adId;
        this.style = style;
        this.modeId = modeId;
    }

    /** 重置参数 */
    public static void reset() {
        // Only the reference is cleared. Code still holding the old instance keeps its values, and
        // the next getInstance returns an object whose fields are all empty strings.
        MtaParams.instance = null;
    }

    /** 获取referPageId */
    public final String getReferPageId() {
        return referPageId;
    }

    /** playType */
    public final String getPlayType() {
        return playType;
    }

    /** projectId */
    public final String getProjectId() {
        return projectId;
    }

    /** 组合playType与projectId */
    public final String getIdParams() {
        // Combines only the two values set by setParams, playType then projectId.
        return CustomMtaUtil.zuhe(playType, projectId);
    }

    /** Page参数 */
    public final String getPageParams() {
        // Field order sets the order in the reported page params: entity author, vid, entity id,
        // play type, project id, refer page id.
        return CustomMtaUtil.zuhe(entityAuthorId, vid, entityId, playType, projectId, referPageId);
    }

    /** 页面ID */
    public static String getPageName() {
        return "Live_VerticalVideo";
    }

    public static String getEventPage() {
        return "Live_VerticalVideo";
    }

    /** 模块ID */
    public static String getModuleName() {
        return "VideoImmersion";
    }

    /**
     * 记录条目的作者ID、VID、EntityID与bi参数，item为空时不处理
     */
    public final void setItem(VideoImmersionEntity.ItemEntity item) {
        // A null item leaves the previous item's values in place, so later reports still carry
        // them.
        if (item != null) {
            this.entityAuthorId = item.authorId;
            // A missing playInfo gives an empty vid instead of failing.
            this.vid = item.playInfo == null ? "" : item.playInfo.vid;
            this.entityId = item.id;
            this.biclk = item.biclk;
            this.biimpr = item.biimpr;
        }
    }

    /** 屏幕方向参数，非Activity时为"0" */
    public static String getScreenType(Context context) {
        // Orientation can only be read from an Activity. Any other context, null included, reports
        // "0", the same as portrait.
        if (context != null && context instanceof Activity) {
            return OrientationUtil.isPortrait((Activity) context) ? "0" : "1";
        }
        return "0";
    }

    public final String getBiclk() {
        return biclk;
    }
}
