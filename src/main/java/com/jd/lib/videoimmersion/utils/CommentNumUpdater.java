/*
 * Takes new comment counts from the dialog, stores each count on the item, builds a short label,
 * writes it into the row's comment text and posts an event keyed by item id.
 */
package com.jd.lib.videoimmersion.utils;

import com.jd.lib.common.model.event.VideoCommentEvent;
import com.jd.lib.common.utils.CountTextUtil;
import com.jd.lib.common.widget.CommentDialog;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;

import de.greenrobot.event.EventBus;

final class CommentNumUpdater implements CommentDialog.CommentCountListener {

    final VideoImmersionEntity.ItemEntity item;
    final VideoImmersionViewHolder viewHolder;

    CommentNumUpdater(VideoImmersionEntity.ItemEntity item, VideoImmersionViewHolder viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onCommentNumChanged(int num) {
        item.commentNum = num;
        String txt;
        // Negative counts show "0". From 10000 to 100000 the label shows tenths of 万: 12345 gives
        // 12345/10000=1 and 2345/1000=2, so "1.2万". 30500 has a zero tenth and gives "3万".
        // Anything above 100000 is "10万+".
        if (num < 0) {
            txt = "0";
        } else if (num < 10000) {
            txt = Integer.toString(num);
        } else if (num > 100000) {
            txt = "10万+";
        } else if (num % 10000 / 1000 == 0) {
            txt = (num / 10000) + "万";
        } else {
            txt = (num / 10000) + "." + (num % 10000 / 1000) + "万";
        }
        CountTextUtil.setCountText(viewHolder.getCommentText(), num, txt, "评论");
        // Zero or negative counts post an empty label instead of "0".
        EventBus.getDefault().post(new VideoCommentEvent(item.id, num <= 0 ? "" : txt));
    }
}
