/*
 * Handles a tap on the comment area of a video card. It reports the click, rotates the screen when
 * the activity is not in portrait, opens the comment dialog for the bound item through
 * CommentDialogManager, and pauses the shared player. The rotation request comes before the dialog
 * is shown, and the pause comes after it.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.app.Activity;
import android.view.View;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.control.PlayerManager;
import com.jd.lib.videoimmersion.control.RotateScreenManager;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.CommentDialogManager;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 评论点击事件
 */

final class CommentClickListener implements View.OnClickListener {

    private final VideoImmersionViewHolder holder;
    private final VideoImmersionAdapter adapter;
    private final VideoImmersionEntity.ItemEntity entity;

    CommentClickListener(VideoImmersionAdapter adapter, VideoImmersionViewHolder holder, VideoImmersionEntity.ItemEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The item view must be hosted in an Activity; any other context makes this cast throw
        // before anything else runs.
        Activity activity = (Activity) holder.itemView.getContext();
        // The event parameter combines the screen type with the bi-click value held by the
        // MtaParams singleton.
        MtaReporter.sendClick(v.getContext(), "DemoVideo_VerticalComment", CustomMtaUtil.zuhe(MtaParams.getScreenType(v.getContext()), MtaParams.getInstance().getBiclk()));
        // Rotation is only requested when the activity is not already in portrait; in portrait the
        // dialog opens straight away.
        if (activity != null && !OrientationUtil.isPortrait(activity)) {
            RotateScreenManager.tryToRotate(activity);
        }
        // The dialog is tracked by CommentDialogManager, which VideoImmersionAdapter.release
        // also calls.
        CommentDialogManager.show(holder, entity);
        // Playback is paused on every tap, after the dialog has been asked to show.
        PlayerManager.getInstance().pause();
    }
}
