/*
 * UI tests open VideoLifeActivity through the AppTestBase helpers and check its tab list, pager
 * position, tab fragments, atmosphere image, share, follow and back controls, and the retry after
 * a failed load. serverDown decides whether requests fail, so each test sets it before open or
 * before the retry click it depends on. The last test skips the served tabs: it feeds showTabList
 * hand-built entries and checks how jump destinations turn into tab types, and how a list with no
 * usable tab falls back to one default tab.
 */
package com.jd.lib.videolife.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoLifeTabItemEntity;
import com.jd.lib.videolife.model.VideoLifeTabJump;
import com.jd.lib.videolife.model.VideoLifeTabListEntity;
import com.jd.lib.videolife.view.fragment.ShortVideoListFragment;
import com.jd.lib.videolife.view.fragment.VideoVertListFragment;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.web.ui.CommonMFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoLifeActivityTest extends AppTestBase {

    @Test
    public void opensTabsSwitchesSharesFollowsAndGoesBack() {
        // With no extras the served tab list decides the tabs, and the pager starts on index 0.
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // the style-1 DiscRecommend tab "直播" is dropped
        assertEquals(3, activity.tabItems.size());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.fragments.get(0) instanceof ShortVideoListFragment);
        assertEquals(View.GONE, activity.atmosphereImage.getVisibility());

        // settle lets the page change and the tab callbacks finish before the fragment type and
        // the image visibility are read.
        pager.setCurrentItem(1);
        settle();
        assertTrue(activity.fragments.get(1) instanceof VideoVertListFragment);
        assertEquals(View.VISIBLE, activity.atmosphereImage.getVisibility());
        click(activity.findViewById(R.id.title_share));
        assertEquals("发现好视频", ShareUtil.lastShareInfo.getTitle());

        // The click changes the follow control's label, so the check collects every text under the
        // control rather than reading one TextView.
        View follow = activity.findViewById(R.id.custom_follow_channel);
        click(follow);
        assertTrue(texts(follow).contains("已关注"));
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idSelectsItsTab() {
        // The id extra picks the tab with that id, here the third tab, which holds a web fragment.
        VideoLifeActivity activity = open(VideoLifeActivity.class, "id", "103");
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(activity.fragments.get(2) instanceof CommonMFragment);
    }

    @Test
    public void failedLoadShowsRetryThatLoadsTheTabs() throws Exception {
        // Requests fail before open, so the first tab load fails and the fail layout shows; the
        // server is back before the retry click, so the reload brings the same three tabs.
        serverDown(true);
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        assertEquals(View.VISIBLE, activity.netFailLayout.getVisibility());
        serverDown(false);
        click(withText(activity.netFailLayout, "重新加载"));
        assertEquals(View.GONE, activity.netFailLayout.getVisibility());
        assertEquals(3, activity.tabItems.size());
    }

    @Test
    public void jumpsMakeTabsAndNoUsableTabGivesTheDefault() throws Exception {
        serverDown(true);
        // Both activities start with a failed load, so their tabs come only from the showTabList
        // calls below; the first one asks for tab id b.
        VideoLifeActivity activity = open(VideoLifeActivity.class, "id", "b");
        VideoLifeActivity other = open(VideoLifeActivity.class);
        serverDown(false);
        VideoLifeTabListEntity list = new VideoLifeTabListEntity();
        list.indexBanner.add(tab("a", "m", "{}"));
        list.indexBanner.add(tab("b", "VideoMixedList", "{\"pid\":\"3\",\"bannertype\":\"1\"}"));
        list.indexBanner.add(tab("c", "DiscRecommend", "{\"style\":\"2\",\"subPosition\":\"42\"}"));
        list.indexBanner.add(tab("d", "DiscRecommend", "{\"style\":\"2\",\"subPosition\":\"7\"}"));
        list.indexBanner.add(tab("e", "LiveList", "{}"));
        // Five entries become three tabs with client types 2, 5 and 1, and the requested id b ends
        // up at index 1.
        activity.showTabList(list);
        assertEquals(3, activity.tabItems.size());
        assertEquals(2, activity.tabItems.get(0).clientFuncType);
        assertEquals(5, activity.tabItems.get(1).clientFuncType);
        assertEquals(1, activity.tabItems.get(2).clientFuncType);
        assertEquals(1, activity.currentTabIndex);

        // Removing indices 2, 1 and 0 in falling order keeps the lower indices valid and leaves
        // only entries d and e; from those the second activity builds the single default tab.
        list.indexBanner.remove(2);
        list.indexBanner.remove(1);
        list.indexBanner.remove(0);
        other.showTabList(list);
        assertEquals(1, other.tabItems.size());
        assertEquals("精选", other.tabItems.get(0).title);
        assertEquals(1, other.tabItems.get(0).clientFuncType);
    }

    /**
     * Builds an entry titled t plus the id, whose jump carries the given destination and its
     * params as raw JSON text.
     */
    private static VideoLifeTabItemEntity tab(String id, String des, String params) {
        VideoLifeTabItemEntity item = new VideoLifeTabItemEntity();
        item.id = id;
        item.title = "t" + id;
        item.jump = new VideoLifeTabJump();
        item.jump.des = des;
        item.jump.params = params;
        return item;
    }
}
