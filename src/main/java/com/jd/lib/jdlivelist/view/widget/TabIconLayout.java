/*
 * A tab header that shows either a text label or an image icon in the same slot. setTabContent
 * adds both children each time and shows the text by default; when a URL is given, it clears the
 * label and starts an image load. TabIconLoadingListener then sets visibility, the label text and
 * the textOnly flag from the load result, so this class and the listener share those three fields.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class TabIconLayout extends RelativeLayout {
    SimpleDraweeView iconView;
    TextView labelView;
    /**
     * Starts true and stays true until an image load completes; callers read it through isTextOnly
     * to tell whether the label is showing.
     */
    boolean textOnly = true;

    public TabIconLayout(Context context) {
        this(context, null);
    }

    public TabIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both children are created once here and reused by every setTabContent call.
        iconView = new SimpleDraweeView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(15));
        labelView.setGravity(Gravity.CENTER);
        labelView.setIncludeFontPadding(false);
    }

    public final void setTabContent(String txt, String urls) {
        // An empty or null txt makes the call do nothing, so the earlier content stays visible.
        if (!TextUtils.isEmpty(txt)) {
            // The reused children must be detached before they are added again, because adding a
            // view that already has a parent throws.
            removeAllViews();
            // The icon slot is 55 by 30 dp, and both children are centered vertically in the same
            // spot, so they overlap and only one of them should be showing content.
            LayoutParams iconParams = new LayoutParams(DPIUtil.dip2px(55), DPIUtil.dip2px(30));
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(iconView, iconParams);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(labelView, labelParams);
            iconView.setVisibility(View.GONE);
            labelView.setText(txt);
            labelView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(urls)) {
                iconView.setVisibility(View.VISIBLE);
                // The label is cleared while the image loads; if the load fails or is cancelled,
                // the listener puts txt back.
                labelView.setText("");
                JDImageUtils.displayImage(urls, iconView, new JDDisplayImageOptions(), new TabIconLoadingListener(this, txt));
            } else {
                // With a URL, textOnly is left unchanged here and only the loading listener
                // updates it.
                textOnly = true;
            }
        }
    }

    public final boolean isTextOnly() {
        return textOnly;
    }

    public final TextView getLabelView() {
        return labelView;
    }

}
