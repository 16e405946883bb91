// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomNetFailLayout (network failure page, hidden
// until showFail: a message and a retry button that calls the given listener).
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomNetFailLayout extends FrameLayout {
    private Button retryButton;

    public CustomNetFailLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomNetFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView message = new TextView(context);
        message.setText("网络请求失败");
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView hint = new TextView(context);
        hint.setText("请检查您的网络");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        content.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText("重新加载");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * density);
        content.addView(retryButton, lp);

        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Takes the touches meant for what lies underneath while shown.
        setClickable(true);
        setVisibility(View.GONE);
    }

    public void showFail(View.OnClickListener listener) {
        showFail(listener, true);
    }

    /**
     * Shows the page with listener on its retry button; opaque white when whiteBackground, otherwise
     * over whatever lies beneath.
     */
    public void showFail(View.OnClickListener listener, boolean whiteBackground) {
        retryButton.setOnClickListener(listener);
        setBackgroundColor(whiteBackground ? Color.WHITE : Color.TRANSPARENT);
        setVisibility(View.VISIBLE);
    }

    public void closeFail() {
        setVisibility(View.GONE);
    }
}
