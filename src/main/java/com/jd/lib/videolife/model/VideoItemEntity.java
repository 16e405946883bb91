/*
 * Holds one short-video list item: author, jump targets, counts, flags, product images and a
 * nested VideoInfoEntity. Only vid and articleId are private and are reached through getters and
 * setters. getPlayTime reads through videoInfo and returns null, without throwing, when videoInfo
 * is missing.
 */
package com.jd.lib.videolife.model;

import com.jd.lib.jdlivelist.model.entity.ExplainSkuEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class VideoItemEntity {

    public int appearance;
    public String authorId;
    public String authorName;
    public JumpEntity jump;
    public JumpEntity authorPageJump;
    public String authorPic;
    //图片帧URL
    public String indexImage;

    public String fondNumStr;

    /**
     * Private, unlike most fields here; ItemVideoView reads it through getVid for tracking and
     * player parameters.
     */
    private String vid;
    /**
     * ItemVideoView needs this to be non-null before it will auto-play, and compares it with the
     * articleId of the incoming play info.
     */
    private String articleId;
    public int fondNum;
    public int likeNum;
    public int hasLiked;
    public int hasFond;
    public String summary;
    public String title;
    public long publishTime;
    public String type;
    public int style;
    public int subPosition;
    public VideoInfoEntity videoInfo;
    public String testId;
    public String biimpr;
    public String showTime;
    public String likeNumStr;
    public int pageView;
    public String pageViewStr;
    public int skuNum;
    public String skuNumStr;
    public String commentNum;
    public String exposalUrl;
    public String[] skuImgs;
    public Integer[] flags;
    public ArrayList<ExplainSkuEntity> explainSkus;
    public String id;
    public int isTop;
    public int position;  //0 => 频道流  1 => 详情 3=>饮食好物 4=>完美发肤 5=>视频频道
    // 0 => 频道流列表  1 => 详情 3=>饮食好物 4=>完美发肤 5=> 短视频目录列表 6：视频列表 7：个人主页的视频列表

    public String location;
    public int videoFlag;
    public String picNumStr;
    public String cardSlogan;

    public int authorRecLoc;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Returns videoInfo.vd, or null when videoInfo is null.
     */
    public String getPlayTime() {
        return videoInfo == null ? null : videoInfo.vd;
    }

    public String getVideoTitle() {
        return title;
    }

}
