/*
 * Tests of two rules of the immersive video feed: how the video is sized and placed in the player,
 * and when SKUs are reported as exposed during playback. layout builds an ItemEntity with the
 * video size and layoutType, lays a VideoImmersionPlayer out through a LayoutHelper for a screen
 * size and orientation, and reports the wrapper's height, gravity and top margin as one string, so
 * each case is a single assertEquals.
 */
package com.jd.lib.videoimmersion.control;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jd.lib.AppTestBase;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity.ItemEntity;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionPlayer;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FeedRulesTest extends AppTestBase {

    /** height, gravity and top margin of the video in a player laid out for this video and screen */
    private static String layout(int vw, int vh, int layoutType, Point screen, Orientation orientation) {
        ItemEntity item = new ItemEntity();
        item.videoInfo = new ItemEntity.VideoInfo();
        item.videoInfo.vw = vw;
        item.videoInfo.vh = vh;
        item.layoutType = layoutType;
        VideoImmersionPlayer player = new VideoImmersionPlayer(RuntimeEnvironment.getApplication());
        player.updateVideoLayout(new LayoutHelper(new LayoutHelper.LayoutSpec(item), screen, orientation));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getVideoViewWrapper().getLayoutParams();
        return lp.height + " " + (lp.gravity == Gravity.TOP ? "top" : "center") + " " + lp.topMargin;
    }

    @Test
    public void videoLayoutFollowsVideoSizeAndOrientation() {
        Point port = new Point(1080, 1920);
        // Top margin expected for top-aligned videos: 56 dp in pixels at the test density.
        int bar = DPIUtil.dip2px(56);
        // 1280x720 scaled to the 1080 px width is 1080*720/1280 = 810 px high; 720x960 gives
        // 1080*960/720 = 1440.
        assertEquals("810 top " + bar, layout(1280, 720, 0, port, Orientation.PORT));
        assertEquals("1440 top " + bar, layout(720, 960, 1, port, Orientation.PORT));
        // 720x1280 scales to 1080*1280/720 = 1920, the full screen height, so there is no margin.
        assertEquals("1920 top 0", layout(720, 1280, 2, port, Orientation.PORT));
        // On a 1920x1080 landscape screen the video takes the 1080 px height and is centred.
        assertEquals("1080 center 0", layout(1280, 720, 0, new Point(1920, 1080), Orientation.LAND));
        // a screen not yet turned fills the player
        assertEquals("-1 center 0", layout(1280, 720, 0, port, Orientation.LAND));
    }

    @Test
    public void skusScrollAtTheirExposeTime() {
        ArrayList<ItemEntity.SkuEntity> skus = new ArrayList<>();
        // SKUs 0 and 2 expose automatically at times 1 and 3; SKU 1 has exposedAuto 0 and time -1.
        for (int at : new int[] {1, -1, 3}) {
            ItemEntity.SkuEntity sku = new ItemEntity.SkuEntity();
            sku.exposedAuto = at > 0 ? 1 : 0;
            sku.exposeStartTime = at;
            skus.add(sku);
        }
        final List<Integer> exposed = new ArrayList<>();
        SkuExposureTracker tracker = new SkuExposureTracker(skus, new SkuExposureTracker.SkuExposeListener() {
            @Override
            public void onSkuExposed(int idx) {
                exposed.add(idx);
            }
        });
        // Positions in ms, in rising order; the listener must collect indexes 0 and 2, each once,
        // and never 1.
        for (long position : new long[] {400, 600, 2000, 3200, 3600}) {
            tracker.onPositionChanged(position, false);
        }
        assertEquals("[0, 2]", exposed.toString());
    }
}
