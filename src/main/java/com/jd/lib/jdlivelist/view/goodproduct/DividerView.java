/*
 * Builds a divider row for the list without a layout file: a centered horizontal LinearLayout
 * holding a left image, a text and a right image. The images and text color come from this item's
 * setters, and the text from its data, all read on each bind. Setters called before a bind
 * therefore take effect at that bind. The view ids set at creation are how the bind step finds the
 * three views again.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Divider floor (status 100): a left and a right image around an optional text. The row is built
 * in code; the data is the text.
 */
public final class DividerView extends ListItem<String, ViewHolder> {

    /**
     * Drawable resource ids; 0 until set, which shows no image.
     */
    private int leftDrawable;
    private int rightDrawable;
    /**
     * A color int, not a resource id; left at 0, it makes the text fully transparent.
     */
    private int color;

    public final void setLeftDrawable(int leftDrawable) {
        this.leftDrawable = leftDrawable;
    }

    public final void setRightDrawable(int rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getViewType(int position) {
        // No layout file: the id of the left image serves as this row's own view type.
        return R.id.divider_left;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        // The row height is the design value 78 passed through DPIUtil, the same as the image and
        // text sizes below.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(78)));

        // Both images share one size, so the text stays centered between them.
        int lineWidth = DPIUtil.getWidthByDesignValue750(40);
        int lineHeight = DPIUtil.getWidthByDesignValue750(18);
        ImageView left = new ImageView(context);
        left.setId(R.id.divider_left);
        root.addView(left, new LinearLayout.LayoutParams(lineWidth, lineHeight));

        TextView text = new TextView(context);
        text.setId(R.id.tv_text);
        // COMPLEX_UNIT_PX because the DPIUtil result is used as a pixel size here, as it is in the
        // layout params.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(28));
        text.setPadding(DPIUtil.getWidthByDesignValue750(20), 0, DPIUtil.getWidthByDesignValue750(20), 0);
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView right = new ImageView(context);
        right.setId(R.id.divider_right);
        root.addView(right, new LinearLayout.LayoutParams(lineWidth, lineHeight));
        // ViewHolder finds the children by the ids set above.
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ImageView left = vh.getView(R.id.divider_left);
        ImageView right = vh.getView(R.id.divider_right);
        TextView text = vh.getView(R.id.tv_text);
        // A 0 resource clears the image.
        left.setImageResource(leftDrawable);
        right.setImageResource(rightDrawable);
        text.setTextColor(color);
        // An empty text leaves only the two images, with a gap between them.
        text.setText(TextUtils.isEmpty(data) ? "" : data);
    }
}
