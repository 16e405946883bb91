// Stand-in for the absent in-house SDK: com.weltetia.common.listui.view.HeadTipView (a tip bar shown above a list; it takes
// the place of the given ViewStub the first time a tip is shown).
package com.weltetia.common.listui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeadTipView {
    private static final int AUTO_HIDE_MILLIS = 2000;

    private final ViewStub stub;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideHeadViewTip();
        }
    };
    private LinearLayout tipLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;

    public HeadTipView(ViewStub stub) {
        this.stub = stub;
    }

    /**
     * A one-line tip that hides itself after two seconds.
     */
    public void showHeadViewTip(String text) {
        showTip(0, 0, text, null, true, 0);
    }

    /**
     * Shows the tip: topPadding in pixels above it, an optional icon (0 for none), a title and an
     * optional subtitle. With autoHide the tip goes away after two seconds. The last argument (tip
     * style) is not used by this stand-in.
     */
    public void showTip(int topPadding, int iconRes, String title, String subTitle, boolean autoHide, int type) {
        if (!ensureLayout()) {
            return;
        }
        tipLayout.setPadding(0, topPadding, 0, 0);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
        if (autoHide) {
            handler.postDelayed(hideRunnable, AUTO_HIDE_MILLIS);
        }
    }

    public void hideHeadViewTip() {
        handler.removeCallbacks(hideRunnable);
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tip and puts it where the stub is. False while the stub has no parent yet.
     */
    private boolean ensureLayout() {
        if (tipLayout != null) {
            return true;
        }
        if (!(stub.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) stub.getParent();
        Context context = stub.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(Color.parseColor("#fff3e0"));
        tipLayout.setMinimumHeight((int) (32 * density));

        iconView = new ImageView(context);
        tipLayout.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#f2270c"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        subTitleView = new TextView(context);
        subTitleView.setTextColor(Color.parseColor("#999999"));
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipLayout.addView(subTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams lp = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            parent.addView(tipLayout, index, lp);
        } else {
            parent.addView(tipLayout, index);
        }
        return true;
    }
}
