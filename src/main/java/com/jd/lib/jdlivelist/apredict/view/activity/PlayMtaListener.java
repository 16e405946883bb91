/*
 * Reports play-button taps from the video player as click events, appending 1 when play is true
 * and 0 otherwise to the activity's current pageParams.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PlayMtaListener extends CustomIjkPlayer.MtaListener {
    final LivePredictActivity activity;

    PlayMtaListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    public final void playBtnOnClick(boolean play) {
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ForeVideoPlay",LivePredictActivity.PAGE_NAME, activity.pageParams + "_" + (play ? 1 : 0), "Live_Foreshow");
    }
}
