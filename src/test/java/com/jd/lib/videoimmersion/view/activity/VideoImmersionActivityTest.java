/*
 * Robolectric tests of the immersive video screen: paging through the feed, tips, likes and
 * comments, share and follow, the more menu, SKUs and the cart, rotation and clean mode, and the
 * lost-content and network-failure states. start builds the activity from an intent with id and
 * comment extras and keeps its controller in opened; close destroys those after each test and
 * unregisters the test from EventBus. The onEvent methods let a test that registers itself record
 * each like and comment event as text in events. The helpers read pages, items and players by
 * adapter position and return the latest JumpUtil record.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.AppTestBase;
import com.jd.lib.common.model.event.VideoCommentEvent;
import com.jd.lib.common.model.event.VideoZanEvent;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.AddToCartHelper;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionAdapter;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionPlayer;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.comment.CommentEntity;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoImmersionActivityTest extends AppTestBase {

    /**
     * Controllers in start order; a test that destroys one early removes it first, so close does
     * not destroy it twice.
     */
    private final List<ActivityController<VideoImmersionActivity>> opened = new ArrayList<>();
    /**
     * Each like or comment event received, as text, in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    /** The screen as a VideoImmersion jump opens it (comment=true when asked); destroyed after the test. */
    private VideoImmersionActivity start(String id, boolean comment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoImmersionActivity.class);
        intent.putExtra("id", id).putExtra("comment", comment);
        ActivityController<VideoImmersionActivity> controller = Robolectric.buildActivity(VideoImmersionActivity.class, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<VideoImmersionActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Runs after every test, including tests that never registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus dispatches to public onEvent methods by parameter type; the text joins article id,
     * liked flag and like count.
     */
    public void onEvent(VideoZanEvent event) {
        events.add(event.getArticleId() + " " + event.getHasLiked() + " " + event.getLikeNumStr());
    }

    /**
     * Article id and the new comment count.
     */
    public void onEvent(VideoCommentEvent event) {
        events.add(event.getArticleId() + " " + event.getCommentCount());
    }

    /**
     * Moves the main looper's clock forward by ms, running delayed work that falls due in that
     * time.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View page(VideoImmersionActivity activity, int position) {
        // Throws NullPointerException when no holder is bound at the position, so callers scroll
        // to it first.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static VideoImmersionEntity.ItemEntity item(VideoImmersionActivity activity, int position) {
        // Reads the adapter's data, so it also works for positions off screen.
        return ((VideoImmersionAdapter) activity.recyclerView.getAdapter()).getItems().get(position);
    }

    private static void scrollTo(VideoImmersionActivity activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        settle();
    }

    private static VideoImmersionPlayer player(View page) {
        // The player is the container's first child; getChildAt returns null when the container is
        // empty.
        return (VideoImmersionPlayer) ((FrameLayout) page.findViewById(R.id.vi_video_player_container)).getChildAt(0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JumpUtil.JumpRecord lastJump() {
        List<JumpUtil.JumpRecord> records = JumpUtil.getJumpRecords();
        // Throws when nothing has been jumped to yet.
        return records.get(records.size() - 1);
    }

    @Test
    public void pagesThroughTheFeedWithTips() throws Exception {
        VideoImmersionActivity activity = start("V03", false);
        // The feed opens on the requested video, and its first page holds 3 items.
        assertEquals("V03", item(activity, 0).id);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // the next page is asked for once while it is on its way
        activity.dataManager.onPageScrolled(1);
        // The second call comes while the first request is still on its way; play(1000) then lets
        // it finish.
        activity.dataManager.onPageScrolled(2);
        play(1000);
        // On a first visit the first-enter tip is showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vi_img_first_enter_tip).getVisibility());

        // the next page loads when the last visible page is the second last
        scrollTo(activity, 1);
        // Reaching page 1 of 3, the second last, loads the next page and the feed grows to 6.
        assertEquals(6, activity.recyclerView.getAdapter().getItemCount());
        scrollTo(activity, 4);
        // A fling at the last page when no more pages exist gives the no-more toast.
        activity.dataManager.onPageFlung(5);
        assertEquals("当前暂无更多视频哦", ShadowToast.getTextOfLatestToast());
        // With the server down the request for more fails, so the next fling reports the network
        // failure instead.
        serverDown(true);
        scrollTo(activity, 5);
        serverDown(false);
        activity.dataManager.onPageFlung(5);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());

        // the first-enter tip shows once; the swipe tip stops when the list is dragged
        opened.remove(0).pause().stop().destroy();
        activity = start("V03", false);
        View swipeTip = activity.findViewById(R.id.vi_layout_sliding_down_tip);
        // On the second visit the first-enter tip stays hidden while the swipe tip shows.
        play(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.vi_img_first_enter_tip).getVisibility());
        assertEquals(View.VISIBLE, swipeTip.getVisibility());
        assertEquals("上滑观看“春季口红试色，这支太显白了”", text(swipeTip, R.id.vi_text_sliding_down_tip));
        // A single ACTION_MOVE on the list is enough to hide the swipe tip.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(View.GONE, swipeTip.getVisibility());
    }

    @Test
    public void likesAndComments() {
        EventBus.getDefault().register(this);
        VideoImmersionActivity activity = start("V01", false);
        View page = page(activity, 0);
        ImageView icon = (ImageView) page.findViewById(R.id.vi_img_fond);
        // Two taps: the first likes and sets the on icon, the second unlikes and sets the off
        // icon; each waits 2 s.
        for (int drawable : new int[] {R.drawable.ic_vi_fond_on, R.drawable.ic_vi_fond_off}) {
            click(page.findViewById(R.id.vi_layout_fond));
            play(2000);
            assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // After a like and an unlike the count is back to 1203.
        assertEquals("1203", text(page, R.id.vi_text_fond));

        click(page.findViewById(R.id.vi_layout_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.findViewById(R.id.list_comment)).containsAll(Arrays.asList("这个颜色好适合黄皮", "加载更多")));
        // Opening the comment dialog pauses the video.
        assertFalse(player(page).isPlaying());
        click(dialog.findViewById(R.id.layout_small_video_write_comment));
        // The write box jumps to the comment page with the article id, and its extras carry the
        // CommentNetEntity whose soleTag the new comment copies.
        assertEquals("finder_all_comment V01", lastJump().des + " " + lastJump().extras.getString("articleId"));
        // the comment page tells of a new comment; the count follows
        CommentEntity comment = new CommentEntity();
        comment.id = comment.firstLevelCommentId = "new";
        comment.soleTag = ((CommentNetEntity) lastJump().extras.getParcelable("KEY_COMMENT_NETE_ENTITY")).soleTag;
        // The new comment carries the soleTag the page handed to the comment page; after the
        // notice the page's count reads 13.
        CommentObservableManager.getManager().notifyCommentChanged(true, comment);
        settle();
        assertEquals("13", text(page, R.id.vi_text_comment));
        // events holds the like (1204), the unlike (1203) and the comment count, in that order.
        assertEquals("[V01 1 1204, V01 0 1203, V01 13]", events.toString());
        dialog.dismiss();

        // comment=true opens the dialog by itself
        opened.remove(0).pause().stop().destroy();
        start("V02", true);
        // A new dialog, not the one from before, is showing without any click.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharesFollowsAndOpensTheAuthor() {
        VideoImmersionActivity activity = start("V05", false);
        View page = page(activity, 0);
        click(page.findViewById(R.id.vi_layout_share));
        // Sharing uses the video's title and pauses the player.
        assertEquals("折叠屏手机一周体验", ShareUtil.lastShareInfo.getTitle());
        assertFalse(player(page).isPlaying());

        // V05 and V02 (page 2) are both by A02
        assertEquals(0, item(activity, 2).hasFollowed);
        click(page.findViewById(R.id.vi_btn_follow));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Following from page 0 also marks the item at position 2, which has the same author.
        assertEquals(1, item(activity, 2).hasFollowed);
        // Once followed, the follow button is gone from the page.
        assertEquals(View.GONE, page.findViewById(R.id.vi_btn_follow).getVisibility());

        click(page.findViewById(R.id.vi_layout_author));
        // The author tap jumps to the author page with jumpType 4 and authorId A02.
        assertEquals("FindAuthor " + 4 + " A02", lastJump().des + " " + lastJump().jumpType + " " + lastJump().extras.getString("authorId"));
    }

    /** Picks a row of a page's "more" menu; returns the number of rows. */
    private static int more(View page, int row) {
        // The menu is the ListView in the latest popup window the shadow application saw.
        click(page.findViewById(R.id.vi_btn_more));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int rows = menu.getAdapter().getCount();
        // A row past the end is not clicked, so a test can only count rows.
        if (row < rows) {
            // performItemClick is given a row view built by the adapter itself.
            menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
            settle();
        }
        return rows;
    }

    @Test
    public void moreMenuOpensTheCartAndReport() throws Exception {
        VideoImmersionActivity activity = start("V01", false);
        // V01's menu has 2 rows; row 1 jumps to the report page with jumpType 1 and the video id.
        assertEquals(2, more(page(activity, 0), 1));
        assertEquals("VideoReport 1 V01", lastJump().des + " " + lastJump().jumpType + " " + lastJump().extras.getString("id"));
        // Row 0 opens the cart and leaves the video playing in the small window.
        more(page(activity, 0), 0);
        assertEquals("goCart", lastJump().des);
        assertTrue(SmallWindowManager.getInstance().isSmallShowing());
        // the small window's CLEAR_TOP tap reaches onNewIntent only on a singleTop page
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // V02 does not allow reports
        scrollTo(activity, 1);
        // V02's menu has a single row, so row 1 is not clicked.
        assertEquals(1, more(page(activity, 1), 1));
    }

    @Test
    public void opensAndAddsSkus() {
        VideoImmersionActivity activity = start("V01", false);
        RecyclerView skus = (RecyclerView) page(activity, 0).findViewById(R.id.vi_rv_sku);
        // Opening a SKU records a link request with the values in the assertion, jumps to product
        // detail and floats the video.
        click(skus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vi_layout_sku_item_port));
        assertEquals("[300001, union_feed, A01, 7, V01, 1, VideoImmersion]",
                CpsUnplGenerateInteractor.RECORDS.get(CpsUnplGenerateInteractor.RECORDS.size() - 1).toString());
        assertEquals("productDetail -1", lastJump().des + " " + lastJump().jumpType);
        assertTrue(SmallWindowManager.getInstance().isSmallShowing());

        // 300002 has one piece left
        int count = ShoppingBaseController.getProductCount();
        View cart = skus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vi_img_cart);
        // With one piece left, the first add succeeds and raises the cart count by one; the second
        // reports sold out.
        click(cart);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(count + 1, ShoppingBaseController.getProductCount());
        click(cart);
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());
        // Called directly with these arguments, the add fails and shows the failure toast.
        AddToCartHelper.addToCart(activity, "V01", "", "", "", "7", 1, "");
        settle();
        assertEquals("加入购物车失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // the page bound again to a video without share info shows neither share nor skus
        item(activity, 1).shareInfo = null;
        ((VideoImmersionAdapter) activity.recyclerView.getAdapter()).onBindViewHolder(
                (VideoImmersionViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0), 1);
        // Item 1, its share info cleared, was bound into the holder at position 0: share is hidden
        // and that page's SKU list is gone.
        assertEquals(View.INVISIBLE, page(activity, 0).findViewById(R.id.vi_layout_share).getVisibility());
        assertEquals(View.GONE, skus.getVisibility());
    }

    private void rotate(String qualifier) {
        // Adds the qualifier to the current ones and sends a configuration change to the last
        // activity opened, as a real rotation would.
        RuntimeEnvironment.setQualifiers("+" + qualifier);
        opened.get(opened.size() - 1).configurationChange();
        settle();
    }

    @Test
    public void rotatesAndTogglesCleanMode() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before start, so it already exists when the activity is
        // created.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        VideoImmersionActivity activity = start("V01", false);
        // as the manifest's screenOrientation, which Robolectric does not apply
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View page = page(activity, 0);
        // a tap on the video, dispatched to the window, hides the overlays, which come back after 3 s
        int[] at = new int[2];
        // Centre of the player in window coordinates, because the events go to the decor view.
        player(page).getLocationInWindow(at);
        float x = at[0] + player(page).getWidth() / 2f;
        float y = at[1] + player(page).getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms later and a few pixels off still counts as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x + 2, y + 1, 0));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.vi_layout_verbose).getVisibility());
        play(3000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vi_layout_verbose).getVisibility());

        // The full-screen button requests landscape; rotate then applies the land configuration.
        click(player(page).findViewById(com.weltetia.common.R.id.ijk_play_full_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate("land");
        assertEquals(View.GONE, activity.findViewById(R.id.vi_btn_close).getVisibility());
        View sku = ((RecyclerView) page.findViewById(R.id.vi_rv_sku)).getChildAt(0);
        assertEquals(View.VISIBLE, sku.findViewById(R.id.vi_layout_sku_item_land).getVisibility());
        // back in landscape rotates instead of leaving
        activity.onBackPressed();
        // Back in landscape does not finish the activity.
        assertFalse(activity.isFinishing());
        rotate("port");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vi_btn_close).getVisibility());
        assertEquals(View.VISIBLE, sku.findViewById(R.id.vi_layout_sku_item_port).getVisibility());

        // turning the device on its side turns the screen
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0, 0}).build());
        // Gravity along x, as when the device lies on its side, turns the requested orientation to
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void contentLostNetFailAndClose() throws Exception {
        // An unknown id shows the content-lost layout.
        VideoImmersionActivity lost = start("NOPE", false);
        assertEquals(View.VISIBLE, lost.findViewById(R.id.vi_layout_content_lost).getVisibility());
        // V06 has no video: swiping onto it stops the one before; "知道了" hides the placeholder only
        VideoImmersionActivity feed = start("V01", false);
        // Scrolling in steps loads the next page before positions 4 and 5 are reached.
        scrollTo(feed, 1);
        scrollTo(feed, 4);
        VideoImmersionPlayer before = player(page(feed, 4));
        assertTrue(before.isPlaying());
        scrollTo(feed, 5);
        View container = page(feed, 5).findViewById(R.id.vi_video_player_container);
        assertTrue(texts(container).contains("视频内容已失效"));
        assertFalse(before.isPlaying());
        // Moving onto the page without a video also detaches the player from the page before it.
        assertEquals(null, before.getParent());
        // The acknowledge button hides only the notice; the container stays visible.
        click(container.findViewById(R.id.vi_text_known));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertFalse(texts(container).contains("视频内容已失效"));

        serverDown(true);
        VideoImmersionActivity activity = start("V01", false);
        serverDown(false);
        View netFail = activity.findViewById(R.id.vi_layout_net_fail);
        assertEquals(View.VISIBLE, netFail.getVisibility());
        // Reloading hides the failure layout and loads the 3-item first page; the close button
        // then finishes the activity.
        click(withText(netFail, "重新加载"));
        assertEquals(View.GONE, netFail.getVisibility());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        click(activity.findViewById(R.id.vi_btn_close));
        assertTrue(activity.isFinishing());
    }
}
