/*
 * Plain banner data: title, image, jump target and integer type.
 */
package com.jd.lib.jdlivelist.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class BannerEntity {
    public String title;
    public String indexImage;
    public JumpEntity jump;
    public int type;  //类型，定义0文本，1图片，2视频,
}
