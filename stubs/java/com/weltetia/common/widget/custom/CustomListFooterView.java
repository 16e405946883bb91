// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomListFooterView (paging list footer; states
// 1 loading, 2 failed - click retries, 3 end text, 4 empty text - click retries from the start, 5 page loaded - blank).
package com.weltetia.common.widget.custom;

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

public class CustomListFooterView extends FrameLayout {

    public interface RetryListener {
        /**
         * Click in state 2: the next page failed.
         */
        void retry();

        /**
         * Click in state 4: the first page was empty.
         */
        void emptyRetry();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomListFooterView create(String emptyText, String endText) {
            return new CustomListFooterView(context, emptyText, endText);
        }

        /**
         * The third argument names the list the footer belongs to; it does not change the footer.
         */
        public CustomListFooterView create(String emptyText, String endText, String source) {
            return create(emptyText, endText);
        }
    }

    private final String emptyText;
    private final String endText;
    private final ProgressBar progressBar;
    private final TextView textView;
    private short state;
    private RetryListener retryListener;

    CustomListFooterView(Context context, String emptyText, String endText) {
        super(context);
        this.emptyText = emptyText;
        this.endText = endText;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumHeight((int) (44 * density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (18 * density), (int) (18 * density)));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding((int) (6 * density), 0, 0, 0);
        content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener == null) {
                    return;
                }
                if (state == 2) {
                    retryListener.retry();
                } else if (state == 4) {
                    retryListener.emptyRetry();
                }
            }
        });
        setFooterState((short) 0);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setFooterState(short state) {
        this.state = state;
        progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        switch (state) {
            case 1:
                textView.setText("正在加载...");
                break;
            case 2:
                textView.setText("加载失败，点击重试");
                break;
            case 3:
                textView.setText(endText);
                break;
            case 4:
                textView.setText(emptyText);
                break;
            default:
                textView.setText("");
                break;
        }
        setClickable(state == 2 || state == 4);
    }

    short getFooterState() {
        return state;
    }
}
