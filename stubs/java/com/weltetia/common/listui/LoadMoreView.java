// Stand-in for the absent in-house SDK: com.weltetia.common.listui.LoadMoreView (list footer: blank, loading, no more,
// or a failure text whose click calls the retry listener).
package com.weltetia.common.listui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    private ReqStatus status = ReqStatus.INIT;
    private View.OnClickListener retry;

    public LoadMoreView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (44 * density));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams((int) (18 * density), (int) (18 * density)));

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding((int) (6 * density), 0, 0, 0);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isError() && retry != null) {
                    retry.onClick(v);
                }
            }
        });
        setStatus(ReqStatus.INIT);
    }

    public void setRetry(View.OnClickListener listener) {
        this.retry = listener;
    }

    public void setStatus(ReqStatus status) {
        this.status = status == null ? ReqStatus.INIT : status;
        progressBar.setVisibility(this.status == ReqStatus.LOADING ? View.VISIBLE : View.GONE);
        switch (this.status) {
            case LOADING:
                textView.setText("正在加载...");
                break;
            case NOMORE:
                textView.setText("没有更多了");
                break;
            case NET_ERROR:
            case DATA_ERROR:
                textView.setText("加载失败，点击重试");
                break;
            case DATA_EMPTY:
                textView.setText("暂无数据");
                break;
            default:
                textView.setText("");
                break;
        }
        setClickable(isError());
    }

    ReqStatus getStatus() {
        return status;
    }

    private boolean isError() {
        return status == ReqStatus.NET_ERROR || status == ReqStatus.DATA_ERROR;
    }
}
