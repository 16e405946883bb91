/*
 * Dismisses the CommentDialog it was built with when the close button is clicked.
 */
package com.jd.lib.common.widget;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final CommentDialog dialog;

    CloseClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
