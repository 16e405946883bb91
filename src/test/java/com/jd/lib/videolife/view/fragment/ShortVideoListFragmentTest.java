/*
 * Robolectric tests cover ShortVideoListFragment inside VideoLifeActivity: row texts, inline
 * autoplay and the network and setting it needs, and clicks that jump to the video, comments,
 * author or another destination. They also cover like toggling, FavoriteHelper result codes,
 * updates from EventBus events, paging, retry and refresh. Static helpers set the network type
 * through the ConnectivityManager shadow, find the fragment and its RecyclerView, and read the
 * last jump record; network, fragment, list and last are package-visible. Requests are controlled
 * and finished through serverDown and settle from AppTestBase.
 */
package com.jd.lib.videolife.view.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.AppTestBase;
import com.jd.lib.common.model.event.VideoCommentEvent;
import com.jd.lib.common.model.event.VideoZanEvent;
import com.jd.lib.common.store.FavoriteHelper;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoLifeTabListEntity;
import com.jd.lib.videolife.view.activity.VideoLifeActivity;
import com.jd.lib.videolife.view.adapter.ShortVideoAdapter;
import com.jd.lib.videolife.view.holder.VideoPlayerHolder;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoListFragmentTest extends AppTestBase {

    /** Wi-Fi (true), mobile (false) or no network (null). */
    static void network(Boolean wifi) {
        // Null clears the active network; otherwise a connected Wi-Fi or mobile network is
        // installed.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    static <F extends Fragment> F fragment(VideoLifeActivity activity, Class<F> cls) {
        // First attached fragment of the class, or null, since Class.cast passes null through.
        return cls.cast(activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().orElse(null));
    }

    static RecyclerView list(Fragment fragment) {
        // Depth-first search of the fragment's view tree for the first RecyclerView.
        return find(fragment.getView());
    }

    private static RecyclerView find(View view) {
        RecyclerView found = view instanceof RecyclerView ? (RecyclerView) view : null;
        // The loop stops as soon as a child subtree returns a match; a view that is neither a
        // RecyclerView nor a group yields null.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    static JumpUtil.JumpRecord last() {
        List<JumpUtil.JumpRecord> records = JumpUtil.getJumpRecords();
        // Throws when no jump was recorded.
        return records.get(records.size() - 1);
    }

    @Test
    public void listAutoplaysOpensLikesAndFollowsTheDetailScreen() {
        // Wi-Fi has to be active before the activity opens for the first row to autoplay, as the
        // last test shows.
        network(true);
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        RecyclerView list = list(fragment(activity, ShortVideoListFragment.class));
        View first = row(list, 0);
        assertEquals("3.5万次播放", ((TextView) first.findViewById(R.id.play_times)).getText().toString());
        assertTrue(texts(first).containsAll(Arrays.asList("小鹿美妆", "12", "1203")));
        // autoplay: play info fetched, the stand-in plays the clip to its end, then "重播" opens the video
        ViewGroup player = (ViewGroup) first.findViewById(R.id.player_parent);
        assertTrue(player.getChildAt(0) instanceof AutoReportPlayer);
        assertTrue(texts(player).toString().contains("/video/v1001.mp4"));
        // Six seconds of main-looper time let the clip run to its end so the replay control
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click((View) withText(first, "重播").getParent());
        assertEquals("VideoImmersion", last().des);
        assertEquals("V01", last().extras.getString("id"));

        click(first.findViewById(R.id.comment_num));
        assertTrue(last().extras.getBoolean("comment"));
        click(first.findViewById(R.id.author_name));
        assertEquals("FindAuthor", last().des);
        // Row 2 jumps with destination m rather than opening a video.
        click(row(list, 2));
        assertEquals("m", last().des);

        // The first tap raises 1203 to 1204 and the second takes it back, so a like tap toggles.
        click(first.findViewById(R.id.fond_times));
        assertTrue(texts(first).contains("1204"));
        click(first.findViewById(R.id.fond_times));
        assertTrue(texts(first).contains("1203"));

        // Both events name V02 and so update the second row's like and comment texts; settle lets
        // them reach the main thread.
        EventBus.getDefault().post(new VideoZanEvent("V02", (short) 1, "2.6万"));
        EventBus.getDefault().post(new VideoCommentEvent("V02", "3"));
        settle();
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("2.6万", "3")));
        // a like event without an article id is ignored
        ((ShortVideoAdapter) list.getAdapter()).onEventMainThread(new VideoZanEvent(null, (short) 1, "9"));

        // a like that comes back after its row shows another video stays with its own video
        VideoPlayerHolder holder = (VideoPlayerHolder) list.findViewHolderForAdapterPosition(0);
        // The tap goes out and the holder is rebound to position 1 before settle runs, so the like
        // reply arrives while the row shows V02; V02 keeps its 2.6万 and V01 shows 1204 once
        // rebound.
        first.findViewById(R.id.fond_times).performClick();
        ((ShortVideoAdapter) list.getAdapter()).onBindViewHolder(holder, 1);
        settle();
        assertTrue(texts(first).contains("2.6万"));
        ((ShortVideoAdapter) list.getAdapter()).onBindViewHolder(holder, 0);
        assertTrue(texts(first).contains("1204"));
        // a row bound without a video ignores a like tap
        holder.bind(null, 0);
        // With a null item the like tap must do nothing and not throw; the share click after it
        // confirms the screen still responds.
        click(first.findViewById(R.id.fond_times));
        click(activity.findViewById(R.id.title_share));
        assertEquals("发现好视频", ShareUtil.lastShareInfo.getTitle());
    }

    @Test
    public void retriesPagesToTheEndAndRefreshes() throws Exception {
        // Requests fail before open, so the default tab's first page fails and its netFailLayout
        // shows.
        serverDown(true);
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        // no usable tab: the default short-video tab, whose first page fails
        activity.showTabList(new VideoLifeTabListEntity());
        settle();
        ShortVideoListFragment fragment = fragment(activity, ShortVideoListFragment.class);
        serverDown(false);
        click(withText(fragment.netFailLayout, "重新加载"));
        // After the retry, four more pages are requested, and each settle finishes one page before
        // the next request.
        for (int i = 0; i < 4; i++) {
            fragment.nextPageLoader.showNextPage();
            settle();
        }
        // 6 videos, 1 banner row and the footer
        RecyclerView list = list(fragment);
        assertEquals(8, list.getAdapter().getItemCount());
        // offSet is kept as a string and reads 7 after the last page.
        assertEquals("7", fragment.nextPageLoader.offSet);

        // a refresh that brings nothing new keeps the list and says so
        fragment.nextPageLoader.onRefresh();
        settle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertNotNull(withText(fragment.getView(), "内容在路上，等下再来逛"));
    }

    @Test
    public void likeResultCodes() throws Exception {
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        // Each result reads as code and count: liking V04 gives 0 and 433, liking again 1 with the
        // same count, and unliking 3 and 432; with requests failing the codes are 2 and 4 with
        // count 0. The order matters because each call changes V04's like state for the next one.
        assertEquals("0 433", like(activity, "V04", 1));
        assertEquals("1 433", like(activity, "V04", 1));
        assertEquals("3 432", like(activity, "V04", 0));
        serverDown(true);
        assertEquals("2 0", like(activity, "V04", 1));
        assertEquals("4 0", like(activity, "V04", 0));
        serverDown(false);
    }

    private static String like(VideoLifeActivity activity, String id, int operate) {
        final List<String> out = new ArrayList<>();
        // The callback appends code and count; only the first callback is returned, or null when
        // none came.
        FavoriteHelper.requestStoreChange(activity, 42, id, operate, (code, count) -> out.add(code + " " + count));
        settle();
        return out.isEmpty() ? null : out.get(0);
    }

    @Test
    public void autoplayNeedsWifiAndTheSettingAndRecoversFromErrors() {
        // On mobile data the first row gets no inline player.
        network(false);
        assertNull(player(open(VideoLifeActivity.class)));
        network(true);
        // The setting is stored as the text false or true under the Wi-Fi autoplay key; false
        // turns autoplay off even on Wi-Fi.
        SharedPreferencesUtil.putString(JDSettingUtils.KEY_WIFI_VIDEO_AUTO_PLAY, "false");
        assertNull(player(open(VideoLifeActivity.class)));
        SharedPreferencesUtil.putString(JDSettingUtils.KEY_WIFI_VIDEO_AUTO_PLAY, "true");
        VideoLifeActivity activity = open(VideoLifeActivity.class);
        View row = row(list(fragment(activity, ShortVideoListFragment.class)), 0);
        // The player's private state listener is read by reflection so that errors can be raised
        // directly.
        IPlayerControl.OnPlayerStateListener player = ReflectionHelpers.getField(player(activity), "onPlayerStateListener");

        // a play error: online it is shown; offline a refresh button fetches the play info again
        player.onError(1, 0);
        settle();
        assertNotNull(withText(row, "视频加载失败"));
        // With no network the same error offers a refresh control instead; the network returns
        // before the click so the refetch can run, and it must log exactly one more
        // DemoVideo_ListURL event.
        network(null);
        player.onError(1, 0);
        network(true);
        long opened = opened();
        click((View) withText(row, "刷新").getParent());
        assertEquals(opened + 1, opened());
    }

    /** How often the inline player opened a video. */
    private static long opened() {
        // Counts the recorded DemoVideo_ListURL events.
        return JDMtaUtils.getRecords().stream().filter(r -> "DemoVideo_ListURL".equals(r.eventId)).count();
    }

    private static View player(VideoLifeActivity activity) {
        // First child of the first row's player_parent; ViewGroup.getChildAt returns null when no
        // player was added.
        return ((ViewGroup) row(list(fragment(activity, ShortVideoListFragment.class)), 0).findViewById(R.id.player_parent)).getChildAt(0);
    }

}
