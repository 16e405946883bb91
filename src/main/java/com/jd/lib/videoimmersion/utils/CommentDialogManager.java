/*
 * Opens a comment dialog for one video item and keeps it in a static field that is shared with
 * CommentDismissListener, which clears it on dismiss. The new dialog is wired so that count
 * changes update the item and row, dismissal resumes playback, and sending reports a click.
 */
package com.jd.lib.videoimmersion.utils;

import com.jd.lib.common.widget.CommentDialog;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;

/**
 * 评论弹窗管理
 */
public final class CommentDialogManager {

    /** 评论弹窗 */
    static CommentDialog dialog;

    /**
     * 显示评论弹窗
     * @param viewHolder 视频条目的viewHolder
     * @param item 视频条目数据
     */
    public static void show(VideoImmersionViewHolder viewHolder, VideoImmersionEntity.ItemEntity item) {
        // A null holder or item opens nothing and leaves any earlier dialog reference as it was.
        if (viewHolder == null || item == null) return;
        // Each call builds a new dialog and overwrites the static reference.
        dialog = new CommentDialog(viewHolder.itemView.getContext());
        dialog.bindComment(item.id, "", item.id, item.commentBId, item.commentChannelId, item.authorId, item.style);
        dialog.setCommentNum(item.commentNum);
        dialog.setCommentCountListener(new CommentNumUpdater(item, viewHolder));
        dialog.setOnDismissListener(new CommentDismissListener());
        dialog.setMtaListener(new CommentSendListener(viewHolder));
        dialog.show();
    }

    public static void refreshComment() {
        // The field is null once the dialog is dismissed, so refreshing then does nothing.
        if (dialog != null) {
            dialog.refreshComment();
        }
    }
}
