/*
 * Applies the user options view's bottom margin for an orientation as a deferred task, using the
 * view's stored portrait or landscape value.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.widget.RelativeLayout;

import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;

final class UserOptionsMarginRunnable implements Runnable {

    private final VIUserOptionsLinearLayout userOptions;
    private final Orientation orientation;

    UserOptionsMarginRunnable(VIUserOptionsLinearLayout userOptions, Orientation orientation) {
        this.userOptions = userOptions;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userOptions.getLayoutParams();
        // Any orientation other than PORT takes the landscape margin.
        params.bottomMargin = orientation == Orientation.PORT ? userOptions.portMarginBottom : userOptions.landMarginBottom;
        // Unlike the article margin task, this one reapplies the params even when the margin is
        // unchanged.
        userOptions.setLayoutParams(params);
    }
}
