/*
 * Opens the author's jump target when the author area is tapped, then sends a click report built
 * from the activity's page parameters and a logged-in flag.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import android.view.View;

import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AuthorClickListener implements View.OnClickListener {
    final LivePredictActivity activity;
    final PredictEntity entity;

    AuthorClickListener(LivePredictActivity activity, PredictEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        JumpUtil.execJump(activity.getThisActivity(), entity.authorJump, 4);
        // The flag is 1 when a user is logged in and 0 otherwise. pageParams is read at click
        // time, so the report uses the values from the latest successful load.
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ForeAnchor",LivePredictActivity.PAGE_NAME,CustomMtaUtil.zuhe(activity.pageParams,LoginUserBase.hasLogin()?1:0),"Live_Foreshow");
    }
}
