/*
 * Feeds banner entries to a looping carousel and turns a tap on a slide into a navigation plus a
 * click event. Item count and lookups read bannerList directly on every call, so the carousel sees
 * the list as it is at the time of the query. Out-of-range positions give null or are ignored.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;

import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 轮播广告图适配器
 */
final class BannerGalleryAdapter extends LoopGalleryAdapter {
    final VertBannerTypeAdapter adapter;

    final VideoVertListEntity.BannerEntity bannerEntity;
    final Context context;

    /**
     * The first context goes to the superclass and the second is kept for jumps and tracking;
     * VertBannerTypeAdapter passes the same context for both.
     */
    BannerGalleryAdapter(VertBannerTypeAdapter vertBannerTypeAdapter, Context context, VideoVertListEntity.BannerEntity bannerEntity, Context context2) {
        super(context);
        this.adapter = vertBannerTypeAdapter;
        this.bannerEntity = bannerEntity;
        this.context = context2;
    }

    /**
     * 获取轮播item的信息
     */
    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when position is at or past the list size, e.g.
        // position 3 with three banners.
        return this.bannerEntity.bannerList.size() > position ? this.bannerEntity.bannerList.get(position) : null;
    }

    /**
     * 获取轮播个数
     */
    @Override
    public int getCount() {
        return this.bannerEntity.bannerList.size();
    }

    @Override
    public void onItemClick(int position) {
        if (this.bannerEntity.bannerList.size() > position) {
            VideoVertListEntity.BannerEntity.BannerItemEntity itemEntity = this.bannerEntity.bannerList.get(position);

            // A slide without an item or a jump target does nothing, not even tracking.
            if (itemEntity != null && itemEntity.jump != null) {
                JumpUtil.execJump(this.context, itemEntity.jump, 4);
                VideoMixedListTracker.trackClick(this.context, "DemoVideo_ListBanner", CustomMtaUtil.zuhe(new Object[]{position, itemEntity.bannerId}));
            }
        }
    }

}
