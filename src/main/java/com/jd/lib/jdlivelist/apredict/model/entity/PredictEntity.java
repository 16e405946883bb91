/*
 * Plain data holder for one live's preview: header fields, author, share texts and an optional
 * video, plus the floors list that holds typed BasePredictEntity subclasses.
 */
package com.jd.lib.jdlivelist.apredict.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview of one live. The floors are parsed by PredictLoader, one class per floor type.
 */
public class PredictEntity {
    public String id;
    public String title;
    public String subTitle;
    public String typeName;
    public int status; // 0 预告，其他：已开播
    public String screen; // "1" 竖屏
    public String authorId;
    public String userName;
    public String userPic;
    public JumpEntity authorJump;
    public String location;
    public String indexImage;
    public long publishTime;
    public Video video;
    public String share_title;
    public String share_content;
    public String share_url;
    public String share_img;
    public String unionId;
    public String pin;
    public int style;
    public String channel;
    /**
     * Starts as an empty list, so a preview with no floors can be iterated without a null check.
     */
    public List<BasePredictEntity> floors = new ArrayList<>();

    public static class Video {
        public String videoUrl;
    }
}
