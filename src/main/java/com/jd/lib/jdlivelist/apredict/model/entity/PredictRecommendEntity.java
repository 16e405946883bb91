/*
 * A recommended live entry with title, cover, view count and jump; fields stay null or zero until
 * set.
 */
package com.jd.lib.jdlivelist.apredict.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictRecommendEntity extends BasePredictEntity {
    public String title;
    public String desc;
    public String indexImage;
    public int status; // 1：直播中，其他：回放
    public long pageView;
    public long timeToLaunch; // 已开播时长，毫秒
    public JumpEntity jump;
}
