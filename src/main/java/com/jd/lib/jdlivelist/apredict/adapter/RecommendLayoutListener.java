/*
 * Splits a recommendation title across two TextViews once layout has run. The first line takes as
 * many characters as fit. Any remainder too wide for the second line is cut and ended with an
 * ellipsis. It runs as a layout-change listener because measured widths are known only after
 * layout.
 */
package com.jd.lib.jdlivelist.apredict.adapter;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdlivelist.apredict.model.entity.PredictRecommendEntity;

final class RecommendLayoutListener implements View.OnLayoutChangeListener {
    final PredictAdapter adapter;

    final PredictAdapter.PredictViewHolder holder;

    final PredictRecommendEntity entity;

    RecommendLayoutListener(PredictAdapter adapter,
                                   PredictAdapter.PredictViewHolder holder,
                                   PredictRecommendEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView title1 = holder.recommendTitle1;
        TextView title2 = holder.recommendTitle2;
        String text = entity.title;
        // A null title leaves both title views untouched.
        if (text != null) {
            int targetWidth = title1.getMeasuredWidth();
            float sourceWidth = title1.getPaint().measureText(text);
            // A title that fits one line clears the second view, so a recycled holder does not
            // keep an earlier title's overflow.
            if (sourceWidth <= targetWidth) {
                title1.setText(text);
                title2.setText("");
                return;
            }

            // 第一行放入能容纳的字符，其余放到第二行
            int firstNumber = title1.getPaint().breakText(text, true, targetWidth, null);
            String s1 = text.substring(0, firstNumber);
            title1.setText(s1);
            String substring = text.substring(firstNumber);
            float text2Width = title2.getPaint().measureText(substring);
            float sufWidth = title2.getPaint().measureText("…");
            targetWidth = title2.getMeasuredWidth();
            if (text2Width <= targetWidth) {
                title2.setText(substring);
            } else {

                // Reserves room for the ellipsis. With a 300px line and a 20px ellipsis, the
                // second line takes characters fitting 280px. It measures with title1's paint, so
                // the cut matches title2 only when both views use the same text size.
                firstNumber = title1.getPaint().breakText(substring, true,
                        targetWidth - sufWidth, null);
                s1 = substring.substring(0, firstNumber);
                title2.setText(s1 + "…");
            }
        }
    }
}
