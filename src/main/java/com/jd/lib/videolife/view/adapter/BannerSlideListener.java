/*
 * Receives page events from the looping banner carousel. Each exposed slide is recorded in the
 * owning adapter's exposureTracker, which that adapter later sends in one batch from
 * attachContext. Each slide the user selects is sent at once as a slide event carrying its index
 * and banner id.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;

import com.jd.lib.common.widget.LoopGalleryCarouselFigureView;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;

/**
 * banner监听事件
 */
final class BannerSlideListener implements LoopGalleryCarouselFigureView.OnPageListener {
    final VertBannerTypeAdapter adapter;

    final VideoVertListEntity.BannerEntity bannerEntity;

    final Context context;

    BannerSlideListener(VertBannerTypeAdapter vertBannerTypeAdapter, VideoVertListEntity.BannerEntity bannerEntity, Context context) {
        this.adapter = vertBannerTypeAdapter;
        this.bannerEntity = bannerEntity;
        this.context = context;
    }

    /**
     * 轮播item的onExposure
     */
    @Override
    public void onExposure(int position) {
        // Indices at or beyond the list size are dropped, so the lookup below stays in range.
        if (this.bannerEntity.bannerList.size() > position) {
            VideoVertListEntity.BannerEntity.BannerItemEntity itemEntity = this.bannerEntity.bannerList.get(position);
            // The position string serves as both the first and second argument, with the banner id
            // third.
            this.adapter.exposureTracker.add(String.valueOf(position), String.valueOf(position), itemEntity.bannerId);
        }
    }

    /**
     * 轮播item选中意味着轮播滑动
     */
    @Override
    public void onUserSelected(int index) {

        if (Log.D) {
            Log.d("VertBannerTypeAdapter", "onUserSelectedFrom: position = " + index);
        }

        // The same bound check as onExposure; the index is used both as the tracked position and
        // to look up the banner id.
        if (this.bannerEntity.bannerList.size() > index) {

            VideoVertListEntity.BannerEntity.BannerItemEntity itemEntity = this.bannerEntity.bannerList.get(index);

            VideoMixedListTracker.trackClick(this.context, "DemoVideo_ListBannerSlide", CustomMtaUtil.zuhe(new Object[]{index, itemEntity.bannerId}));
        }
    }


}
