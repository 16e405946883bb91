/*
 * Holds the user action buttons and adjusts their bottom margin for portrait or landscape. Both
 * margins are read from resources at construction. On attach, the Activity's orientation is
 * compared with the stored one. applyOrientation records the new value and posts
 * UserOptionsMarginRunnable, which runs after the current layout pass.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;

/**
 * 用户操作按钮布局
 */
public class VIUserOptionsLinearLayout extends FrameLayout {

    /**
     * Defaults to PORT, so attaching in portrait posts no margin update.
     */
    private Orientation orientation = Orientation.PORT;
    /**
     * Package-private, so other classes in this package can read both margins.
     */
    int portMarginBottom;
    int landMarginBottom;

    public VIUserOptionsLinearLayout(Context context) {
        super(context);
        loadMargins(context);
    }

    public VIUserOptionsLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadMargins(context);
    }

    public VIUserOptionsLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMargins(context);
    }

    private void loadMargins(Context context) {
        Resources res = context.getResources();
        portMarginBottom = (int) res.getDimension(R.dimen.vi_user_opt_margin_to_bottom_port);
        landMarginBottom = (int) res.getDimension(R.dimen.vi_user_opt_margin_to_bottom_land);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must be an Activity, or this cast throws.
        Orientation orientation = OrientationUtil.getOrientation((Activity) getContext());
        if (this.orientation != orientation) {
            applyOrientation(orientation);
        }
    }

    public final void applyOrientation(Orientation orientation) {
        this.orientation = orientation;
        // The field changes at once, and the margin work is deferred with post.
        post(new UserOptionsMarginRunnable(this, orientation));
    }
}
