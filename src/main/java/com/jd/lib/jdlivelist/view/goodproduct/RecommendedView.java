/*
 * Fills a row of two recommendation cards from a list of entries. onBindViewHolder hands each of
 * the first two entries to bindCard, along with that card's views and its 1-based position.
 * bindCard either hides the card, or shows the entry and attaches a JumpMtaClickListener built
 * with the activity given at construction.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.RecommendedEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;

import java.util.List;

/**
 * Recommendation floor (status 202): two cards side by side, each opening its own jump.
 */
public final class RecommendedView extends ListItem<List<RecommendedEntity>, ViewHolder> {

    private final BaseActivity activity;

    public RecommendedView(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.alistitem_normaltab_twopic_new;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // getViewType ignores its argument, so every row inflates the same two-card layout.
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The listener only builds this row for exactly two entries.
        if (data == null || data.size() < 2) {
            return;
        }
        bindCard(vh.getView(R.id.rl_first), (SimpleDraweeView) vh.getView(R.id.first_sdv),
                (TextView) vh.getView(R.id.first_type), (TextView) vh.getView(R.id.first_title), data.get(0), 1);
        bindCard(vh.getView(R.id.rl_second), (SimpleDraweeView) vh.getView(R.id.second_sdv),
                (TextView) vh.getView(R.id.second_type), (TextView) vh.getView(R.id.second_title), data.get(1), 2);
    }

    /**
     * The entry's name goes into the *_type view passed as name, and its slogan into the *_title
     * view; index is used only for the click's tracking value.
     */
    private void bindCard(View card, SimpleDraweeView image, TextView name, TextView slogan, RecommendedEntity entity, int index) {
        if (entity == null) {
            // INVISIBLE rather than GONE keeps the card's space, so the other card stays in its
            // place in the row.
            card.setVisibility(View.INVISIBLE);
            return;
        }
        // Set back explicitly because a recycled row may still have this card hidden from an
        // earlier null entry.
        card.setVisibility(View.VISIBLE);
        JDImageUtils.displayImage(entity.imgUrl, image, new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));
        name.setText(entity.name);
        slogan.setText(entity.slogan);
        // The tracking value is CustomMtaUtil.zuhe of the position and the name, so the first card
        // passes 1 and the second 2.
        card.setOnClickListener(new JumpMtaClickListener(activity, entity.jump,
                "LiveVideo_ListRecommend", CustomMtaUtil.zuhe(index, entity.name), "Live_List"));
    }
}
