/*
 * Opens the destination "finder_all_comment" for the dialog's article. It passes the comment
 * entity and article id in a Bundle and asks for the soft keyboard to be shown.
 */
package com.jd.lib.common.widget;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;

final class WriteCommentClickListener implements View.OnClickListener {

    final CommentDialog dialog;

    WriteCommentClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (Log.D) {
            Log.d("CommentDialog", "write comment");
        }

        Bundle bundle = new Bundle();
        // commentEntity and articleId are null until bindComment has run on the dialog.
        bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", this.dialog.commentEntity);
        bundle.putBoolean("isSoftInputVisible", true);
        bundle.putString("articleId", this.dialog.articleId);
        JumpUtil.execJumpByDes("finder_all_comment", dialog.unwrapContext(), bundle);
    }
}
