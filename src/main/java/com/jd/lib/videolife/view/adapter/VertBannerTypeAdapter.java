/*
 * Renders the banner row of the vertical list as a full-width looping carousel. bindView sizes the
 * row, sets the indicator and gallery geometry, then wires a BannerGalleryAdapter for taps and a
 * BannerSlideListener for page events. Slide exposures collected by that listener go into
 * exposureTracker, and attachContext sends them as a single exposure event.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.common.adapter.ViewTypeDelegate;
import com.jd.lib.common.model.entity.BaseTypedItemEntity;
import com.jd.lib.common.utils.MtaExposureManager;
import com.jd.lib.common.widget.LoopGalleryCarouselFigureView;
import com.jd.lib.common.widget.LoopGalleryPageTransformer;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.VideoMixedListTracker;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * banner类型
 */
public final class VertBannerTypeAdapter extends ViewTypeDelegate {
    /**
     * Shared with BannerSlideListener, which adds an entry for each exposed slide; attachContext
     * reads it.
     */
    MtaExposureManager exposureTracker = new MtaExposureManager();

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vl_type_vert_banner, parent, false));
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // 在StaggeredGridLayoutManager中让ViewHolder占一整行
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, BaseTypedItemEntity baseTypedItemEntity, int groupPosition, int childPosition) {
        final BannerHolder holder = (BannerHolder) viewHolder;
        final VideoVertListEntity.BannerEntity bannerEntity = (VideoVertListEntity.BannerEntity) baseTypedItemEntity;
        // Base binding runs before the carousel is configured.
        super.bindView(holder, bannerEntity, groupPosition, childPosition);


        // Sizes are given on a 750-wide design scale and converted to pixels for this screen; the
        // row is 570 units tall.
        final int GALLERY_HEIGHT = DPIUtil.getWidthByDesignValue750(570);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = GALLERY_HEIGHT;
        holder.itemView.setLayoutParams(params);

        final Context context = holder.itemView.getContext();
        holder.gallery.setIndicator(
                DPIUtil.getWidthByDesignValue750(10),
                DPIUtil.getWidthByDesignValue750(10),
                DPIUtil.getWidthByDesignValue750(10),
                R.drawable.ic_banner_indicator_selected,
                R.drawable.ic_banner_indicator_normal);

        // The boolean argument is true only when there are more than two banners, e.g. three or
        // more; the last argument passes the banner count.
        holder.gallery.init(context, (ViewGroup) holder.itemView,
                DPIUtil.getWidthByDesignValue750(500), DPIUtil.getWidthByDesignValue750(500),
                DPIUtil.getWidthByDesignValue750(50),
                bannerEntity.bannerList.size() > 2,
                DPIUtil.getWidthByDesignValue750(50),
                DPIUtil.getWidthByDesignValue750(20),
                bannerEntity.bannerList.size());

        // Transformer, adapter and page listener are replaced on every bind, each capturing the
        // current banner entity and context.
        holder.gallery.setPageTransformer(new LoopGalleryPageTransformer());
        holder.gallery.setAdapter(new BannerGalleryAdapter(this, context, bannerEntity, context));
        holder.gallery.setOnPageListener(new BannerSlideListener(this, bannerEntity, context));
    }


    @Override
    public void attachContext(Context context) {
        // Sends everything exposureTracker has collected as one exposure event.
        VideoMixedListTracker.trackExpose(context, "DemoVideo_ListBannerExpo", exposureTracker.getParams());
    }


    final class BannerHolder extends RecyclerView.ViewHolder {
        private LoopGalleryCarouselFigureView gallery;

        public BannerHolder(View itemView) {
            super(itemView);
            gallery = (LoopGalleryCarouselFigureView) itemView.findViewById(R.id.vl_type_vert_banner_loop_gallery);
        }
    }


}
