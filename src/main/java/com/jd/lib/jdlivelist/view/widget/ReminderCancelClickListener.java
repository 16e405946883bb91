/*
 * Handles the confirm button of the cancel-reminder dialog: it closes the dialog, refuses the
 * change when the live start is too close, and otherwise asks the button to cancel the reminder,
 * then shows a toast and refreshes the button once that succeeds.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.view.View;
import android.widget.Toast;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.jdsdk.widget.JDToast;

final class ReminderCancelClickListener implements View.OnClickListener {
    final FaxianLiveListReminderButton button;
    final LiveItemEntity item;

    ReminderCancelClickListener(FaxianLiveListReminderButton button, LiveItemEntity item) {
        this.button = button;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed first, so it goes away on every path below, including the refused
        // one.
        this.button.dismissCancelDialog();
        // publishTime is compared with currentTimeMillis, so it is in milliseconds; 180000 ms is
        // three minutes. For example, a start 120000 ms away, or one already in the past
        // (negative), gets the "no" toast and nothing else.
        if (this.item.publishTime - System.currentTimeMillis() <= 180000L) {
            JDToast.makeText(this.button.context, this.button.context.getResources().getString(R.string.video_list_reminder_toast_no), Toast.LENGTH_SHORT).show();
        } else if (this.button.tryCancelReminder(this.item)) {
            JDToast.makeText(this.button.context, this.button.context.getResources().getString(R.string.video_list_reminder_toast_cancel), Toast.LENGTH_SHORT).show();
            this.button.refreshReminder(this.item);
        }
    }
}
