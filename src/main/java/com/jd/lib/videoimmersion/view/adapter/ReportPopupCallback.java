/*
 * Handles the actions chosen in the "more" menu of a video card, reaching the item and holder
 * through the ReportClickListener that created the menu. The cart action jumps to the cart and
 * asks SmallWindowManager to show its small window. The report action follows the item's report
 * jump. Each action then reports its own click event with the screen type.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.jd.lib.videoimmersion.view.widget.MenuPopupWindow;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.corelib.utils.Log;

/**
 * 举报等窗口点击
 */

final class ReportPopupCallback implements MenuPopupWindow.MenuActionListener {
    private final ReportClickListener listener;

    ReportPopupCallback(ReportClickListener listener) {
        this.listener = listener;
    }

    /**
     * The cart jump is made by destination name with an empty bundle, and the small window is
     * requested after the jump.
     */
    @Override
    public void onCartClick(Context context) {
        //go cart
        JumpUtil.execJumpByDes("goCart", context, new Bundle());
        //show small windows
        SmallWindowManager.getInstance().showSmall();
        //mta
        MtaReporter.sendClick(listener.holder.itemView.getContext(), "DemoVideo_VerticalMyCart", MtaParams.getScreenType(listener.holder.itemView.getContext()));
    }

    @Override
    public void onReportClick(Context context) {
        if (Log.D) {
            // The report jump data is logged only in debug builds.
            Log.d("VideoImmersionAdapter", "onReportClicked: reportJump = " + listener.entity.reportJump.toJsonString());
        }
        // The report target comes from the item that was bound when the menu's listener was
        // created.
        JumpUtil.execJump(context, listener.entity.reportJump, 1);
        MtaReporter.sendClick(listener.holder.itemView.getContext(), "DemoVideo_VerticalReport", MtaParams.getScreenType(listener.holder.itemView.getContext()));
    }
}
