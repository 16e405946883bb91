/*
 * Carries one video's new like state: the constructor fills three final fields, which the getters
 * and toString only read back.
 */
package com.jd.lib.common.model.event;

/**
 * EventBus event: the like state of a video changed on the detail screen.
 */
public class VideoZanEvent {
    private final String articleId;
    private final short hasLiked;
    private final String likeNumStr;

    public VideoZanEvent(String articleId, short hasLiked, String likeNumStr) {
        this.articleId = articleId;
        this.hasLiked = hasLiked;
        this.likeNumStr = likeNumStr;
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * The stored short is widened to int on return, so callers compare it as an int while the
     * value passes through unchanged.
     */
    public int getHasLiked() {
        return hasLiked;
    }

    public String getLikeNumStr() {
        return likeNumStr;
    }

    @Override
    public String toString() {
        return "VideoZanEvent{articleId=" + articleId + ", hasLiked=" + hasLiked + ", likeNumStr=" + likeNumStr + "}";
    }
}
