/*
 * Builds and fills the carousel pages that LoopPagerAdapter asks for. createView inflates the
 * banner item layout with no parent, and bindData looks up the four views on each bind and sets
 * the background image, title, author picture and author name.
 */
package com.jd.lib.videolife.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.adapter.LoopPagerAdapter;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * One page of the vertical list's banner carousel: image, title and author of a banner item.
 */
abstract class LoopGalleryAdapter extends LoopPagerAdapter {

    LoopGalleryAdapter(Context context) {
        super(context);
    }

    /**
     * Both hooks are final, so subclasses cannot change the layout or the binding.
     */
    @Override
    protected final View createView(Context context) {
        return ImageUtil.inflate(context, R.layout.layout_vl_type_vert_banner_item, null);
    }

    @Override
    protected final void bindData(View convertView, Object item) {
        // The cast comes before the null check: null casts without error, but an item of any other
        // type throws ClassCastException.
        VideoVertListEntity.BannerEntity.BannerItemEntity banner = (VideoVertListEntity.BannerEntity.BannerItemEntity) item;
        // A null view or item returns early and leaves the page showing its previous content.
        if (convertView == null || banner == null) {
            return;
        }
        JDImageUtils.displayImage(banner.indexImage, (SimpleDraweeView) convertView.findViewById(R.id.vl_type_vert_banner_img_bg));
        ((TextView) convertView.findViewById(R.id.vl_type_vert_banner_title)).setText(banner.title);
        JDImageUtils.displayImage(banner.authorPic, (SimpleDraweeView) convertView.findViewById(R.id.vl_type_vert_banner_img_author));
        ((TextView) convertView.findViewById(R.id.vl_type_vert_banner_text_author)).setText(banner.authorName);
    }
}
