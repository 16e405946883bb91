/*
 * Tests the upcoming-live list: each test opens FaxianPredictListActivity for tab id 3 against the
 * API server, then reads the list, its paging footer, reminder buttons, toasts and stored
 * reminders. A reminder click opens a confirm dialog, and the change happens only after confirm()
 * clicks its positive button. Reminders are counted through JDReminderNewUtils for business type
 * JDLIVE. The server-down test checks the empty list, the retry and the title-bar back button.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.goodproduct.upcoming.TabItemView;
import com.jd.lib.jdlivelist.view.goodproduct.upcoming.TabTitleView;
import com.jd.lib.jdlivelist.view.widget.FaxianLiveListReminderButton;
import com.weltetia.common.utils.JDReminderNewUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FaxianPredictListActivityTest extends AppTestBase {

    /**
     * Finds the first live item, which comes after a date title. It binds that row through the
     * base row(), which scrolls and settles, and fails if the list has no live.
     */
    static FaxianLiveListReminderButton reminderOfFirstLive(FaxianPredictListActivity activity) {
        List<?> list = activity.listView.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof TabItemView) {
                return (FaxianLiveListReminderButton) row(activity.listView.getRecyclerView(), i).findViewById(R.id.reminder_btn_faxian);
            }
        }
        throw new AssertionError("no live");
    }

    /**
     * Clicks the positive button of the latest dialog, then settles so that the reminder request
     * and its toast finish.
     */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void listsUpcomingLivesUnderDateTitlesAndPages() {
        FaxianPredictListActivity activity = open(FaxianPredictListActivity.class, "tabId", "3");
        List<?> list = activity.listView.getList();
        // The first page holds 15 entries, starting with a date title followed by a live item.
        assertEquals(15, list.size());
        assertTrue(list.get(0) instanceof TabTitleView);
        assertTrue(list.get(1) instanceof TabItemView);
        activity.loadMore();
        settle();
        assertTrue(activity.listView.getList().size() > 15);
        // The second loadMore reaches the end, so the footer shows the no-more text instead of
        // loading.
        activity.loadMore();
        settle();
        assertNotNull(withText(activity.loadMoreView, "没有更多了"));
    }

    @Test
    public void setsAndCancelsAReminder() {
        FaxianPredictListActivity activity = open(FaxianPredictListActivity.class, "tabId", "3");
        FaxianLiveListReminderButton button = reminderOfFirstLive(activity);
        click(button);
        confirm();
        assertEquals(activity.getString(R.string.video_list_reminder_toast_set), ShadowToast.getTextOfLatestToast());
        // After the set, exactly one reminder is stored for JDLIVE. Cancelling brings the count
        // back to zero.
        assertEquals(1, JDReminderNewUtils.getAllRemindersByBusinessTypeAndTime("JDLIVE", 0).size());
        click(button);
        confirm();
        assertEquals(activity.getString(R.string.video_list_reminder_toast_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(0, JDReminderNewUtils.getAllRemindersByBusinessTypeAndTime("JDLIVE", 0).size());
    }

    @Test
    public void noReminderWithinThreeMinutesOfTheStart() {
        FaxianPredictListActivity activity = open(FaxianPredictListActivity.class, "tabId", "3");
        FaxianLiveListReminderButton button = reminderOfFirstLive(activity);
        LiveItemEntity soon = new LiveItemEntity();
        soon.id = "soon";
        // 170000 ms is 2 min 50 s, under three minutes, so the set is refused with the "no" toast
        // and nothing is stored.
        soon.publishTime = System.currentTimeMillis() + 170000;
        button.setLiveItem(soon);
        click(button);
        confirm();
        assertEquals(activity.getString(R.string.video_list_reminder_toast_no), ShadowToast.getTextOfLatestToast());
        assertEquals(0, JDReminderNewUtils.getAllRemindersByBusinessTypeAndTime("JDLIVE", 0).size());
    }

    @Test
    public void errorRetryAndBack() throws Exception {
        serverDown(true);
        FaxianPredictListActivity activity = open(FaxianPredictListActivity.class, "tabId", "3");
        // With the server down the list stays empty. Restoring it and clicking retry fills the 15
        // entries of the first page.
        assertEquals(0, activity.listView.getList().size());
        serverDown(false);
        click(withText(activity.getWindow().getDecorView(), "重新加载"));
        assertEquals(15, activity.listView.getList().size());
        // The first child of the title view acts as back and finishes the page.
        activity.listView.getTitleView().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
