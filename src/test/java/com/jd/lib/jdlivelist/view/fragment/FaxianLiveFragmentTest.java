/*
 * Robolectric tests of the live list tabs: paging and refresh, opening lives and previews,
 * reminders that outlast the preview list, release of skin and refresh-style observers, and retry
 * after network errors. tab finds a FaxianLiveFragment by tabId among the activity's fragments,
 * row binds a row and returns its view through the inherited RecyclerView helper, and indexOf
 * finds the first row of an item class. Other test classes reuse tab and row. Counts such as 15,
 * 25 and 8 come from the pages the test server returns.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.view.activity.FaxianLiveListActivity;
import com.jd.lib.jdlivelist.view.activity.FaxianPredictListActivity;
import com.jd.lib.jdlivelist.view.goodproduct.DividerView;
import com.jd.lib.jdlivelist.view.goodproduct.GoodProductListItem;
import com.jd.lib.jdlivelist.view.goodproduct.LiveItemListItem;
import com.jd.lib.jdlivelist.view.goodproduct.LiveReplayItemView;
import com.jd.lib.jdlivelist.view.goodproduct.LoopGalleryListItem;
import com.jd.lib.jdlivelist.view.goodproduct.PredictListItem;
import com.jd.lib.jdlivelist.view.goodproduct.RecommendedView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager;
import com.weltetia.common.widget.custom.CustomSkinObservableManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.jdlivelist.view.activity.FaxianPredictListActivityTest.confirm;
import static org.robolectric.Shadows.shadowOf;

public class FaxianLiveFragmentTest extends AppTestBase {

    static FaxianLiveFragment tab(FaxianLiveListActivity activity, String tabId) {
        // Only fragments held directly by the activity's support FragmentManager are searched;
        // tabs in child managers are not seen.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FaxianLiveFragment && tabId.equals(((FaxianLiveFragment) fragment).tabId)) {
                return (FaxianLiveFragment) fragment;
            }
        }
        // An AssertionError fails the test with the missing id instead of a null pointer further
        // on.
        throw new AssertionError("no tab " + tabId);
    }

    /** Binds the row at this position and returns its view. */
    static View row(FaxianLiveFragment fragment, int position) {
        // Delegates to the row(RecyclerView, int) inherited from AppTestBase, given the fragment's
        // inner RecyclerView.
        return row(fragment.mBaseUIRecyleView.getRecyclerView(), position);
    }

    static int indexOf(List<ListItem> list, Class<?> type) {
        for (int i = 0; i < list.size(); i++) {
            // isInstance also matches subclasses; the first match wins and -1 means none.
            if (type.isInstance(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listsFloorsPagesAndRefreshes() {
        FaxianLiveFragment fragment = tab(open(FaxianLiveListActivity.class), "3");
        // The first page gives 15 rows; one loadMore adds 10 for 25.
        assertEquals(15, fragment.mBaseUIRecyleView.getList().size());
        fragment.loadMore();
        settle();
        List<ListItem> list = fragment.mBaseUIRecyleView.getList();
        assertEquals(25, list.size());
        // Each row's concrete class goes into a set, so the check below holds whatever the order
        // or count of each floor.
        Set<Class<?>> kinds = new HashSet<>();
        for (ListItem item : list) {
            kinds.add(item.getClass());
        }
        for (Class<?> kind : new Class<?>[]{LoopGalleryListItem.class, LiveItemListItem.class, PredictListItem.class,
                DividerView.class, LiveReplayItemView.class, RecommendedView.class, GoodProductListItem.class}) {
            assertTrue(kind.getSimpleName(), kinds.contains(kind));
        }
        // A third request adds nothing: the size stays 25 and the footer shows its no-more text.
        fragment.loadMore();
        settle();
        assertEquals(25, fragment.mBaseUIRecyleView.getList().size());
        assertNotNull(withText(fragment.mLoadMoreView, "没有更多了"));

        // Refreshing drops the loaded pages and starts again from the 15-row first page.
        fragment.mBaseUIRecyleView.setRefreshing();
        settle();
        assertEquals(15, fragment.mBaseUIRecyleView.getList().size());
    }

    @Test
    public void opensALiveAndAllPreviews() {
        FaxianLiveFragment fragment = tab(open(FaxianLiveListActivity.class), "3");
        List<ListItem> list = fragment.mBaseUIRecyleView.getList();
        // Both rows are found in the list read before any click; each click goes through JumpUtil,
        // and record 1, from the good-product row, is the live room.
        click(row(fragment, indexOf(list, LiveItemListItem.class)).findViewById(R.id.ll_root));
        click(row(fragment, indexOf(list, GoodProductListItem.class)).findViewById(R.id.rl_good_product1));
        assertEquals(2, JumpUtil.getJumpRecords().size());
        assertEquals("LiveRoom", JumpUtil.getJumpRecords().get(1).des);

        View predict = row(fragment, indexOf(list, PredictListItem.class));
        // The view-all link starts FaxianPredictListActivity itself and passes this tab's id as
        // the "tabId" extra.
        click(predict.findViewById(R.id.tv_view_all_predicts));
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaxianPredictListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("tabId"));
    }

    /** The reminder button of the first live in the predict row. */
    static TextView reminder(FaxianLiveFragment fragment) {
        // The predict row holds its own RecyclerView; child 0 is the first live shown in it.
        View predict = row(fragment, indexOf(fragment.mBaseUIRecyleView.getList(), PredictListItem.class));
        return (TextView) ((RecyclerView) predict.findViewById(R.id.jdlistview_predict_list)).getChildAt(0).findViewById(R.id.reminder_btn_faxian);
    }

    @Test
    public void predictRowRemindersOutlastThePreviewList() {
        // Built by hand rather than with open so the test can drive each lifecycle step of both
        // activities.
        ActivityController<FaxianLiveListActivity> list = Robolectric.buildActivity(FaxianLiveListActivity.class).setup();
        settle();
        FaxianLiveFragment fragment = tab(list.get(), "3");
        click(reminder(fragment));
        // confirm, shared with FaxianPredictListActivityTest, completes the reminder before its
        // text is checked.
        confirm();
        assertEquals("已提醒", reminder(fragment).getText().toString());

        // "view all previews" and back, in Android's order: the list resumes, then the preview list
        // is destroyed and empties the reminder cache
        click(row(fragment, indexOf(fragment.mBaseUIRecyleView.getList(), PredictListItem.class)).findViewById(R.id.tv_view_all_predicts));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Order: pause the list, create the preview list, stop the list, then on back pause the
        // preview list, bring the list forward, and destroy the preview list last.
        list.pause();
        ActivityController<FaxianPredictListActivity> all = Robolectric.buildActivity(FaxianPredictListActivity.class, next).setup();
        settle();
        list.stop();
        all.pause();
        list.restart().start().resume();
        all.stop().destroy();
        settle();
        // Checked after the destroy, so the row's text must not depend only on the cache the
        // preview list empties.
        assertEquals("已提醒", reminder(fragment).getText().toString());
    }

    private static List<?> observers(Object manager) throws Exception {
        // The field is looked up on the manager's runtime class; a class without a declared
        // listeners field throws NoSuchFieldException.
        Field field = manager.getClass().getDeclaredField("listeners");
        field.setAccessible(true);
        // Returns the manager's list object itself, so sizes read later include registrations made
        // after this call.
        return (List<?>) field.get(manager);
    }

    @Test
    public void tabsLetGoOfTheirObservers() throws Exception {
        List<?> skins = observers(CustomSkinObservableManager.getInstance());
        List<?> styles = observers(CustomRefreshStyleObservableManager.getInstance());
        // Baseline taken before the activity exists, so listeners already present are not counted.
        int skinCount = skins.size();
        ActivityController<FaxianLiveListActivity> list = Robolectric.buildActivity(FaxianLiveListActivity.class).setup();
        settle();
        FaxianLiveFragment tab = tab(list.get(), "3");
        // a source 2 tab, as a host adds it: resumed again, its view destroyed and made again
        FaxianLiveFragment embedded = new FaxianLiveFragment();
        // Built as a host would: source 2 and the same tab id "3" as the list's own tab.
        Bundle args = new Bundle();
        args.putInt("source", 2);
        args.putString("tabId", "3");
        embedded.setArguments(args);
        FragmentManager fragments = list.get().getSupportFragmentManager();
        // commitNow adds it on top of the content view at once, before settle runs.
        fragments.beginTransaction().add(android.R.id.content, embedded).commitNow();
        settle();
        // A pause and resume resumes the embedded tab a second time; the skin list must end just
        // one above the baseline, even after that second resume.
        list.pause().resume();
        assertEquals(skinCount + 1, skins.size());
        // Detach then attach destroys and recreates the embedded tab's view; it must still be
        // among the refresh-style observers afterwards.
        fragments.beginTransaction().detach(embedded).commitNow();
        fragments.beginTransaction().attach(embedded).commitNow();
        assertTrue(styles.contains(embedded));

        // Destroying the activity must take the list tab off the style observers and bring the
        // skin list back to its baseline.
        list.pause().stop().destroy();
        assertFalse(styles.contains(tab));
        assertEquals(skinCount, skins.size());
    }

    @Test
    public void listAndFooterErrorsRetry() throws Exception {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        FaxianLiveFragment fragment = tab(activity, "3");
        // The server is down only for the load-more request, so the footer shows its failure text;
        // the footer click retries once it is back up and reaches 25 rows.
        serverDown(true);
        fragment.loadMore();
        settle();
        serverDown(false);
        assertNotNull(withText(fragment.mLoadMoreView, "加载失败，点击重试"));
        click(fragment.mLoadMoreView);
        assertEquals(25, fragment.mBaseUIRecyleView.getList().size());

        // Down again while pager page 1 first loads, so the goods tab, id "2", shows its full-page
        // error; its reload button then fetches 8 rows.
        serverDown(true);
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        FaxianLiveFragment goods = tab(activity, "2");
        serverDown(false);
        click(withText(goods.getView(), "重新加载"));
        assertEquals(8, goods.mBaseUIRecyleView.getList().size());
    }
}
