/*
 * Row holder that shows only a cover image: bind stores the item and subPosition and loads
 * indexImage into banner_img, and a tap on the row is handled by VideoClickListener, which reads
 * item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoItemEntity;
import com.weltetia.common.utils.JDImageUtils;

public final class VideoViewHolder extends BaseViewHolder<VideoItemEntity> {
    private SimpleDraweeView cover;

    VideoItemEntity item;
    private int subPosition;

    @Override
    public final void bind(VideoItemEntity data, int subPosition) {
        this.item = data;
        this.subPosition = subPosition;
        // With null data no image is loaded, so the cover keeps whatever an earlier bind showed.
        if (data != null) {
            JDImageUtils.displayImage(data.indexImage, cover);
        }
    }

    public VideoViewHolder(View itemView) {
        super(itemView);
        cover = (SimpleDraweeView) itemView.findViewById(R.id.banner_img);
        itemView.setOnClickListener(new VideoClickListener(this));
    }
}
