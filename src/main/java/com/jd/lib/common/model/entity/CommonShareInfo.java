package com.jd.lib.common.model.entity;

/**
 * 短视频分享信息
 */
public class CommonShareInfo {
    /**
     * Public mutable fields with no constructor, so each starts null until set.
     */
    public String avatar;//作者头像
    public String title;//标题
    public String content;//内容
    public String url;
}
