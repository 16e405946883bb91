/*
 * One SKU list item that holds separate portrait and landscape child layouts. applyOrientation
 * shows exactly one of them at a time.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;
import com.weltetia.corelib.utils.Log;

/**
 * SKU列表的一项
 */
public class VISkuItemView extends FrameLayout {

    private View portView;
    private View landView;

    public VISkuItemView(@NonNull Context context) {
        super(context);
    }

    public VISkuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VISkuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must be in the inflated layout, and onFinishInflate must have run.
        // Otherwise applyOrientation throws on a null view.
        portView = findViewById(R.id.vi_layout_sku_item_port);
        landView = findViewById(R.id.vi_layout_sku_item_land);
    }

    public final void applyOrientation(Orientation orientation) {
        if (Log.D) {
            Log.d("VISkuItemView", "rotate: orientation = " + orientation);
        }
        portView.setVisibility(orientation == Orientation.PORT ? VISIBLE : GONE);
        // Any value other than PORT counts as landscape, so landView is shown.
        landView.setVisibility(orientation == Orientation.PORT ? GONE : VISIBLE);
    }
}
