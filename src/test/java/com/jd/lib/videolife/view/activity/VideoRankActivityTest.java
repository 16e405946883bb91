/*
 * Robolectric tests cover VideoRankActivity, the ranking screen opened with a popularListId extra:
 * header and row view types, inline autoplay, pull-to-refresh, jumps to a video or its author,
 * exposure reporting, empty and failed states, and retries. start builds each activity through an
 * ActivityController and keeps it in opened. The @After method then turns the server back on and
 * pauses, stops and destroys every one. Jumps and analytics events are read back from the record
 * lists that JumpUtil and JDMtaUtils expose, through lastJump and mta.
 */
package com.jd.lib.videolife.view.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.AppTestBase;
import com.jd.lib.common.widget.SimplifyIjkVideoView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoRankActivityTest extends AppTestBase {

    /**
     * Controllers of the activities started in the current test; JUnit creates a new test instance
     * for each method, so the list starts empty every time.
     */
    private final List<ActivityController<VideoRankActivity>> opened = new ArrayList<>();

    /** The screen as the popular-list jump opens it; destroyed after the test. */
    private VideoRankActivity start(Intent intent) {
        // setup runs create, start, resume and visible; settle then lets the pending ranking
        // request finish before the activity is handed back.
        ActivityController<VideoRankActivity> controller = Robolectric.buildActivity(VideoRankActivity.class, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    private VideoRankActivity start(String popularListId) {
        // Builds an explicit intent whose only extra is the ranking id.
        return start(new Intent(RuntimeEnvironment.getApplication(), VideoRankActivity.class).putExtra("popularListId", popularListId));
    }

    @After
    public void close() throws Exception {
        // The server is switched back on first, so a test that ended with failing requests does
        // not carry that into the next test.
        serverDown(false);
        for (ActivityController<VideoRankActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static FrameLayout player(View row) {
        // Holds the inline player view when autoplay is on; with autoplay off it has no children.
        return (FrameLayout) row.findViewById(R.id.vl_type_video_layout_player_container);
    }

    private static JumpUtil.JumpRecord lastJump() {
        // Latest recorded jump; this throws when nothing was recorded.
        return JumpUtil.getJumpRecords().get(JumpUtil.getJumpRecords().size() - 1);
    }

    private static String mta(String eventId) {
        String param = null;
        // Every record is scanned and param is overwritten on each match, so the result is the
        // parameter of the last event with that id, or null if none matched.
        for (JDMtaUtils.MtaRecord record : JDMtaUtils.getRecords()) {
            param = eventId.equals(record.eventId) ? record.eventParam : param;
        }
        return param;
    }

    @Test
    public void opensRankingWithHeaderRowsPullAndAutoplay() {
        VideoRankActivity activity = start("P01");
        assertEquals("本周视频热榜", activity.titleBarHelper.getTitleView().getText().toString());
        // nothing binds the share icon, so it is not shown
        assertEquals(View.GONE, activity.findViewById(R.id.vr_img_share).getVisibility());
        // The reply's first list entry has no appearance: it is forced to the header type.
        assertTrue(activity.items.get(0) instanceof VideoRankEntity.TabEntity);
        // 900 is the header view type that the forced first item gets.
        assertEquals(900, activity.adapter.getItemViewType(0));
        assertEquals(Arrays.asList("本周视频热榜"), texts(row(activity.recyclerView, 0)));
        assertEquals(Arrays.asList("十分钟快手红烧肉", "NO.2", "8650热度", "厨房里的老周"), texts(row(activity.recyclerView, 2)));
        // Rows by appearance: the wide video (402) gets a lower card than the upright one (401).
        assertEquals(402, activity.adapter.getItemViewType(1));
        assertEquals(401, activity.adapter.getItemViewType(2));
        // Comparing the two player heights checks the wide-versus-upright layouts without tying
        // the test to pixel values.
        assertTrue(player(row(activity.recyclerView, 1)).getHeight() < player(row(activity.recyclerView, 2)).getHeight());
        assertEquals(7, activity.adapter.getItemCount());

        View first = row(activity.recyclerView, 1);
        assertTrue(player(first).getChildAt(0) instanceof SimplifyIjkVideoView);
        // The player exposes its source as text, so only the URL ending is compared.
        assertTrue(texts(player(first)).get(0).endsWith("/video/v1002.mp4"));

        PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) activity.recyclerView.getParent();
        // setRefreshing starts a reload; after settle the refresh has ended and the list still
        // holds six entries, so the reload did not append a second copy.
        refresh.setRefreshing();
        settle();
        assertFalse(refresh.isRefreshing());
        assertEquals(6, activity.items.size());

        // videoListPlayAuto 0: no inline player.
        VideoRankActivity still = start("P02");
        assertEquals(0, player(row(still.recyclerView, 1)).getChildCount());
    }

    @Test
    public void rowsOpenVideoAndAuthorAndEachRowIsExposedOnce() {
        VideoRankActivity activity = start("P01");
        // Row 1 is the first video row; its click opens the immersion screen on that row's article
        // id.
        click(row(activity.recyclerView, 1));
        assertEquals("VideoImmersion", lastJump().des);
        assertEquals("V02", lastJump().extras.getString("id"));

        // The author area opens the author screen and logs an event whose parameter joins video,
        // article, author, ranking id and a trailing 1 with underscores.
        click(row(activity.recyclerView, 2).findViewById(R.id.vl_type_rank_popular_panel_layout_author));
        assertEquals("FindAuthor", lastJump().des);
        assertEquals("A03", lastJump().extras.getString("authorId"));
        assertEquals("v1003_V03_A03_P01_1", mta("DemoVideo_RankDetailRecommender"));

        // Binding row 6, then 0, then 6 again moves the list back and forth; the exposure report
        // below still lists each video row once.
        row(activity.recyclerView, 6);
        row(activity.recyclerView, 0);
        row(activity.recyclerView, 6);
        // The exposure and scroll-depth events are checked only after pause and stop, the point at
        // which this test expects them to have been reported.
        opened.get(0).pause().stop();
        // Pipe-separated entries, one per video row in list order, with no repeat even though row
        // 6 was bound twice.
        assertEquals("v1002_V02_A02|v1003_V03_A03|v1001_V01_A01|v1005_V05_A02|v1004_V04_A01",
                mta("DemoVideo_RankDetailVideoExpo"));
        assertEquals("4", mta("DemoVideo_RankDetailScrollDepth"));
    }

    @Test
    public void unknownRankingAndFailedRequestsOfferRetries() throws Exception {
        VideoRankActivity unknown = start("P99");
        // P99 yields no ranking entries, so the list shows only the empty-state text.
        assertEquals(Arrays.asList("还没有内容呢！"), texts(unknown.recyclerView));
        // The empty list can still be pulled down to refresh.
        PullToRefreshBase<?> emptyRefresh = (PullToRefreshBase<?>) unknown.recyclerView.getParent();
        // Each pair is an action and a y coordinate: a down at 100, moves to 500 and 900 and an up
        // at 900 make an 800-pixel downward drag at x 100, which starts pull-to-refresh even
        // though the list is empty.
        for (float[] event : new float[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            emptyRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) event[0], 100, event[1], 0));
        }
        assertTrue(emptyRefresh.isRefreshing());
        settle();
        assertFalse(emptyRefresh.isRefreshing());
        View netFail = unknown.findViewById(R.id.vr_layout_net_fail);
        serverDown(true);
        // With requests failing, the footer click starts a load whose failure shows the net-fail
        // layout.
        click(unknown.footerView);
        assertEquals(View.VISIBLE, netFail.getVisibility());
        // a ranking without its article list shows its header alone
        VideoRankEntity headerOnly = new VideoRankEntity();
        // TabEntity is an inner class, so it needs the enclosing entity through headerOnly.new;
        // appearance 900 marks it as the header.
        headerOnly.list = new ArrayList<>(Arrays.asList(headerOnly.new TabEntity()));
        headerOnly.list.get(0).appearance = 900;
        // onSuccess is called directly to feed a reply without any request.
        unknown.onSuccess(headerOnly);
        assertEquals(1, unknown.items.size());

        // P01 opens while requests still fail, so its net-fail layout is up; the reload after
        // serverDown(false) brings back six entries.
        VideoRankActivity activity = start("P01");
        serverDown(false);
        click(withText(activity.findViewById(R.id.vr_layout_net_fail), "重新加载"));
        assertEquals(View.GONE, activity.findViewById(R.id.vr_layout_net_fail).getVisibility());
        assertEquals(6, activity.items.size());

        // A failed refresh keeps the list and only says so.
        serverDown(true);
        ((PullToRefreshBase<?>) activity.recyclerView.getParent()).setRefreshing();
        settle();
        assertEquals("内容在路上，等下再来逛", ShadowToast.getTextOfLatestToast());
        assertEquals(6, activity.items.size());

        click(activity.findViewById(R.id.vr_img_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popularTagOfVerticalListOpensItsRanking() {
        // Tab 102 shows the vertical list, whose popular tag jumps with popularListId P01; the
        // intent that jump started is passed to start to check that the real intent opens the
        // ranking.
        VideoLifeActivity life = open(VideoLifeActivity.class, "id", "102");
        click(life.findViewById(R.id.vl_type_vert_popular_panel_layout_popular_tag));
        assertEquals("P01", lastJump().extras.getString("popularListId"));
        VideoRankActivity activity = start(shadowOf(life).getNextStartedActivity());
        assertEquals(Arrays.asList("本周视频热榜"), texts(row(activity.recyclerView, 0)));
    }
}
