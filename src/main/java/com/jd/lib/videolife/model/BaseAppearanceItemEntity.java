/*
 * Abstract base that gives list entities a public appearance code, plus named int codes for the
 * kinds of item in the vertical video list and the video ranking list.
 */
package com.jd.lib.videolife.model;

import com.jd.lib.common.model.entity.BaseTypedItemEntity;

public abstract class BaseAppearanceItemEntity extends BaseTypedItemEntity {

    /**
     * Marks no valid appearance, but appearance below is not set to this by default.
     */
    public static final int APPEARANCE_INVALID              = -1;
    public static final int APPEARANCE_VERT_BANNER          = 400;  // 垂直列表banner
    public static final int APPEARANCE_VERT_VIDEO_VERTICAL  = 401;  // 垂直列表竖视频
    public static final int APPEARANCE_VERT_VIDEO_HORIZONTAL= 402;  // 垂直列表横视频
    public static final int APPEARANCE_VERT_TOPIC           = 403;  // 垂直列表话题
    public static final int APPEARANCE_VERT_POPULAR_VERTICAL= 404;  // 垂直列表榜单竖视频
    public static final int APPEARANCE_VERT_POPULAR_HORIZONTAL= 405;// 垂直列表榜单横视频

    public static final int APPEARANCE_VERT_BANNER_CLASSIFY = 411;  // 垂直列表副banner类别
    public static final int APPEARANCE_VERT_BANNER_VIDEO    = 412;  // 垂直列表副banner视频
    public static final int APPEARANCE_VERT_BANNER_DEFAULT  = 413;  // 垂直列表副banner默认

    /**
     * Shares 401 with APPEARANCE_VERT_VIDEO_VERTICAL, and the next constant shares 402 with
     * APPEARANCE_VERT_VIDEO_HORIZONTAL, so a check on appearance alone matches either name.
     */
    public static final int APPEARANCE_RANK_VERTICAL        = 401;  // 视频榜单列表竖视频
    public static final int APPEARANCE_RANK_HORIZONTAL      = 402;  // 视频榜单列表横视频

    public static final int APPEARANCE_RANK_BANNER          = 900;  // 视频榜单banner

    /**
     * Defaults to 0, which matches none of the constants above.
     */
    public int appearance;
}
