/*
 * Opens the share panel for one video when the share area is tapped. VideoImmersionAdapter builds
 * the ShareInfo from the item's share fields. The panel, the click report and any rotation back to
 * portrait happen only when the view's context is an Activity, but the shared player is paused on
 * every tap.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.videoimmersion.control.PlayerManager;
import com.jd.lib.videoimmersion.control.RotateScreenManager;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;

/**
 * 分享点击
 */

final class ShareClickListener implements View.OnClickListener {

    private final VideoImmersionAdapter adapter;
    private final ShareInfo shareInfo;

    ShareClickListener(VideoImmersionAdapter adapter, ShareInfo shareInfo) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // With a context that is not an Activity, no panel opens and no click is reported.
        if (context instanceof Activity) {
            ShareUtil.panel(((Activity) context), shareInfo);
            MtaReporter.sendClick(v.getContext(), "DemoVideo_VerticalShare", CustomMtaUtil.zuhe(MtaParams.getScreenType(v.getContext()), MtaParams.getInstance().getBiclk()));
            // When the activity is not in portrait, rotation is requested after the panel has been
            // asked to open.
            if (!OrientationUtil.isPortrait((Activity) context))
            RotateScreenManager.tryToRotate((Activity) context);
        }
        PlayerManager.getInstance().pause();
    }
}
