/*
 * Network failure view that, after the base class handling, also shows itself in showFail and sets
 * itself to GONE in closeFail.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.widget.custom.CustomNetFailLayout;

public class VICustomNetFailLayout extends CustomNetFailLayout {

    public VICustomNetFailLayout(Context context) {
        super(context);
    }

    public VICustomNetFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showFail(View.OnClickListener listener) {
        super.showFail(listener);
        // The view's own visibility is set after super, so the base class cannot leave it hidden.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void closeFail() {
        super.closeFail();
        setVisibility(View.GONE);
    }
}
