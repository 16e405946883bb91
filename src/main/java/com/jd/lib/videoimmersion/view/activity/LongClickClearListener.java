/*
 * Debug helper for a long press: removes the first-enter guide flag from the activity's
 * preferences so the guide can show again, and toasts the key name.
 */
package com.jd.lib.videoimmersion.view.activity;

import android.content.Context;
import android.view.View;

import com.weltetia.common.utils.ToastUtil;

final class LongClickClearListener implements View.OnLongClickListener {
    final VideoImmersionActivity activity;

    LongClickClearListener(VideoImmersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.getSharedPreferences(VideoImmersionActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .edit()
                .remove("VideoImmersion_SP_new")
                .apply();
        ToastUtil.showToast("VideoImmersion_SP_new");
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
