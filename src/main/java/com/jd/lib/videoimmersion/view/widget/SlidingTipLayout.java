/*
 * Container that reacts to SlidingTipAnimator callbacks. It becomes visible on start, slides up by
 * each progress offset and hides at the end of the fall or on cancel. Its translation is saved
 * after inflation so that a cancel can return it there.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jd.lib.videoimmersion.control.SlidingTipAnimator;
import com.weltetia.corelib.utils.Log;

public class SlidingTipLayout extends LinearLayout implements SlidingTipAnimator.SlidingTipListener {

    private float initialTranslationY;

    public SlidingTipLayout(Context context) {
        super(context);
    }

    public SlidingTipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Saved only once, after the children are inflated, and used as the reset point for
        // onCancel.
        initialTranslationY = getTranslationY();
        if (Log.D) {
            Log.d("SlidingTipLayout", "init: FirstEnterTipImageView translationY = " + initialTranslationY);
        }
    }

    @Override
    public final void onStart(boolean sticky) {
        setVisibility(VISIBLE);
    }

    @Override
    public final void onProgress(int offset) {
        // Relative shift, so progress offsets add up. From 0, offsets 8, 8 and 4 give -20, which
        // is 20 px upward.
        setTranslationY(getTranslationY() - offset);
    }

    @Override
    public final void onEnd(boolean isDownward) {
        // Only the end of the fall hides the layout. With false it stays visible at its shifted
        // position.
        if (isDownward) {
            setVisibility(GONE);
        }
    }

    @Override
    public final void onCancel() {
        // Restoring before GONE means a later onStart begins from the saved position, not from
        // wherever the last progress left it.
        setTranslationY(initialTranslationY);
        setVisibility(GONE);
    }
}
