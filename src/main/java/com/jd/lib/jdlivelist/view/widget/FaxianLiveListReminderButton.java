package com.jd.lib.jdlivelist.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.LiveListReminderUtil;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;

/**
 * Reminder button of an upcoming live: "提醒我" sets a local reminder, "已提醒" cancels it. Each
 * change is confirmed in a dialog whose OK button runs ReminderSetClickListener or
 * ReminderCancelClickListener.
 */
public class FaxianLiveListReminderButton extends TextView implements View.OnClickListener {

    /**
     * Used by the click listeners for toasts; rows are often inflated with the application
     * context, so dialogs look for the activity through the parents instead.
     */
    Context context;
    private LiveItemEntity item;
    private AlertDialog setDialog;
    private AlertDialog cancelDialog;

    public FaxianLiveListReminderButton(Context context) {
        this(context, null);
    }

    public FaxianLiveListReminderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public final void setLiveItem(LiveItemEntity item) {
        this.item = item;
        refreshReminder(item);
    }

    /**
     * The list kind (1 live list, else discover list); the button looks and acts the same in both.
     */
    public final void setListType(int listType) {
    }

    /**
     * Redraws the button from the reminder cache.
     */
    public final void refreshReminder(LiveItemEntity item) {
        boolean reminded = item != null && LiveListReminderUtil.getInstance().isReminded(item.id);
        setText(reminded ? "已提醒" : "提醒我");
        setBackgroundResource(reminded ? R.drawable.live_list_has_remind : R.drawable.live_list_remind_me);
        setTextColor(reminded ? 0xff999999 : 0xffffffff);
    }

    public final boolean trySetReminder(LiveItemEntity item) {
        return LiveListReminderUtil.getInstance().setReminder(item);
    }

    public final boolean tryCancelReminder(LiveItemEntity item) {
        return LiveListReminderUtil.getInstance().cancelReminder(item);
    }

    public final void dismissSetDialog() {
        if (setDialog != null && setDialog.isShowing()) {
            setDialog.dismiss();
        }
        setDialog = null;
    }

    public final void dismissCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        cancelDialog = null;
    }

    @Override
    public void onClick(View v) {
        if (item == null) {
            return;
        }
        if (LiveListReminderUtil.getInstance().isReminded(item.id)) {
            dismissCancelDialog();
            cancelDialog = confirm("确定取消开播提醒吗？", new ReminderCancelClickListener(this, item));
        } else {
            dismissSetDialog();
            setDialog = confirm("开播前3分钟将提醒你观看直播", new ReminderSetClickListener(this, item));
        }
    }

    /**
     * Shows a two-button dialog whose OK button runs listener. Without an activity to host the
     * dialog, the listener runs at once.
     */
    private AlertDialog confirm(String message, View.OnClickListener listener) {
        Activity activity = findActivity();
        if (activity == null || activity.isFinishing()) {
            listener.onClick(this);
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // Set after show, so the listener decides when the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }

    private Activity findActivity() {
        View view = this;
        while (view != null) {
            Context ctx = view.getContext();
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity) {
                    return (Activity) ctx;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
