package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.jump.JumpUtil;

/**
 * 头像点击监听
 */

final class AuthorClickListener implements View.OnClickListener {


    private final com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder holder;
    private final com.jd.lib.videoimmersion.view.adapter.VideoImmersionAdapter adapter;
    private final com.jd.lib.videoimmersion.model.VideoImmersionEntity.ItemEntity entity;

    AuthorClickListener(com.jd.lib.videoimmersion.view.adapter.VideoImmersionAdapter adapter, com.jd.lib.videoimmersion.model.VideoImmersionEntity.ItemEntity entity, com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Runs the author's jump first, then sends the click report tagged with the screen type of
        // the holder's context.
        JumpUtil.execJump(v.getContext(), entity.authorJump, 4);
        MtaReporter.sendClick(v.getContext(), "DemoVideo_VerticalHead", MtaParams.getScreenType(holder.itemView.getContext()));
    }
}
