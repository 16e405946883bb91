/*
 * Supplies the carousel's pages from the owning LoopGalleryListItem's data.liveList and handles
 * taps on them. Items and count are read from the list item at each call, so they follow whatever
 * data it holds at that moment. A tap on an entry that is not null sends a banner click report
 * with a 1-based position and then runs the entry's jump.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;

import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.adapter.LoopGalleryItem;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 轮播图配置适配器
 */
final class LoopGalleryBannerAdapter extends LoopGalleryItem {
    final LoopGalleryListItem galleryItem;

    LoopGalleryBannerAdapter(LoopGalleryListItem galleryItem, Context mContext) {
        super(mContext);
        this.galleryItem = galleryItem;
    }

    @Override
    public Object getItem(int i) {
        return galleryItem.data.liveList.get(i);
    }

    @Override
    public int getCount() {
        return galleryItem.data.liveList.size();
    }

    @Override
    public void onItemClick(int position) {
        LiveItemEntity entity = galleryItem.data.liveList.get(position);
        if (entity != null) {
            String eventId = "LiveVideo_Banner";
            String pageId = "Live_List";
            // The parameter joins the 1-based position, id and status with "_"; for example,
            // position 0, id 42 and status 1 give "1_42_1".
            String oderParam = (position + 1) + "_" + entity.id + "_" + entity.status;

            JDMtaUtils.onClickWithPageId(galleryItem.context, eventId, "SHVPFinderListViewController", oderParam, pageId);

            if (Log.D) {
                Log.d("HHHMTA", eventId + ", " + oderParam);
            }

            // The report is sent before the jump; an entry without a jump is reported but does not
            // navigate.
            if (entity.jump != null) {
                JumpUtil.execJump(galleryItem.context, entity.jump, 4);
            }
        }
    }

}
