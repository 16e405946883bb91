/*
 * Holds one video item's data as public fields plus video-info and playback objects, whose getters
 * return a fresh empty instance when unset so callers need no null check.
 */
package com.jd.lib.videolife.model;

import com.weltetia.common.entity.JumpEntity;

/**
 * 视频item
 */
public class JournalItemEntity {
    public String articleId; //视频ID
    public String videoViewNumStr; //视频次数
    public String title;    //标题
    public String indexImage;  //视频封面
    public int hasFollowed; //是否已关注该用户
    public String authorId; //作者ID

    public JumpEntity jump; //跳转

    private VideoInfoEntity videoInfo;  //视频信息

    private PlayBackEntity playBack;
    public VideoInfoEntity getVideoInfo() {
        // The substitute instance is never stored, so any change made to it is lost; call
        // setVideoInfo to keep changes.
        return videoInfo == null ? new VideoInfoEntity() : videoInfo;
    }

    public void setVideoInfo(VideoInfoEntity videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PlayBackEntity getPlayBack() {
        // Same rule as getVideoInfo: it returns a new object each call while playBack is null.
        return playBack == null ? new PlayBackEntity() : playBack;
    }

    public void setPlayBack(PlayBackEntity playBack) {
        this.playBack = playBack;
    }
}
