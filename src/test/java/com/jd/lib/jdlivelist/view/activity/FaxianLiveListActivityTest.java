/*
 * Tests the live list screen: each test opens FaxianLiveListActivity against the API server and
 * reads its tabs, fragments, view pager and popup. The page's starting tab depends on the tab
 * types and an optional tabName extra. Popup show counts and follow-tab times persist between
 * opens, so some tests open the page several times and compare. The server-down test shows the
 * error view, then checks that retry reloads the tabs once the host is restored.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.content.Context;
import android.view.View;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.jd.lib.jdlivelist.view.fragment.FaxianLiveFollowFragment;
import com.jd.lib.jdlivelist.view.fragment.FaxianLiveFragment;
import com.weltetia.common.XView.XView;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FaxianLiveListActivityTest extends AppTestBase {

    @Test
    public void opensWithTabsShareAndPopup() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        // The server returns four tabs. The first is backed by the follow fragment and the last by
        // the live fragment.
        assertEquals(4, activity.tabs.size());
        assertTrue(activity.fragments.get(0) instanceof FaxianLiveFollowFragment);
        assertTrue(activity.fragments.get(3) instanceof FaxianLiveFragment);
        // no tabName: the last tab of type "1" opens
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(texts(activity.tabLayout).contains("精选"));
        assertTrue(activity.xView instanceof XView && activity.xView.isShown());

        click(activity.findViewById(R.id.title_share));
        assertEquals(activity.shareInfo.title, ShareUtil.lastShareInfo.getTitle());
    }

    @Test
    public void tabNameSelectsItsTab() {
        // With tabName set, the tab with that name opens instead of the default one.
        assertEquals(1, open(FaxianLiveListActivity.class, "tabName", "好物").viewPager.getCurrentItem());
    }

    @Test
    public void withoutANamedOrNormalTabTheSecondOpens() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        List<TabEntity> tabs = new ArrayList<>();
        // Builds tabs with ids "20", "31" and "32" (type plus index) and no type "1", so no tab is
        // normal.
        for (String type : new String[]{"2", "3", "3"}) {
            TabEntity tab = new TabEntity();
            tab.id = type + tabs.size();
            tab.name = tab.id;
            tab.type = type;
            tabs.add(tab);
        }
        // Moves off index 1 first, so that landing on 1 proves TabsAction chose it.
        activity.viewPager.setCurrentItem(0);
        new TabsAction(activity).call(tabs);
        settle();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void popupShowsUpToItsShowTimes() {
        // Three opens with a limit of two: only the first two show the popup.
        int shown = 0;
        for (int i = 0; i < 3; i++) {
            if (open(FaxianLiveListActivity.class).xView != null) {
                shown++;
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void followTabTimeIsStoredAndSentAsLastTime() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        // The follow tab shows a red point on the first open. Visiting it stores the time and logs
        // analytics, so the next open gets "0".
        assertEquals("1", activity.tabs.get(0).redPoint);
        activity.viewPager.setCurrentItem(0);
        settle();
        assertFalse(JDMtaUtils.getRecords().isEmpty());
        assertEquals("0", open(FaxianLiveListActivity.class).tabs.get(0).redPoint);
    }

    @Test
    public void followsTheChannel() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        View follow = activity.findViewById(R.id.livelist_follow_channel);
        click(follow);
        assertTrue(texts(follow).contains("已关注"));
    }

    @Test
    public void headErrorShowsRetryThatReloads() throws Exception {
        serverDown(true);
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        // When the head request fails, tabs stay null and the error view is attached to the
        // layout.
        assertNull(activity.tabs);
        assertNotNull(activity.errorView.getParent());
        serverDown(false);
        click(withText(activity.errorView, "重新加载"));
        assertEquals(4, activity.tabs.size());
        // A successful reload detaches the error view as well as filling the tabs.
        assertNull(activity.errorView.getParent());
    }

    @Test
    public void backFinishes() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
    }
}
