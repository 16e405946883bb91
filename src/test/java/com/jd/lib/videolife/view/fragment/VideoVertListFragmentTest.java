/*
 * Tests the vertical video list fragment in VideoLifeActivity opened with id "102". The tests
 * cover which rows it shows, where tapping a row leads (read from last(), whose des, extras and
 * activityClass the assertions check), paging with a failed and then retried footer, pull refresh,
 * and whether a first page starts a player. Each test switches serverDown around loads and calls
 * settle() before it asserts.
 */
package com.jd.lib.videolife.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.presenter.VideoListPlayerManager;
import com.jd.lib.videolife.view.activity.VideoLifeActivity;

import org.junit.Before;
import org.junit.Test;

import static com.jd.lib.videolife.view.fragment.ShortVideoListFragmentTest.fragment;
import static com.jd.lib.videolife.view.fragment.ShortVideoListFragmentTest.last;
import static com.jd.lib.videolife.view.fragment.ShortVideoListFragmentTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoVertListFragmentTest extends AppTestBase {

    /** The list player outlives the activities of earlier tests (none of them is destroyed). */
    @Before
    public void newListPlayer() {
        VideoListPlayerManager.removeInstance("DemoVideo_List");
    }

    @Test
    public void showsBannerCardsAndOpensWhatIsTapped() {
        VideoLifeActivity activity = open(VideoLifeActivity.class, "id", "102");
        RecyclerView list = list(fragment(activity, VideoVertListFragment.class));
        // banner header, 4 cards, footer; the first vertical video plays
        assertEquals(6, list.getAdapter().getItemCount());
        View video = row(list, 1);
        // One child in the player container means a player was attached to this first vertical
        // card.
        assertEquals(1, players(video));
        assertTrue(texts(video).containsAll(java.util.Arrays.asList("春季口红试色，这支太显白了", "小鹿美妆", "1203")));

        click(video);
        assertEquals("V01", last().extras.getString("id"));
        click(video.findViewById(R.id.vl_type_vert_video_panel_layout_author));
        assertEquals("FindAuthor", last().des);
        click(row(list, 2).findViewById(R.id.vl_type_vert_popular_panel_layout_popular_tag));
        assertEquals("VideoPopularList", last().des);
        assertEquals("P01", last().extras.getString("popularListId"));
        assertTrue(last().activityClass.endsWith("VideoRankActivity"));
        click(row(list, 3));
        assertEquals("VideoTopic", last().des);
        // The header item is found by its title text, and the click goes to the view two levels
        // above that text.
        click((View) withText(row(list, 0), "新款降噪耳机开箱").getParent().getParent());
        assertEquals("V02", last().extras.getString("id"));
    }

    @Test
    public void pagesRetriesTheFooterAndRefreshes() throws Exception {
        VideoLifeActivity activity = open(VideoLifeActivity.class, "id", "102");
        VideoVertListFragment fragment = fragment(activity, VideoVertListFragment.class);
        RecyclerView list = list(fragment);
        // With the server down this second-page load fails. The server is back before the retry
        // tap.
        serverDown(true);
        fragment.pageLoader.loadPage();
        settle();
        serverDown(false);
        // Row 5 is the footer (header, four cards, footer). Tapping it retries the page, which
        // adds three rows: 6 becomes 9.
        click(row(list, 5));
        assertEquals(9, list.getAdapter().getItemCount());
        // A further load adds no rows, and the footer, now row 8, shows the end-of-list text.
        fragment.pageLoader.loadPage();
        settle();
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 8)).contains("更多视频正在飞速赶来～"));

        row(list, 0);
        fragment.onRefresh(null);
        settle();
        // A refresh brings the list back to the first page: header, four cards and footer again.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void autoplaysOnlyWhenTheListSaysSo() throws Exception {
        VideoLifeActivity activity = open(VideoLifeActivity.class, "id", "102");
        VideoVertListFragment fragment = fragment(activity, VideoVertListFragment.class);
        // Drops the player started by the first page, so the assertion below sees only what the
        // hand-fed page does.
        VideoListPlayerManager.getInstance("DemoVideo_List").detachPlayer();
        // While the server is down, any load started meanwhile fails instead of replacing the page
        // passed to onSuccess.
        serverDown(true);
        fragment.pageLoader.reset();
        // a first page with videoListPlayAuto 0
        fragment.onSuccess(JSON.parseObject("{\"code\":\"0\",\"offset\":\"1\",\"videoListPlayAuto\":0,"
                + "\"list\":[{\"appearance\":401,\"id\":\"V09\"}]}", VideoVertListEntity.class));
        settle();
        serverDown(false);
        // The only card of a page with videoListPlayAuto 0 gets no player.
        assertEquals(0, players(row(list(fragment), 0)));
    }

    /**
     * Counts the children of the card's player container: 1 when a player is attached, 0 when none
     * is.
     */
    private static int players(View card) {
        return ((ViewGroup) card.findViewById(R.id.vl_type_video_layout_player_container)).getChildCount();
    }
}
