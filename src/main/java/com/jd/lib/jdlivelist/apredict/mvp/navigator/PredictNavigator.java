/*
 * Opens other pages from the preview screen: either the live room, by destination name with the id
 * and optional extras in a bundle, or any JumpEntity.
 */
package com.jd.lib.jdlivelist.apredict.mvp.navigator;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

public class PredictNavigator extends BaseNavigator {

    /** Opens the live room; empty origin, sharer and user are left out. */
    public void openLive(Activity activity, String liveId, String liveOrigin, String sharer, String user) {
        Bundle bundle = new Bundle();
        bundle.putString("id", liveId);
        String[] keys = {"liveOrigin", "sharer", "user"};
        String[] values = {liveOrigin, sharer, user};
        // keys and values pair up by index; a null or empty value leaves its key out of the bundle
        // entirely.
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null && values[i].length() > 0) {
                bundle.putString(keys[i], values[i]);
            }
        }
        JumpUtil.execJumpByDes("LiveRoom", activity, bundle);
    }

    public static void openJump(Activity activity, JumpEntity jump) {
        JumpUtil.execJump(activity, jump, 4);
    }
}
