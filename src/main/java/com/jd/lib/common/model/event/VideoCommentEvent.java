package com.jd.lib.common.model.event;

/**
 * EventBus event: the comment count of a video changed on the detail screen.
 */
public class VideoCommentEvent {
    private final String articleId;
    private final String commentCount;

    public VideoCommentEvent(String articleId, String commentCount) {
        this.articleId = articleId;
        this.commentCount = commentCount;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    @Override
    public String toString() {
        return "VideoCommentEvent{articleId=" + articleId + ", commentCount=" + commentCount + "}";
    }
}
