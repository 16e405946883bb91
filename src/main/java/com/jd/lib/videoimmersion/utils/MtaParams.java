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
     * volatile so the double-checked locking below publishes a fully built instance.
     */
    private static volatile MtaParams instance;

    /** videoId / vid */
    private String videoId = "";
    /** 用户PIN */
    private String pin = "";
    /** unionId */
    private String itemId = "";
    /** 评论系统业务ID */
    private String commentBId = "";
    /** 评论系统频道ID */
    private String commentChannelId = "";
    /** 用户ID */
    private String authorId = "";
    private String style = "";
    /** Entity - authorID */
    private String entityAuthorId = "";
    /** Entity - vid */
    private String vid = "";
    /** Entity - id */
    private String entityId = "";

    private String biimpr = "";
    private String biclk = "";

    private MtaParams() {

    }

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
     * 设置上报参数，pin中的"_"替换为"@"
     */
    public final void setParams(String video, String pin, String unionId, String channelId, String commentChannelId, String authorId, String style) {
        this.videoId = video;
        // A null pin becomes "". Otherwise every "_" becomes "@", so "a_b" -> "a@b". The other
        // arguments are stored as given, null included.
        this.pin = pin == null ? "" : pin.replace("_", "@");
        this.itemId = unionId;
        this.commentBId = channelId;
        this.commentChannelId = commentChannelId;
        this.authorId = authorId;
        this.style = style;
    }

    /** 重置参数 */
    public static void reset() {
        // The next getInstance builds a fresh instance with every field "". Holders of the old
        // reference keep its values.
        MtaParams.instance = null;
    }

    /** 获取pin */
    public final String getPin() {
        return pin;
    }

    /** UnionID */
    public final String getItemId() {
        return itemId;
    }

    /** 评论BusinessId */
    public final String getCommentBId() {
        return commentBId;
    }

    /** 组合itemId与commentBId */
    public final String getIdParams() {
        return CustomMtaUtil.zuhe(itemId, commentBId);
    }

    /** Page参数 */
    public final String getPageParams() {
        // Field order sets the order in the reported page params: entity author, vid, entity id,
        // union id, comment business id, pin.
        return CustomMtaUtil.zuhe(entityAuthorId, vid, entityId, itemId, commentBId, pin);
    }

    /** 页面ID */
    public static String getPageName() {
        return "Live_VerticalVideo";
    }

    /**
     * Same value as getPageName.
     */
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
        // A null item leaves earlier values, biclk included, in place.
        if (item != null) {
            this.entityAuthorId = item.authorId;
            // vid is "" when the item has no playInfo.
            this.vid = item.playInfo == null ? "" : item.playInfo.vid;
            this.entityId = item.id;
            this.biclk = item.biclk;
            this.biimpr = item.biimpr;
        }
    }

    /** 屏幕方向参数，非Activity时为"0" */
    public static String getScreenType(Context context) {
        if (context != null && context instanceof Activity) {
            return OrientationUtil.isPortrait((Activity) context) ? "0" : "1";
        }
        return "0";
    }

    public final String getBiclk() {
        return biclk;
    }
}
