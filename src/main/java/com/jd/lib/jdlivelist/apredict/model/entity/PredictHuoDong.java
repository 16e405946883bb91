package com.jd.lib.jdlivelist.apredict.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * One activity entry: type 4 is a coupon, any other type an image with a jump.
 */
public class PredictHuoDong {
    public int type;
    public String id;
    public String img;
    public JumpEntity jump;
    public String denomination; // 面额
    public String quota; // 满多少可用
    public String limit;
    public int received; // 1：已领取
    public int status; // 1：可领，0：已抢光
}
