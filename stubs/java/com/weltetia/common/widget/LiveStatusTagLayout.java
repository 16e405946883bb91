// Stand-in for the absent in-house SDK status tag com.weltetia.common.widget.LiveStatusTagLayout (the
// "预告" / "直播中" / "回放" label on a live item). A row with a coloured status label and an info text;
// startAnim blinks the dot a few times
// (finite, so tests that run the main looper to its end still stop).
package com.weltetia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveStatusTagLayout extends LinearLayout {

    private final View dot;
    private final TextView statusText;
    private final TextView infoText;

    public LiveStatusTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        int pad = dp(4);
        dot = new View(context);
        dot.setBackgroundColor(Color.WHITE);
        LayoutParams dotParams = new LayoutParams(dp(5), dp(5));
        dotParams.leftMargin = pad;
        addView(dot, dotParams);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(10);
        statusText.setPadding(pad, 0, pad, 0);
        addView(statusText);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(10);
        infoText.setPadding(0, 0, pad, 0);
        addView(infoText);
    }

    /** status: 0 preview (text: start time), 1 live, 2 replay (text: view count); null text hides it. */
    public void init(int status, String text) {
        dot.clearAnimation();
        switch (status) {
            case 0:
                statusText.setText("预告");
                statusText.setBackgroundColor(0xFF2E9BFF);
                break;
            case 1:
                statusText.setText("直播中");
                statusText.setBackgroundColor(0xFFF23030);
                break;
            default:
                statusText.setText("回放");
                statusText.setBackgroundColor(0xFF8E8E8E);
                break;
        }
        infoText.setText(text);
        infoText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void startAnim() {
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatCount(5);
        blink.setRepeatMode(Animation.REVERSE);
        dot.startAnimation(blink);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
