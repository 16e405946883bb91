// Stand-in for the absent in-house SDK like animation com.weltetia.common.widget.LikeAnimView (floating
// hearts over a live item). The stand-in shows one heart that pulses a few times when the view is attached.
package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeAnimView extends FrameLayout {

    private final TextView heart;

    public LikeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heart = new TextView(context);
        heart.setText("♥");
        heart.setTextColor(0xFFF23030);
        heart.setTextSize(18);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(5);
        pulse.setRepeatMode(Animation.REVERSE);
        heart.startAnimation(pulse);
    }

    @Override
    protected void onDetachedFromWindow() {
        heart.clearAnimation();
        super.onDetachedFromWindow();
    }
}
