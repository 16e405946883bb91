/*
 * On dismissal, resumes the shared player and clears the manager's dialog so later refresh calls
 * do nothing.
 */
package com.jd.lib.videoimmersion.utils;

import android.content.DialogInterface;

import com.jd.lib.videoimmersion.control.PlayerManager;

final class CommentDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        PlayerManager.getInstance().resume();
        CommentDialogManager.dialog = null;
    }
}
