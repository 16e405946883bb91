/*
 * Positions the article info block for the screen orientation inside a RelativeLayout parent.
 * Margins come from dimension resources at construction. On attach, the Activity's current
 * orientation is compared with the stored one, and applyOrientation runs only when they differ.
 * applyOrientation shows the title only in portrait and pins the block to the parent's bottom or
 * top. postLayout defers ArticleMarginRunnable until after the current pass.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;

/**
 * 文章信息布局
 */
public class VIArticleInfoLinearLayout extends LinearLayout {

    /**
     * Starts as PORT, so a view attached in portrait skips applyOrientation and keeps its XML
     * layout rules.
     */
    private Orientation orientation = Orientation.PORT;
    /**
     * The margin and height fields are package-private, so other classes in this package can read
     * them.
     */
    int parentBottomMargin;
    int portBottomMargin;
    int skuListHeight;
    int skuListMargin;
    private View articleTitleLayout;
    private int landTopMargin;

    public VIArticleInfoLinearLayout(Context context) {
        super(context);
        loadDimensions();
    }

    public VIArticleInfoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
    }

    public VIArticleInfoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions();
    }

    private void loadDimensions() {
        Resources res = getResources();
        landTopMargin = (int) res.getDimension(R.dimen.vi_margin_to_parent_top);
        // Both portrait and parent bottom margin start from the same resource value.
        portBottomMargin = parentBottomMargin = (int) res.getDimension(R.dimen.vi_margin_to_parent_bottom);
        skuListMargin = (int) res.getDimension(R.dimen.vi_margin_to_sku_list);
        skuListHeight = (int) res.getDimension(R.dimen.vi_sku_list_height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getContext() must be an Activity, otherwise this cast throws ClassCastException.
        Orientation orientation = OrientationUtil.getOrientation((Activity) getContext());
        if (this.orientation != orientation) {
            applyOrientation(orientation);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The title may be missing from the layout, which is why applyOrientation checks it for
        // null.
        articleTitleLayout = findViewById(R.id.vi_text_article_title);
    }

    public final void applyOrientation(Orientation orientation) {
        this.orientation = orientation;
        if (articleTitleLayout != null) {
            articleTitleLayout.setVisibility(orientation == Orientation.PORT ? VISIBLE : GONE);
        }
        // removeRule exists only from API 17. Below that, only the title visibility changes and
        // the layout params are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The parent must be a RelativeLayout, otherwise this cast throws.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            // One pin rule is always removed before the opposite one is added, so the block is
            // never aligned to both top and bottom.
            if (orientation == Orientation.LAND) {
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.topMargin = landTopMargin;
            } else {
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = portBottomMargin;
            }
            setLayoutParams(lp);
        }
    }

    public final void postLayout(View skuListLayout) {
        // post runs the runnable after the current layout pass, when the SKU list view has been
        // measured.
        post(new ArticleMarginRunnable(this, skuListLayout));
    }
}
