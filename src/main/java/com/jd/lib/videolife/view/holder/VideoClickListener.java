/*
 * Row tap in VideoViewHolder: opens the item's jump and logs the activity event with the item id,
 * using the page-id call without a page parameter. Does nothing while the holder has no item.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class VideoClickListener implements View.OnClickListener {

    final VideoViewHolder holder;

    VideoClickListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            JumpUtil.execJump(v.getContext(), holder.item.jump, 4);
            JDMtaUtils.onClickWithPageId(v.getContext(), "DemoVideo_ListActivity", "VideoLifeActivity", holder.item.id, "DemoVideo_List");
        }
    }
}
