/*
 * Drives the live preview page end to end: each test opens LivePredictActivity with an id that the
 * API server answers, lets the requests settle, and then checks views, jump records, share info,
 * cart count and analytics records. State such as reminders, follows and claimed coupons is kept
 * by the server across pages. Several tests rely on this by opening a second page and reading it.
 * The parser and formatter tests at the end call PredictLoader and PredictFormatUtils directly,
 * without any page.
 */
package com.jd.lib.jdlivelist.apredict;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.apredict.model.PredictEventConstants;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDongs;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictShop;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictSkuEntity;
import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.jd.lib.jdlivelist.apredict.model.utils.PredictFormatUtils;
import com.jd.lib.jdlivelist.apredict.mvp.loader.PredictLoader;
import com.jd.lib.jdlivelist.apredict.view.activity.LivePredictActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so every floor of a preview is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public class LivePredictActivityTest extends AppTestBase {

    private static LivePredictActivity openPreview(String id) {
        return open(LivePredictActivity.class, "id", id);
    }

    /**
     * Unlike the base class row(), this neither scrolls nor settles. It relies on the tall screen
     * from the class config having already bound every row.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.predict_faxian_rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails if nothing was recorded; clearRecords empties the jump list before each test.
     */
    private static JumpUtil.JumpRecord lastJump() {
        List<JumpUtil.JumpRecord> jumps = JumpUtil.getJumpRecords();
        return jumps.get(jumps.size() - 1);
    }

    @Test
    public void opensPreviewWithVideoOrCoverAuthorTimeAndFloors() {
        LivePredictActivity activity = openPreview("U01");
        ViewGroup top = (ViewGroup) activity.findViewById(R.id.ll_top_content);
        // A preview with video puts the player first in the top container. The U03 check below
        // asserts the opposite for a cover-only preview.
        assertTrue(top.getChildAt(0) instanceof CustomIjkPlayer);
        assertEquals("预告：夏日防晒", text(activity, R.id.predict_faxian_title_top));
        assertEquals("小鹿美妆", text(activity, R.id.predict_faxian_author_name));
        assertEquals("上海", text(activity, R.id.predict_faxian_author_address));
        assertTrue(text(activity, R.id.predict_faxian_live_time).endsWith("开播"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.predict_faxian_rv);
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // View types follow the floors. Position 0 is the shop row (type 1), positions 1 and 2 are
        // goods rows (type 2), position 3 is the coupon row (type 3), and position 5 is a type 4
        // row that opens a live room.
        assertEquals("[1, 2, 2, 3, 5, 4, 4, 6]", Arrays.toString(types));
        assertTrue(texts(row(activity, 1)).containsAll(Arrays.asList("丝绒哑光口红 #玫瑰豆沙", "¥119.00", "¥199.00")));

        activity = openPreview("U03");
        top = (ViewGroup) activity.findViewById(R.id.ll_top_content);
        assertFalse(top.getChildAt(0) instanceof CustomIjkPlayer);
        // A cover-only preview shows its title in predict_faxian_title with a subtitle, not in the
        // top title view.
        assertEquals("预告：夜宵小炒", text(activity, R.id.predict_faxian_title));
        assertEquals("深夜食堂", text(activity, R.id.predict_faxian_sub_title));
    }

    @Test
    public void remindMeSetsAndCancelsTheReminder() {
        LivePredictActivity activity = openPreview("U01");
        View remind = activity.findViewById(R.id.predict_faxian_button);
        click(remind);
        assertEquals("已提醒", text(activity, R.id.predict_faxian_button));
        // the reminder is kept: a new page shows it
        assertEquals("已提醒", text(openPreview("U01"), R.id.predict_faxian_button));
        // The same button clicked again cancels the reminder, so it toggles rather than only
        // setting.
        click(remind);
        assertEquals("提醒我", text(activity, R.id.predict_faxian_button));
    }

    @Test
    public void sharesAndOpensTheAuthor() {
        LivePredictActivity activity = openPreview("U01");
        click(activity.findViewById(R.id.predict_faxian_share));
        assertEquals("预告：夏日防晒", ShareUtil.lastShareInfo.getTitle());
        // Only the path ending is checked, so the share host can vary with the server address.
        assertTrue(ShareUtil.lastShareInfo.getUrl().endsWith("/share/live/U01"));
        click(activity.findViewById(R.id.author_content));
        assertEquals("FindAuthor", lastJump().des);
        assertEquals("A01", lastJump().extras.getString("authorId"));
    }

    @Test
    public void opensBuysAndFollowsGoods() {
        LivePredictActivity activity = openPreview("U01");
        click(row(activity, 1));
        // The last record holds the arguments of the most recent CPS call made by the row click,
        // in call order. Comparing the whole list fixes both the values and their order.
        assertEquals(Arrays.asList("300001", "union_live", "live_pin", "7", "U01", "2", "LivePreview"),
                CpsUnplGenerateInteractor.RECORDS.get(CpsUnplGenerateInteractor.RECORDS.size() - 1));
        assertEquals("300001", lastJump().extras.getString("skuId"));

        // Reads the count first so that the buy click can be checked as exactly one added product.
        int count = ShoppingBaseController.getProductCount();
        click(row(activity, 1).findViewById(R.id.predict_buy_btn));
        assertEquals(count + 1, ShoppingBaseController.getProductCount());
        // a live-only sku can't be bought before the live: its button opens it
        View detail = row(activity, 2).findViewById(R.id.predict_buy_btn);
        assertEquals("查看详情", ((TextView) detail).getText().toString());
        click(detail);
        assertEquals("300002", lastJump().extras.getString("skuId"));
        // Still count + 1: opening the details of the live-only goods adds nothing to the cart.
        assertEquals(count + 1, ShoppingBaseController.getProductCount());

        TextView follow = (TextView) row(activity, 0).findViewById(R.id.faxian_predict_shop_follow);
        click(follow);
        assertEquals("已关注", follow.getText().toString());
        // A fresh page already shows the follow, which proves the server stored it.
        assertEquals("已关注", ((TextView) row(openPreview("U01"), 0).findViewById(R.id.faxian_predict_shop_follow)).getText().toString());
        click(follow);
        assertEquals("+关注", follow.getText().toString());

        click(row(activity, 5));
        assertEquals("LiveRoom", lastJump().des);
        assertEquals("L01", lastJump().extras.getString("id"));
    }

    @Test
    public void couponTurnsReceivedOrSoldOut() {
        // The stale page loads before any coupon is claimed, so its row still offers both slots
        // after the newer page takes them.
        LivePredictActivity stale = openPreview("U01");
        LivePredictActivity activity = openPreview("U01");
        View coupons = row(activity, 3);
        // One slot is already sold out when the page loads.
        assertNotNull(withText(coupons, "已抢光"));
        click(coupons.findViewById(R.id.id_include1));
        click(coupons.findViewById(R.id.id_include2));
        assertEquals(2, texts(row(activity, 3)).stream().filter("已领取"::equals).count());

        // the older page still offers both: one is already received, the other has no stock left
        View staleCoupons = row(stale, 3);
        click(staleCoupons.findViewById(R.id.id_include1));
        click(staleCoupons.findViewById(R.id.id_include2));
        List<String> texts = texts(row(stale, 3));
        assertEquals(1, texts.stream().filter("已领取"::equals).count());
        // Two sold out: the slot sold out from the start, plus the one whose last stock the newer
        // page took.
        assertEquals(2, texts.stream().filter("已抢光"::equals).count());

        // decimal amounts
        assertTrue(texts(row(openPreview("U07"), 0)).containsAll(Arrays.asList("5.5元", "满49.9可用")));
    }

    @Test
    public void playsAndGoesFullscreenAndBack() {
        LivePredictActivity activity = openPreview("U01");
        CustomIjkPlayer player = (CustomIjkPlayer) ((ViewGroup) activity.findViewById(R.id.ll_top_content)).getChildAt(0);
        click(player.findViewById(com.weltetia.common.R.id.ijk_play_status_btn));
        // Two clicks on the play button log two analytics events. The first ends in _1 and the
        // second in _0.
        click(player.findViewById(com.weltetia.common.R.id.ijk_play_status_btn));
        List<JDMtaUtils.MtaRecord> records = JDMtaUtils.getRecords();
        assertTrue(records.get(records.size() - 2).eventParam.endsWith("_1"));
        assertTrue(records.get(records.size() - 1).eventParam.endsWith("_0"));

        View top = activity.findViewById(R.id.fl_top_content);
        // The portrait height is saved so that the test can check it is restored after leaving
        // fullscreen.
        int height = top.getLayoutParams().height;
        click(player.findViewById(com.weltetia.common.R.id.ijk_play_full_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(top.getLayoutParams().height > height);
        // In fullscreen, the first close click only goes back to portrait and the saved height.
        // The activity finishes only on the second click.
        click(activity.findViewById(R.id.predict_faxian_close));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(height, top.getLayoutParams().height);
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.predict_faxian_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startedLiveOpensTheLiveAndFinishes() {
        // L01 is a preview whose live has started: the page jumps to the live room and finishes
        // itself during open().
        LivePredictActivity activity = openPreview("L01");
        assertTrue(activity.isFinishing());
        assertEquals("LiveRoom", lastJump().des);
        assertEquals("L01", lastJump().extras.getString("id"));
    }

    @Test
    public void errorsShowTheirTextOrRetry() throws Exception {
        // Each error id maps to its own message in tv_predict_error_msg. A failed video load also
        // offers a back button that finishes the page.
        assertEquals("内容获取失败，请稍后再试", text(openPreview("X99"), R.id.tv_predict_error_msg));
        assertEquals("该版本客户端不支持访问，请升级", text(openPreview("U08"), R.id.tv_predict_error_msg));
        LivePredictActivity activity = openPreview("U09");
        assertEquals("视频加载失败，请稍后再试", text(activity, R.id.tv_predict_error_msg));
        click(activity.findViewById(R.id.btn_predict_back));
        assertTrue(activity.isFinishing());

        // serverDown points the app at a port that was bound and then closed, so requests fail at
        // the network level and the network-failure view shows.
        serverDown(true);
        activity = openPreview("U01");
        View netFail = activity.findViewById(R.id.predict_faxian_fail);
        assertEquals(View.VISIBLE, netFail.getVisibility());
        // The server must be restored before the retry click, or the reload fails again and the
        // fail view stays.
        serverDown(false);
        click(withText(netFail, "重新加载"));
        assertEquals(View.GONE, netFail.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.predict_content).getVisibility());
        // a success without an entity changes nothing
        activity.onPredictLoaded(new PredictEvent(PredictEventConstants.LOAD_TYPE, "U01", PredictEventConstants.MESSAGE_SUCCESS, null));
        assertEquals("预告：夏日防晒", text(activity, R.id.predict_faxian_title_top));
    }

    @Test
    public void floorsAreParsedByTheirType() {
        // Five floors are given. Type 7 is not a known floor and is dropped, so four remain in
        // order: shop, goods, activity row, and type 6.
        PredictEntity entity = PredictLoader.parse(JDJSON.parseObject("{\"id\":\"U01\",\"floors\":["
                + "{\"floorType\":1,\"shopId\":\"S1\"},{\"floorType\":2,\"sku\":\"1\",\"type\":6},{\"floorType\":7},"
                + "{\"floorType\":3,\"huoDongs\":[{\"type\":4},{\"type\":4},{\"type\":1},{\"type\":4}]},{\"floorType\":6}]}"));
        assertEquals(4, entity.floors.size());
        assertEquals("S1", ((PredictShop) entity.floors.get(0)).shopId);
        PredictSkuEntity sku = (PredictSkuEntity) entity.floors.get(1);
        // getType() reports the floor type 2, while the sku's own type field keeps the 6 from the
        // JSON.
        assertEquals(2, sku.getType());
        assertEquals(6, sku.type);
        // the activity row has three slots
        assertEquals(3, ((PredictHuoDongs) entity.floors.get(2)).huoDongs.size());
        assertEquals(6, entity.floors.get(3).getType());
    }

    @Test
    public void formatsPricesDurationsAndTimes() {
        // A plain number gets a ¥ sign and two decimals.
        assertEquals("¥129.00", PredictFormatUtils.formatPrice("129"));
        for (String none : new String[] {"0", "暂无报价"}) {
            // Both a zero price and the placeholder text already in the data come out as the
            // placeholder.
            assertEquals("暂无报价", PredictFormatUtils.formatPrice(none));
        }
        // Twenty seconds show as one minute. 65 minutes split into hours and minutes. 120 minutes
        // give whole hours with no "0分钟".
        assertEquals("1分钟", PredictFormatUtils.formatDuration(20000));
        assertEquals("1小时5分钟", PredictFormatUtils.formatDuration(65 * 60000));
        assertEquals("2小时", PredictFormatUtils.formatDuration(120 * 60000));

        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 20);
        day.set(java.util.Calendar.MINUTE, 5);
        // Today and tomorrow get words, and later days get month and day in the default locale.
        // Only HOUR_OF_DAY and MINUTE are set, so the date stays today and each add() moves it
        // forward one day.
        assertEquals("今天 20:05 开播", PredictFormatUtils.formatTime(day.getTimeInMillis()));
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals("明天 20:05 开播", PredictFormatUtils.formatTime(day.getTimeInMillis()));
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(day.getTime()) + " 20:05 开播",
                PredictFormatUtils.formatTime(day.getTimeInMillis()));
        // A zero time gives an empty string, not a date.
        assertEquals("", PredictFormatUtils.formatTime(0));
    }
}
