package com.jd.lib.smallvideo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.smallvideo.presenter.VideoListAdapter;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmallVideoActivityTest extends AppTestBase {

    private final List<ActivityController<SmallVideoActivity>> opened = new ArrayList<>();

    /** The screen as the host opens it: id (a video), tagId and comment. */
    private SmallVideoActivity start(String id, String tagId, boolean comment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class);
        intent.putExtra("id", id).putExtra("tagId", tagId).putExtra("comment", comment);
        ActivityController<SmallVideoActivity> controller = Robolectric.buildActivity(SmallVideoActivity.class, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<SmallVideoActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static RecyclerView list(SmallVideoActivity activity) {
        return (RecyclerView) activity.recyclerView.getRefreshableView();
    }

    private static VideoListAdapter.VideoHolder holder(SmallVideoActivity activity, int position) {
        return (VideoListAdapter.VideoHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    /** The player when it is in the row at this position, else null. */
    private static AutoReportPlayer player(SmallVideoActivity activity, int position) {
        return (AutoReportPlayer) holder(activity, position).playerContainer.getChildAt(0);
    }

    private static String title(SmallVideoActivity activity) {
        return ((TextView) activity.findViewById(R.id.tag_title)).getText().toString();
    }

    private static void scrollTo(SmallVideoActivity activity, int position) {
        list(activity).scrollToPosition(position);
        settle();
    }

    @Test
    public void opensPagesAndPlaysTheVideoInView() {
        // V04 first, then the rest of its tag 美妆好物 (V01, V06, V03), two a page
        SmallVideoActivity activity = start("V04", "", false);
        assertEquals("美妆好物", title(activity));
        assertEquals(3, activity.listAdapter.getItemCount());
        assertEquals("V04", holder(activity, 0).item.id);
        assertTrue(texts(player(activity, 0)).toString().contains("/video/v1004.mp4"));
        // the footer row in view asks for the next page; V06 in view has no video to play
        scrollTo(activity, 2);
        assertEquals(5, activity.listAdapter.getItemCount());
        scrollTo(activity, 2);
        assertNull(player(activity, 2));
        assertTrue(texts(holder(activity, 2).itemView).contains("视频内容已失效"));

        // 数码开箱 holds V02 and V05: when V02 ends V05 comes up and plays (a clip lasts 5 s)
        activity = start("V02", "T02", false);
        assertTrue(player(activity, 0).isPlaying());
        for (int i = 0; i < 60 && holder(activity, 1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
        assertEquals("V05", holder(activity, 1).item.id);
        assertTrue(player(activity, 1).isPlaying());
        scrollTo(activity, 2);
        assertEquals(Arrays.asList("到底了，咱们往上看看吧！"), texts(list(activity).findViewHolderForAdapterPosition(2).itemView));

        // comment=true opens the comments of the first video
        start("V01", "", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.findViewById(R.id.list_comment)).contains("这个颜色好适合黄皮"));
    }

    @Test
    public void followsAddsToCartAndFloatsOnLeave() throws Exception {
        // V02 and V05 (row 1) are both by A02
        SmallVideoActivity activity = start("V02", "T02", false);
        // the follow button is the parent of its inflated content
        click((View) holder(activity, 0).itemView.findViewById(R.id.follow).getParent().getParent());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, holder(activity, 0).itemView.findViewById(R.id.followed).getVisibility());
        scrollTo(activity, 1);
        assertEquals(View.VISIBLE, holder(activity, 1).itemView.findViewById(R.id.followed).getVisibility());

        // 300002 in V01 has one piece left
        activity = start("V01", "", false);
        View cart = withText((View) withText(holder(activity, 0).itemView, "¥239.00").getParent(), "加入购物车");
        int count = ShoppingBaseController.getProductCount();
        click(cart);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(count + 1, ShoppingBaseController.getProductCount());
        click(cart);
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());
        serverDown(true);
        click(cart);
        serverDown(false);
        assertEquals("加入购物车失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // opening a SKU leaves the video playing in the floating window; back on the page it returns
        click((View) withText(holder(activity, 0).itemView, "¥129.00").getParent());
        JumpUtil.JumpRecord jump = JumpUtil.getJumpRecords().get(JumpUtil.getJumpRecords().size() - 1);
        assertEquals("productDetail 300001", jump.des + " " + jump.extras.getString("skuId"));
        assertTrue(SmallWindowManager.getInstance().isSmallShowing());
        assertNull(player(activity, 0));
        ActivityController<SmallVideoActivity> controller = opened.get(opened.size() - 1);
        controller.pause().stop().restart().start().resume();
        settle();
        assertFalse(SmallWindowManager.getInstance().isSmallShowing());
        assertTrue(player(activity, 0).isPlaying());
    }

    @Test
    public void netFailRetryAndBack() throws Exception {
        serverDown(true);
        SmallVideoActivity activity = start("V01", "", false);
        serverDown(false);
        View retry = withText(activity.findViewById(android.R.id.content), "重新加载");
        click(retry);
        assertNull(withText(activity.findViewById(android.R.id.content), "重新加载"));
        assertEquals(3, activity.listAdapter.getItemCount());

        // a next page that fails shows on the footer, which retries
        serverDown(true);
        scrollTo(activity, 2);
        serverDown(false);
        View footer = list(activity).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(Arrays.asList("加载失败，点击重试"), texts(footer));
        click(footer);
        assertEquals(5, activity.listAdapter.getItemCount());

        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownVideoShowsTheEmptyFooter() {
        SmallVideoActivity activity = start("NOPE", "", false);
        assertEquals("", title(activity));
        assertEquals(Arrays.asList("还没有内容呢！"), texts(list(activity).findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void newIntentReloadsAndStopPauses() throws Exception {
        SmallVideoActivity activity = start("V01", "", false);
        ActivityController<SmallVideoActivity> controller = opened.get(0);
        // the floating window's CLEAR_TOP tap reaches onNewIntent only on a singleTop page
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // back from the floating window the list stays as it is
        controller.newIntent(new Intent().putExtra("isFromSVFloatView", true));
        settle();
        assertEquals("V01", holder(activity, 0).item.id);
        // another video reloads the feed
        controller.newIntent(new Intent().putExtra("id", "V02").putExtra("tagId", "T02"));
        settle();
        assertEquals("数码开箱", title(activity));
        assertEquals("V02", holder(activity, 0).item.id);
        assertTrue(player(activity, 0).isPlaying());

        // leaving the page pauses the video, coming back plays it on
        controller.pause().stop();
        assertFalse(player(activity, 0).isPlaying());
        controller.restart().start().resume();
        settle();
        assertTrue(player(activity, 0).isPlaying());
    }
}
