/*
 * Sets up an activity's title bar. The constructor looks up the header, back, share and title
 * views and pushes the header below the status bar. setLightStyle switches the status bar mode and
 * the back icon together. setHeaderAlpha fades the header background and shows the title once it
 * is more than half opaque. HeaderScrollListener drives that fade from a RecyclerView's
 * accumulated vertical scroll.
 */
package com.jd.lib.videolife.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class TitleBarHelper
{
    private BaseActivity activity;
    private TextView     titleView;
    private ImageView    shareButton;
    private ImageView    backButton;
    private FrameLayout  headerLayout;
    
    public TitleBarHelper (BaseActivity activity) {
        this.activity = activity;
        this.headerLayout = (FrameLayout) activity.findViewById(R.id.vr_layout_header);
        // Adds the status bar height on top of the existing top padding, so the header content
        // starts below the status bar.
        headerLayout.setPadding(headerLayout.getPaddingLeft(), headerLayout.getPaddingTop() + activity.getStatusHeight(), headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
        this.backButton = (ImageView) activity.findViewById(R.id.vr_img_back);
        this.shareButton = (ImageView) activity.findViewById(R.id.vr_img_share);
        this.titleView = (TextView) activity.findViewById(R.id.vr_txt_title);
    }

    public final void setLightStyle(boolean lightMode) {
        if (lightMode) {
            UnStatusBarTintUtil.setStatusBarLightMode(activity);
        } else {
            UnStatusBarTintUtil.setStatusBarDarkMode(activity);
        }

        if (backButton != null) {
            // A light status bar is paired with the dark back icon, and a dark status bar with the
            // regular one.
            backButton.setImageResource(lightMode ? R.drawable.title_back_dark : R.drawable.title_back);
        }
    }

    public final void setTitleVisible(boolean visible) {
        if (titleView != null)
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setHeaderAlpha(float alpha) {
        if (headerLayout != null) {
            float clampedAlpha = Math.max(Math.min(alpha, 1.0F), 0.0F);
            // The clamped alpha becomes the top byte of an ARGB colour over the fixed RGB
            // 0xe94262; e.g. alpha 0.5 gives (int) 127.5 = 127, so the colour is 0x7Fe94262.
            headerLayout.setBackgroundColor(((int) (255.0F * clampedAlpha) << 24) | 0xe94262);
            // The title is shown only above half opacity, so exactly 0.5 still hides it.
            setTitleVisible(clampedAlpha > 0.5F);
        }
    }

    public final ImageView getBackButton() {
        return backButton;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
        private int scrolledDistance;
        private int maxDistance;
        private float lastAlpha = -1.0F;

        public HeaderScrollListener() {
            if (headerLayout != null) {
                // The fade distance is 170dp minus the header's measured height; if headerLayout
                // is null, maxDistance stays 0 and onScrolled never changes the alpha.
                maxDistance = DPIUtil.dip2px(170.0F) - headerLayout.getMeasuredHeight();
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Running sum of dy since this listener was created; it is never reset.
            scrolledDistance += dy;
            if (Log.D) {
                Log.d("OnRecyclerViewScrollListener", "onScrolled: totalDistance = " + maxDistance + ", movedDistance = " + scrolledDistance);
            }
            if (maxDistance != 0) {
                // E.g. maxDistance 300 and a sum of 150 give 0.5; negative sums clamp to 0 and
                // sums past maxDistance clamp to 1.
                float alpha = (float) scrolledDistance / maxDistance;
                alpha = Math.max(Math.min(alpha, 1), 0);
                // Skips redundant updates, e.g. while scrolling further past the point where the
                // header is fully opaque.
                if (lastAlpha != alpha) {
                    setHeaderAlpha(alpha);
                    lastAlpha = alpha;
                }
            }
        }
    }
}
