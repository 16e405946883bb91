/*
 * Recomputes the article block's portrait bottom margin, keeps it in portBottomMargin and applies
 * it to the view's RelativeLayout parameters, adding the product list's spacing and height unless
 * that list is null or GONE.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.view.View;
import android.widget.RelativeLayout;

final class ArticleMarginRunnable implements Runnable {

    private final VIArticleInfoLinearLayout articleInfo;
    private final View recyclerView;

    ArticleMarginRunnable(VIArticleInfoLinearLayout articleInfo, View recyclerView) {
        this.articleInfo = articleInfo;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) articleInfo.getLayoutParams();
        // 列表不可见时只使用基础底部边距
        if(recyclerView == null || recyclerView.getVisibility() == View.GONE) {
            articleInfo.portBottomMargin = articleInfo.parentBottomMargin;
        }
        else {
            // An INVISIBLE list still counts here. For example, a base of 20, a list margin of 10
            // and a list height of 80 give a margin of 110.
            articleInfo.portBottomMargin = articleInfo.parentBottomMargin + articleInfo.skuListMargin + articleInfo.skuListHeight;
        }
        // Skipping equal values avoids a needless layout pass.
        if(articleInfo.portBottomMargin != params.bottomMargin) {
            params.bottomMargin = articleInfo.portBottomMargin;
            articleInfo.setLayoutParams(params);
        }
    }
}
