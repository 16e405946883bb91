// Stand-in for the absent in-house SDK: com.weltetia.common.listui.ErrorView (full-size error page: a message for the error
// type - 1 no data, otherwise a failed request - and a retry button).
package com.weltetia.common.listui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;

public class ErrorView {
    private View.OnClickListener onBtnListener;

    public ErrorView setOnBtnListener(View.OnClickListener listener) {
        this.onBtnListener = listener;
        return this;
    }

    public View getView(BaseActivity activity, int type) {
        return getView((Context) activity, type);
    }

    View getView(Context context, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);

        TextView message = new TextView(context);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setText(type == 1 ? "暂无数据" : "网络请求失败，请检查网络后重试");
        layout.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button button = new Button(context);
        button.setText("重新加载");
        button.setOnClickListener(onBtnListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * density);
        layout.addView(button, lp);
        return layout;
    }
}
