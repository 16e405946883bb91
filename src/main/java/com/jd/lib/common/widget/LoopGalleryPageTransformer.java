/*
 * Scales each pager page by its distance from the centre. The offset is clamped to [-1, 1], and
 * its absolute value shrinks the page linearly from full size down to scaleFactor.
 */
package com.jd.lib.common.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.corelib.utils.Log;

public final class LoopGalleryPageTransformer implements ViewPager.PageTransformer {

    private float scaleFactor = 0.75f;

    /**
     * 构造
     */
    public LoopGalleryPageTransformer() {

    }

    /**
     * 构造
     */
    public LoopGalleryPageTransformer(byte i) {
        // The byte argument is not read; this constructor only sets a milder scale of 0.88.
        this.scaleFactor = 0.88f;
    }

    @SuppressLint("ResourceType")
    public final void transformPage(View view, float offset) {
        float appliedOffset;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
        appliedOffset = Math.abs(Math.max(-1.0f, Math.min(1.0f, offset)));
        try {
            View parent = (View) view.getParent();
            int left = view.getLeft();
            int scrollX = parent.getScrollX();
            // A page with id 1 that sits at offset 0 while both its left edge and the parent's
            // scroll are 0 is treated as fully off centre, so it gets the smallest scale.
            if (view.getId() == 1 && appliedOffset == 0.0f && left == 0 && scrollX == 0) {
                appliedOffset++;
            }
            if (Log.D) {
                Log.d("LoopGalleryPageTransformer1", "transformPage: " +
                        ", id = " + view.getId() +
                        ", position = " + appliedOffset +
                        ", view = " + view +
                        ", left = " + left +
                        ", scrollX = " + scrollX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // scale = 1 - offset * (1 - scaleFactor). With 0.75, offset 0.5 gives 0.875 and offset 1
        // gives 0.75.
        float scaleValue = (appliedOffset * (-(1.0f - this.scaleFactor))) + 1.0f;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
    }
}
