/*
 * Keeps CommentDialog.commentNum in step with comment events. changeCommentNum adds or subtracts
 * one and reports the new total to the dialog's countListener.
 */
package com.jd.lib.common.widget;

import android.text.TextUtils;

import com.weltetia.common.widget.custom.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;

final class CommentNumListener extends CommentObservableManager.CommentListener {

    final CommentDialog dialog;

    CommentNumListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    public final void changeCommentNum(boolean isAdd, CommentEntity entity) {
        // Only an event that carries this dialog's soleTag and whose id equals its
        // firstLevelCommentId changes the count. Any other event, or a null entity, is ignored.
        if (entity != null && TextUtils.equals(dialog.soleTag, entity.soleTag) && TextUtils.equals(entity.id, entity.firstLevelCommentId)) {
            this.dialog.commentNum = (isAdd ? 1 : -1) + this.dialog.commentNum;
            if (dialog.countListener != null) {
                dialog.countListener.onCommentNumChanged(this.dialog.commentNum);
            }
        }
    }
}
