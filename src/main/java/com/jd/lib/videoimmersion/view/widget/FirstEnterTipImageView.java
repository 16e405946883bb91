/*
 * Shows a tip image while a SlidingTipAnimator drives it. It saves the translation it was inflated
 * with so that a cancel can put it back there.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jd.lib.videoimmersion.control.SlidingTipAnimator;
import com.weltetia.corelib.utils.Log;

/**
 * Tip image driven by SlidingTipAnimator. It appears on start, moves up as progress offsets
 * arrive, and is hidden on cancel, or on end when isDownward is true.
 */
@SuppressLint("AppCompatCustomView")
public class FirstEnterTipImageView extends ImageView implements SlidingTipAnimator.SlidingTipListener {
    private float initialTranslationY;

    public FirstEnterTipImageView(Context context) {
        super(context);
    }

    public FirstEnterTipImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstEnterTipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read after inflation, so any translationY set in XML is the value that onCancel
        // restores.
        initialTranslationY = getTranslationY();
        if (Log.D) {
            Log.d("FirstEnterTipImageView", "init: translationY = " + initialTranslationY);
        }
    }

    @Override
    public final void onStart(boolean sticky) {
        setVisibility(VISIBLE);
    }

    @Override
    public final void onProgress(int offset) {
        // Offsets add up, since each one is subtracted from the current translation. Offsets 10
        // then 15 from 0 leave -25, which is 25 px above the start.
        setTranslationY(getTranslationY() - offset);
    }

    @Override
    public final void onEnd(boolean isDownward) {
        if (isDownward) {
            setVisibility(GONE);
        }
    }

    @Override
    public final void onCancel() {
        // Reset before hiding, so the next onStart shows the view at its inflated position. onEnd
        // never resets, so after onEnd(false) the view keeps its shifted translation.
        setTranslationY(initialTranslationY);
        setVisibility(GONE);
    }
}
