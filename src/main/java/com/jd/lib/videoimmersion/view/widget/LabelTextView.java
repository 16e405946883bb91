/*
 * Draws a colored rounded label as an image span in front of the text, then breaks the line where
 * the text first gets wider than the view. Every constructor registers a global layout listener
 * that is given this view. showLabel builds the spannable, keeps it in labelText and passes it
 * through fitTextToWidth. If the label or color is missing, or the color fails to parse, only the
 * plain content is shown.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jd.lib.common.widget.LabelImageSpan;
import com.jd.lib.common.widget.LabelDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LabelTextView extends AppCompatTextView{
    /**
     * Set only when a label span is built, so plain-content calls keep the previous value.
     */
    CharSequence labelText;

    public LabelTextView(Context context) {
        super(context);
        setupLayoutListener();
    }

    public LabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayoutListener();
    }

    public LabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayoutListener();
    }
    private void setupLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new LabelLayoutListener(this));
    }

    public final void showLabel(String label, String color, String content) {
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(color)) {
            // The length check runs before trimming, so " ab " becomes "ab..." and "Limited"
            // becomes "Lim...".
            if (label.length() > 3) {
                String trimmed = label.trim();
                label = trimmed.substring(0, Math.min(3, trimmed.length())) + "...";
            }
            try {
                int parseColor = Color.parseColor(color);
                // The label span replaces the first space (range 0 to 1), and the second space
                // separates the label from the content.
                SpannableStringBuilder builder = new SpannableStringBuilder("  " + content);
                LabelDrawable labelDrawable = LabelDrawable.builder().beginConfig().fontSize(DPIUtil.dip2px(11)).height(DPIUtil.dip2px(15)).endConfig().buildRoundRect(label, parseColor, DPIUtil.dip2px(2));
                builder.setSpan(new LabelImageSpan(labelDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                labelText = builder;
                setText(fitTextToWidth(labelText));
            }catch (Exception e){
                e.printStackTrace();
                setText(content);
            }
        } else {
            setText(content);
        }
    }

    // Breaks the text onto a new line where it first becomes wider than the view.
    final CharSequence fitTextToWidth(CharSequence charSequence) {
        // The width is 0 before the first measure pass, so the text comes back unchanged.
        int width = getMeasuredWidth();
        if (Log.D) {
            Log.d("LabelTextView", "getAdjustedSpannableString: width = " + width);
        }
        if (width > 0 && !TextUtils.isEmpty(charSequence)) {
            float desiredWidth = StaticLayout.getDesiredWidth(charSequence, getPaint());
            if (desiredWidth <= width) {
                return charSequence;
            }
            // Breaks before the last character of the shortest prefix wider than the view. If 7
            // characters fit and 8 do not, the result is 7 characters, a newline, then the rest.
            // Only one break is inserted.
            for (int i = 0; i <= charSequence.length(); ++i) {
                if (StaticLayout.getDesiredWidth(charSequence.subSequence(0, i), getPaint()) > width) {
                    SpannableStringBuilder charSequenceValue = new SpannableStringBuilder(charSequence.subSequence(0, i - 1));
                    charSequenceValue.append('\n').append(charSequence.subSequence(i - 1, charSequence.length()));
                    setText(charSequenceValue);
                    return charSequenceValue;
                }
            }
        }

        return charSequence;
    }

}
