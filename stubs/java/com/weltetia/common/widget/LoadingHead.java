// Stand-in for the absent in-house SDK: com.weltetia.common.widget.LoadingHead (the standard pull-to-refresh header:
// a spinner and a text view tagged "com.weltetia.common.widget.LoadingHead.mTextView").
package com.weltetia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;

public class LoadingHead extends BaseLoadingLayout {
    private final TextView textView;
    private final ProgressBar progressBar;

    public LoadingHead(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumHeight((int) (50 * density));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));

        textView = new TextView(context);
        textView.setTag("com.weltetia.common.widget.LoadingHead.mTextView");
        textView.setTextColor(Color.parseColor("#3d3d3d"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        reset();
    }

    /**
     * Tells the user whether letting go now starts a refresh.
     */
    @Override
    public void onScroll(int height, int amountOfChange) {
        textView.setText(height >= getContentSize() ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public void reset() {
        progressBar.setVisibility(View.GONE);
        textView.setText("下拉刷新");
    }
}
