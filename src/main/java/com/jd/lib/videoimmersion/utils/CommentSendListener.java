/*
 * Reports a click when the comment dialog signals a send. The event parameter is the screen type
 * from MtaParams: "0" for portrait or a non-Activity context, "1" otherwise.
 */
package com.jd.lib.videoimmersion.utils;

import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;
import com.weltetia.common.widget.custom.comment.CommentMtaListener;

final class CommentSendListener extends CommentMtaListener.MtaListener {

    final VideoImmersionViewHolder viewHolder;

    CommentSendListener(VideoImmersionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void send() {
        MtaReporter.sendClick(viewHolder.itemView.getContext(), "DemoVideo_VerticalSend", MtaParams.getScreenType(viewHolder.itemView.getContext()));
    }
}
