/*
 * A text button that shows, and toggles, a start reminder for one live, with LiveListReminderUtil
 * as its only source of state. bind builds a new LiveItemEntity from the preview, reloads the
 * store and paints. A click cancels or sets the reminder and repaints only when the store accepted
 * the change.
 */
package com.jd.lib.jdlivelist.apredict.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.LiveListReminderUtil;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * "提醒我" sets a start reminder for the live, "已提醒" cancels it, through the same reminder
 * store as the live list. No reminder can be set 3 minutes or less before the start.
 */
public class PredictRemindButton extends TextView implements View.OnClickListener {
    /**
     * Built in bind from the live id, title and start time; null before bind, which onClick
     * checks.
     */
    private LiveItemEntity item;

    public PredictRemindButton(Context context) {
        this(context, null);
    }

    public PredictRemindButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setOnClickListener(this);
    }

    public final void bind(PredictEntity entity, String liveId, String pageParams) {
        item = new LiveItemEntity();
        item.id = liveId;
        item.title = entity.title;
        item.publishTime = entity.publishTime;
        // The store may have changed on another page since the cache was filled.
        LiveListReminderUtil.getInstance().loadReminders();
        refresh();
    }

    private void refresh() {
        boolean reminded = LiveListReminderUtil.getInstance().isReminded(item.id);
        setText(reminded ? "已提醒" : "提醒我");
        setBackgroundResource(reminded ? R.drawable.live_predict_yitixing : R.drawable.live_predict_tixingwo);
        setTextColor(reminded ? 0xff999999 : 0xffffffff);
    }

    @Override
    public void onClick(View v) {
        if (item == null) {
            return;
        }
        int toast;
        // Cancelling is checked first, so a reminder can still be cancelled right before the
        // start.
        if (LiveListReminderUtil.getInstance().isReminded(item.id)) {
            if (!LiveListReminderUtil.getInstance().cancelReminder(item)) {
                // A failed cancel shows no toast and keeps the current text.
                return;
            }
            toast = R.string.video_list_reminder_toast_cancel;
        } else if (item.publishTime - System.currentTimeMillis() <= 180000L) {
            // Both values are in milliseconds. A start 2 minutes away leaves 120000, which is not
            // above 180000, so only the refusal toast shows and nothing is stored.
            toast = R.string.video_list_reminder_toast_no;
        } else if (LiveListReminderUtil.getInstance().setReminder(item)) {
            toast = R.string.video_list_reminder_toast_set;
        } else {
            return;
        }
        JDToast.makeText(getContext(), getResources().getString(toast), Toast.LENGTH_SHORT).show();
        refresh();
    }
}
