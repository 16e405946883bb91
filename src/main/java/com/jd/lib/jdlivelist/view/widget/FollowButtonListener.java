/*
 * Follow callback for FaxianLiveListFollowButton: onFollow only posts a FollowButtonRunnable to
 * the button, so the item update runs afterwards on the button's UI thread.
 */
package com.jd.lib.jdlivelist.view.widget;

import com.jd.lib.jdlivelist.actions.FollowHelper.FollowCallback;

final class FollowButtonListener implements FollowCallback {
    final FaxianLiveListFollowButton button;

    FollowButtonListener(FaxianLiveListFollowButton button) {
        this.button = button;
    }

    @Override
    public final void onFollow() {
        this.button.post(new FollowButtonRunnable(this));
    }
}
