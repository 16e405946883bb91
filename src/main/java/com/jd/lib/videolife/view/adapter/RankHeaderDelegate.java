/*
 * Builds and binds the header row of the ranking list. createViewHolder inflates the banner
 * layout, stretches it across all columns when the list is staggered, and keeps its image and
 * title views in HeaderHolder; bindView copies the tab's popular title and atmosphere image into
 * them.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.adapter.ViewTypeDelegate;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The ranking's header (type 900): its atmosphere image and title, across both columns.
 */
public final class RankHeaderDelegate extends ViewTypeDelegate<VideoRankEntity.TabEntity, RankHeaderDelegate.HeaderHolder> {

    @Override
    public HeaderHolder createViewHolder(ViewGroup parent) {
        // Inflating against parent without attaching lets the parent create layout params of its
        // LayoutManager's type, which the check below reads.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vl_type_rank_banner, parent, false);
        // Under any other LayoutManager the params have another type and the full-span step is
        // skipped.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        return new HeaderHolder(view);
    }

    @Override
    public void bindView(HeaderHolder holder, VideoRankEntity.TabEntity item, int position, int itemType) {
        // A null tab returns early, so a recycled holder keeps its old title and image.
        if (item == null) {
            return;
        }
        holder.title.setText(item.popularTitle);
        JDImageUtils.displayImage(item.atmosphereImage, holder.atmosphere);
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView atmosphere;
        final TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            atmosphere = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_rank_popular_img_atmosphere);
            title = (TextView) itemView.findViewById(R.id.vl_type_rank_popular_txt_title);
        }
    }
}
