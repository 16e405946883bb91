// Stand-in for the absent in-house SDK: com.weltetia.common.listui.TitleView (title bar of the list UI: a left image button
// and a centred title).
package com.weltetia.common.listui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

public class TitleView extends FrameLayout {
    private final ImageButton leftButton;
    private final TextView titleText;

    public TitleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));

        leftButton = new ImageButton(context);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        int size = (int) (48 * density);
        addView(leftButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#252525"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setLeftResource(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setLeftVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
