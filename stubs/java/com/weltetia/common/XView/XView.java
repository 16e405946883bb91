// Stand-in for the absent in-house SDK: com.weltetia.common.XView.XView (a server web popup laid
// over a page). No web content is loaded: the popup is a dimmed full-size layer with a card showing
// the url and, if asked for, a close button. startXView() adds it to its container and reports
// onXViewDisplayed; the close button removes it and reports onCloseButtonClicked.
package com.weltetia.common.XView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;

public class XView extends FrameLayout {

    private final ViewGroup container;
    private final XViewEntity entity;
    private final XViewCallBackAdapter callback;

    XView(Context context, ViewGroup container, XViewEntity entity, XViewCallBackAdapter callback) {
        super(context);
        this.container = container;
        this.entity = entity;
        this.callback = callback;
        setBackgroundColor(0x99000000);
        // An intercepting popup takes every touch, so the page below cannot be used.
        setClickable(entity.isIntercepted);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);

        TextView urlView = new TextView(context);
        urlView.setText(entity.url);
        urlView.setTextColor(Color.BLACK);
        card.addView(urlView);

        if (entity.needCloseButton) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.BLACK);
            close.setGravity(Gravity.CENTER);
            close.setPadding(pad, pad / 2, pad, 0);
            close.setContentDescription("close");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeXView();
                }
            });
            card.addView(close);
        }

        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.leftMargin = pad * 2;
        cardParams.rightMargin = pad * 2;
        addView(card, cardParams);
    }

    public void startXView() {
        if (getParent() == null) {
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        Log.i("XView", "displayed " + entity.url);
        if (callback != null) {
            callback.onXViewDisplayed();
        }
    }

    void closeXView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Log.i("XView", "closed " + entity.url);
        if (callback != null) {
            callback.onCloseButtonClicked();
        }
    }

    public void onResume() {
        Log.d("XView", "onResume " + entity.url);
    }

    public void onStop() {
        Log.d("XView", "onStop " + entity.url);
    }
}
