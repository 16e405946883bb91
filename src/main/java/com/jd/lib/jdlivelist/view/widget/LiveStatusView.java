/*
 * Draws a small badge for a live item's state by rebuilding its children each time setStatus is
 * called. Status 0 and 2 each get a fixed-size TextView tag with a rounded gradient background,
 * built by createTagView. Status 1 gets a pink gradient container holding a looping four-frame
 * AnimationDrawable. The animation is started and stopped from setStatus and the attach and detach
 * callbacks, all of which check the stored status, so those three methods share the status and
 * animation fields.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LiveStatusView extends RelativeLayout {

    /**
     * Sizes are computed once, when the class loads, from DPIUtil; most are converted from a
     * 750-wide design value, while iconWidth is converted from dp.
     */
    private static final int textSize = DPIUtil.getWidthByDesignValue750(20);
    private static final int horizontalPadding = DPIUtil.getWidthByDesignValue750(14);
    private static final int iconWidth = DPIUtil.dip2px(22);
    private static final int textViewWidth = DPIUtil.getWidthByDesignValue750(69);
    private static final int height = DPIUtil.getWidthByDesignValue750(32);
    private static final int frameWidth = DPIUtil.getWidthByDesignValue750(17);
    private static final int frameHeight = DPIUtil.getWidthByDesignValue750(16);
    private int status; //0：预约，1：直播，2：精彩回看,其他：不显示
    /**
     * Only the status 1 branch creates this, and it stays assigned after a later switch to another
     * status; the status checks in the attach and detach callbacks rely on that.
     */
    private AnimationDrawable animation;

    public LiveStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置直播状态，页面复用时，要在该方法里面重置，防止异常
     *
     * @param status
     */
    public final void setStatus(int status) {
        this.status = status;
        // Clearing first lets a recycled view switch status without the old tag or animation
        // staying on screen.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        switch (status) {
            case 0:
                addView(createTagView(0));
                break;

            case 1:
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                relativeLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                int startColor = 0xfffa454a;
                int endColor = 0xffff447f;
                int[] colors = new int[]{startColor, endColor};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                // Half the height rounds the ends into a pill shape; integer division drops a
                // fraction, e.g. a height of 33 gives a radius of 16.
                gradientDrawable.setCornerRadius(height / 2);
                relativeLayout.setBackgroundDrawable(gradientDrawable);
                // Four frames at 200 ms each give an 800 ms cycle, and setOneShot(false) below
                // makes it repeat.
                int[] frameRes = new int[]{R.drawable.anim_live_tag1, R.drawable.anim_live_tag2, R.drawable.anim_live_tag3, R.drawable.anim_live_tag4};
                animation = new AnimationDrawable();
                int frameSize = frameRes.length;
                Drawable frame = null;
                for (int i = 0; i < frameSize; i++) {
                    frame = getResources().getDrawable(frameRes[i]);
                    animation.addFrame(frame, 200);
                }
                animation.setOneShot(false);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                // The animated icon is pinned to the right edge of the container and centered
                // vertically inside it.
                LayoutParams frameParams = new LayoutParams(frameWidth, frameHeight);
                frameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                frameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                simpleDraweeView.setLayoutParams(frameParams);
                simpleDraweeView.setImageDrawable(animation);
                relativeLayout.addView(simpleDraweeView);
                // The container gets a fixed iconWidth by height size, unlike the text tags, which
                // use textViewWidth.
                relativeLayout.setLayoutParams(new LayoutParams(iconWidth, height));
                addView(relativeLayout);
                // A view already attached gets no onAttachedToWindow, so it starts here.
                if (getWindowToken() != null) {
                    animation.start();
                }
                break;

            case 2:
                addView(createTagView(1));
                break;

            default:
                if (getChildCount() > 0) {
                    removeAllViews();
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation is started here, or in setStatus when the view is already attached. The
        // status check keeps a leftover animation from an earlier live state from running after
        // the view was switched to another status.
        if (status == 1 && animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the animation from running while the view is off screen;
        // onAttachedToWindow starts it again if the view comes back with status 1.
        if (status == 1 && animation != null) {
            animation.stop();
        }
    }

    /**
     * @param flag 0: 表示直播预告，1: 表示精彩回看
     * @return
     */
    private TextView createTagView(int flag) {
        // Flag 0 gives a green gradient with the predict text, and any other flag gives a flat
        // grey background (both colors equal) with the replay text.
        TextView textView = new TextView(getContext());
        int start = 0xfffa454a;
        int end = 0xffff447f;
        int[] colors = new int[]{start, end};
        if (flag == 0) {
            colors[0] = 0xff30c83e;
            colors[1] = 0xff10cfa8;
        } else {
            colors[0] = 0xff4a4a4a;
            colors[1] = 0xff4a4a4a;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // Same pill rounding as the live badge, since the tag has the same height.
        gradientDrawable.setCornerRadius(height / 2);
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setGravity(Gravity.CENTER);
        String content;
        if (flag == 0) {
            content = getContext().getResources().getString(R.string.jdlive_status_tag_predict);
        } else {
            content = getContext().getResources().getString(R.string.jdlive_status_tag_replay);
        }
        textView.setText(content);
        // Without font padding, the text centers more tightly inside the fixed badge height.
        textView.setIncludeFontPadding(false);
        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps the system from scaling it
        // again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(0xffffffff);
        textView.setLayoutParams(new LayoutParams(textViewWidth, height));
        return textView;
    }
}
