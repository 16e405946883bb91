/*
 * Builds a horizontally scrolling strip with one cell for each live in an author's lives list. All
 * cells go into a single horizontal LinearLayout, which the constructor adds as the scroll view's
 * only child. setData empties and refills that container on each call. It wires the optional
 * header view and every cell to click listeners that receive this view, the live and the author,
 * and it keeps the activity in a package-visible field next to them. bindStatus is static and
 * needs only the tag and the live, so it can be used without an instance of this view.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LiveStatusTagLayout;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Horizontal strip of a followed author's lives. Each cell opens its live through
 * LiveItemMtaClickListener; the author header opens the author through AuthorJumpClickListener.
 */
public class FollowAuthorLivesHorizontalView extends HorizontalScrollView {

    /**
     * Package-visible and null until the first setData call, which overwrites it on every bind.
     */
    BaseActivity activity;
    /**
     * The scroll view's single child, which holds every cell, because a HorizontalScrollView hosts
     * only one direct child.
     */
    private final LinearLayout container;

    public FollowAuthorLivesHorizontalView(Context context) {
        this(context, null);
    }

    public FollowAuthorLivesHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the container grow to the total width of its cells, and that
        // extra width is what the scroll view scrolls over.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the cells for author's lives. authorView, when given, gets the author jump.
     */
    public final void setData(BaseActivity activity, AuthorEntity author, View authorView) {
        this.activity = activity;
        // Cells are rebuilt on every bind, so a recycled row never keeps another author's lives.
        container.removeAllViews();
        // Resets the scroll offset so a rebound strip starts at its first cell, not at the offset
        // left by the previous data.
        scrollTo(0, 0);
        // A null author leaves the strip empty and leaves the header view's existing listener
        // untouched.
        if (author == null) {
            return;
        }
        if (authorView != null) {
            authorView.setOnClickListener(new AuthorJumpClickListener(this, author));
        }
        // The header still gets its jump when the author has no lives list; only the cells are
        // skipped.
        if (author.lives == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One square size for every cell's top area, computed once per bind by DPIUtil from the
        // design value 240.
        int imageSize = DPIUtil.getWidthByDesignValue750(240);
        for (LiveItemEntity live : author.lives) {
            // Null entries are skipped, so there can be fewer cells than list entries.
            if (live == null) {
                continue;
            }
            // Inflated against the container only for its layout params and not attached; the
            // addView at the end of the loop adds each cell once it is fully bound.
            View cell = inflater.inflate(R.layout.item_horizontalview_followauthor_live, container, false);

            View top = cell.findViewById(R.id.rl_top);
            ViewGroup.LayoutParams topParams = top.getLayoutParams();
            topParams.width = imageSize;
            topParams.height = imageSize;
            // The params are set again so that the new width and height take effect on the square
            // top area.
            top.setLayoutParams(topParams);

            SimpleDraweeView image = (SimpleDraweeView) cell.findViewById(R.id.sdv_index_img);
            JDImageUtils.displayImage(live.indexImage, image, new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));

            LiveStatusTagLayout tag = (LiveStatusTagLayout) cell.findViewById(R.id.tt_status_tag);
            bindStatus(tag, live);

            TextView title = (TextView) cell.findViewById(R.id.tv_title);
            title.setText(live.title);

            // Each cell gets its own listener instance, which holds that cell's live and the
            // author.
            cell.setOnClickListener(new LiveItemMtaClickListener(this, live, author));
            container.addView(cell);
        }
    }

    /**
     * Same tags as the other live rows: 0 preview with its time, 1 live, 3 replay; others hide it.
     */
    public static void bindStatus(LiveStatusTagLayout tag, LiveItemEntity live) {
        // The view-count text exists only for positive pV; zero or a negative value gives null,
        // and live and replay tags then receive null as their text.
        String pv = live.pV <= 0 ? null
                : String.format(tag.getResources().getString(R.string.video_list_pv_number), TextFormatUtils.formatCount(live.pV));
        // Preview (0) shows showTime, so the count computed above goes unused there. Entity status
        // 3 reaches the tag as type 2. Status 2 and any other unlisted value fall to GONE.
        switch (live.status) {
            case 0:
                tag.setVisibility(View.VISIBLE);
                tag.init(0, live.showTime);
                break;
            case 1:
                tag.setVisibility(View.VISIBLE);
                tag.init(1, pv);
                break;
            case 3:
                tag.setVisibility(View.VISIBLE);
                tag.init(2, pv);
                break;
            default:
                tag.setVisibility(View.GONE);
                break;
        }
    }
}
