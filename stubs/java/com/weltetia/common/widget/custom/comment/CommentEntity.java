// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.comment.CommentEntity, one
// comment. CommentListView fills it from the commentList reply; CommentObservableManager passes it to
// the count listeners.
package com.weltetia.common.widget.custom.comment;

public class CommentEntity {

    public String id;
    /** Id of the top-level comment this one belongs to; equals id for a top-level comment. */
    public String firstLevelCommentId;
    /** Tag of the comment view that the comment was written from. */
    public String soleTag;
    public String userName;
    public String content;
}
