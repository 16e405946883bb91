/*
 * Scrolls a video's sku list to follow playback. At construction it turns each sku's auto-exposure
 * start time into a millisecond mark. On every play position update it reports to the
 * SkuExposeListener the first sku whose mark lies within 500 ms of the position.
 */
package com.jd.lib.videoimmersion.control;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 沉浸流列表Item内部商品曝光监听
 */

public final class SkuExposureTracker implements PlayerManager.PlayPositionListener {
    private List<Long> exposeTimes;//自动曝光商品的曝光时刻(ms)
    private SkuExposeListener callback;//商品曝光回调，把取到的索引回调给视频Item入口即可

    /**
     * SkuExposureTracker 商品曝光监听器
     * @param skuList sku 列表
     * @param cb 曝光回调
     */
    public SkuExposureTracker(ArrayList<VideoImmersionEntity.ItemEntity.SkuEntity> skuList, SkuExposeListener cb) {
        // The times are built before the callback is stored; a null cb turns every update into a
        // no-op.
        initExposeTimes(skuList);
        callback = cb;
    }

    @Override
    public final void onPositionChanged(long position, boolean isBarInChanging) {
        if (Log.D) {
            Log.d("VISkuExposure", "onPositioned: " + ", position = " + position);
        }
        if (exposeTimes != null && exposeTimes.size() > 0) {
            for (int i = 0; i < exposeTimes.size(); i++) {
                Long time = exposeTimes.get(i);
                // A start time of 5 s becomes a 5000 ms mark that matches positions from 4501 to
                // 5499, and each update inside that window reports again; the break limits each
                // update to its first match.
                if (callback != null && time != null && Math.abs(position - time) < 500) {
                    if (Log.D) {
                        Log.d("VISkuExposure", "onPositioned: index = " + i);
                    }
                    // i is the sku list index: skus not auto-exposed keep a null time.
                    callback.onSkuExposed(i);
                    break;
                }
            }
        }
    }

    /**
     * 初始化商品曝光时刻
     * @param list list
     */
    private void initExposeTimes(ArrayList<VideoImmersionEntity.ItemEntity.SkuEntity> list) {
        // A null or empty list leaves exposeTimes null, so onPositionChanged skips every update.
        if (list != null) {
            int skuCount = list.size();
            if (skuCount > 0) {
                // Stays null for a null or empty list; one time per sku, null when not auto-exposed.
                exposeTimes = new ArrayList<>();
                for (int i = 0; i < skuCount; i++) {
                    VideoImmersionEntity.ItemEntity.SkuEntity entity = list.get(i);
                    exposeTimes.add(entity != null && entity.exposedAuto == 1 ? entity.exposeStartTime * 1000L : null);//s->ms
                    if (entity != null && entity.exposedAuto == 1) {
                        if (Log.D) {
                            Log.d("VISkuExposure", "initExposeTimes: sku index = " + i + ", exposeStartTime = " + entity.exposeStartTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the index in the original sku list, where skus without auto exposure still hold a
     * place.
     */
    public interface SkuExposeListener {
        void onSkuExposed(int idx);
    }
}
