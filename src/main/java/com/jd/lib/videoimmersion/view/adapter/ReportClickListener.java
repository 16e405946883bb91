/*
 * Opens the "more" popup menu next to the three-dot button of a video card. The menu gets a
 * ReportPopupCallback that handles the cart and report actions by reading this listener's fields.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.view.View;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.widget.MenuPopupWindow;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 三点点击事件
 */

final class ReportClickListener implements View.OnClickListener {

    final VideoImmersionViewHolder holder;
    final VideoImmersionAdapter adapter;
    final VideoImmersionEntity.ItemEntity entity;

    ReportClickListener(VideoImmersionAdapter adapter, VideoImmersionEntity.ItemEntity entity, VideoImmersionViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The menu's flag is true only when the item's reportSwitch equals 1.
        MenuPopupWindow menuPopupWindow = new MenuPopupWindow(v.getContext(), entity.reportSwitch == 1);
        menuPopupWindow.setListener(new ReportPopupCallback(this));
        // The x offset lines up the popup's right edge with the button's right edge, then moves it
        // right by 28 design units. The y offset lifts it by 14 design units. Both are scaled from
        // a 720-wide design by DPIUtil.
        menuPopupWindow.showOrClose(v, v.getWidth() - menuPopupWindow.getWidth() + DPIUtil.getWidthByDesignValue720(28), -DPIUtil.getWidthByDesignValue720(14));
    }
}
