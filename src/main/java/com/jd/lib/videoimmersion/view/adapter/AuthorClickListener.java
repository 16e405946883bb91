/*
 * Handles a tap on the author area of one video card. It follows the jump target stored on the
 * bound item, then reports the click event DemoVideo_VerticalHead with the current screen type.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.jump.JumpUtil;

/**
 * 头像点击监听
 */

final class AuthorClickListener implements View.OnClickListener {


    /**
     * The holder's item view supplies the context that is used to read the screen type for the
     * report.
     */
    private final VideoImmersionViewHolder holder;
    private final VideoImmersionAdapter adapter;
    private final VideoImmersionEntity.ItemEntity entity;

    AuthorClickListener(VideoImmersionAdapter adapter, VideoImmersionEntity.ItemEntity entity, VideoImmersionViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The jump data comes straight from the item that was bound when this listener was
        // created, so a recycled holder gets a new listener on every bind.
        JumpUtil.execJump(v.getContext(), entity.authorJump, 4);
        MtaReporter.sendClick(v.getContext(), "DemoVideo_VerticalHead", MtaParams.getScreenType(holder.itemView.getContext()));
    }
}
