/*
 * Binds the carousel row, but only when the entity holds at least three live entries. In that case
 * it sizes the root to 600 design units high, loads the background image without a placeholder,
 * and configures the indicator dots and gallery geometry. It then attaches a
 * LoopGalleryBannerAdapter that reads pages back from this item, followed by a page transformer
 * for the transition effect. With no data or fewer than three entries, the inflated layout is left
 * untouched.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.widget.LoopGalleryCarouselFigureView;
import com.jd.lib.common.widget.LoopGalleryPageTransformer;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LoopGalleryEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 轮播图条目业务
 */
public final class LoopGalleryListItem extends ListItem<LoopGalleryEntity, ViewHolder> {

    /**
     * Set only by the constructor; passed to initGallery and read by the banner adapter for
     * reporting and jumps.
     */
    Context context;

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Context mContext, RecyclerView.ViewHolder mHolder, int i) {
        ViewHolder holder = (ViewHolder) mHolder;

        // The three-entry minimum gates the whole setup; with two or fewer entries none of the
        // views below are configured.
        if (data != null && data.liveList != null && data.liveList.size() >= 3) {
            FrameLayout root_view = holder.getView(R.id.loop_gallery_root_view);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(600));
            root_view.setLayoutParams(rootParams);
            SimpleDraweeView sdv_atmosphere = holder.getView(R.id.sdv_atmosphere);// 容器背景图
            JDDisplayImageOptions options = new JDDisplayImageOptions()
                    .setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);
            JDImageUtils.displayImage(data.moodImg, sdv_atmosphere,options);

            LoopGalleryCarouselFigureView cfv_loop_gallery = holder.getView(R.id.cfv_loop_gallery);// 轮播图实例
            cfv_loop_gallery.setClipChildren(false);
            cfv_loop_gallery.setIndicator(DPIUtil.getWidthByDesignValue750(10),
                    DPIUtil.getWidthByDesignValue750(10),
                    DPIUtil.getWidthByDesignValue750(10),
                    R.drawable.ic_banner_indicator_selected,
                    R.drawable.ic_banner_indicator_normal);// 轮播图圆点配置
            // Because the guard requires at least three entries, the preview flag (size greater
            // than 2) is always true here. The page is 500 by 500 design units, with 30 units of
            // extra width and 10 units between pages, and the page count equals the list size.
            cfv_loop_gallery.initGallery(this.context,
                    root_view, // 指定轮播图容器
                    DPIUtil.getWidthByDesignValue750(500),// pager宽度
                    DPIUtil.getWidthByDesignValue750(500),// pager高度
                    data.liveList.size() > 2,// 是否开放预览（放大）
                    DPIUtil.getWidthByDesignValue750(30),// 扩展宽度（其它预览成分）
                    DPIUtil.getWidthByDesignValue750(10),// 页面间隔
                    data.liveList.size());// 初始化轮播图

            // 轮播图配置适配器
            cfv_loop_gallery.setAdapter(new LoopGalleryBannerAdapter(this, mContext));

            // 设置页面切换的属性渐变动画
            cfv_loop_gallery.setPageTransformer(new LoopGalleryPageTransformer());
        }

    }

    @Override
    public int getViewType(int i) {
        // This same layout id serves as the view type and as the resource that onCreateViewHolder
        // inflates.
        return R.layout.alistitem_normaltab_loopgallery;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater mInflater, ViewGroup mParent, int i) {
        return new ViewHolder(mInflater.inflate(getViewType(i), mParent, false));
    }

    /**
     * The context given here is the one used by initGallery and by the banner adapter.
     */
    public LoopGalleryListItem(Context context) {
        this.context = context;
    }

}
