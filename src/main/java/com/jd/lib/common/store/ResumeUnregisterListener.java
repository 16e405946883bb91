/*
 * A one-shot resume hook: on the first resume after a favorite request, it removes itself from the
 * activity and clears FavoriteHelper.requesting so new requests are accepted.
 */
package com.jd.lib.common.store;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;

final class ResumeUnregisterListener implements IResumeListener {

    final IMyActivity activity;

    ResumeUnregisterListener(IMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        activity.removeResumeListener(this);
        FavoriteHelper.requesting = false;
    }
}
