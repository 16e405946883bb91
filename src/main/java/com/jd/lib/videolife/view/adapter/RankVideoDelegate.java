/*
 * Adds ranking data to the shared video card of BaseVideoListAdapter. The base holder constructor
 * inflates the panel named by getLayoutId and then calls initViews, so RankItemHolder finds its
 * author, rank and popularity views before its own constructor body runs. bindItem lets the base
 * bind size, cover, title and tap first, then binds the author block through AuthorInfoBinder and
 * sets the rank and popularity texts.
 */
package com.jd.lib.videolife.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.model.entity.CommonAuthorInfo;
import com.jd.lib.common.utils.AuthorInfoBinder;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.BaseVideoListItemEntity;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * A ranking row (types 401/402): the video card with its rank, popularity and author; author taps
 * are reported through RankRecommendListener with the row's rank index.
 */
public final class RankVideoDelegate extends BaseVideoListAdapter {

    @Override
    protected VideoItemViewHolder createItemHolder(ViewGroup parent, int layoutId) {
        // layoutId is the card layout chosen by the base createViewHolder; inflating against
        // parent without attaching gives it RecyclerView layout params.
        return new RankItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_vl_type_rank_popular_panel;
    }

    @Override
    public void bindItem(VideoItemViewHolder holder, BaseVideoListItemEntity item, int position, int itemType) {
        super.bindItem(holder, item, position, itemType);
        // The base returns early only from its own method, so the null check is repeated here.
        if (holder == null || item == null) {
            return;
        }
        RankItemHolder rankHolder = (RankItemHolder) holder;
        // The listener needs the ranking ItemEntity, so a BaseVideoListItemEntity of any other
        // type throws ClassCastException here.
        AuthorInfoBinder.bind(
                new AuthorInfoBinder.AuthorViews(rankHolder.authorName, rankHolder.authorAvatar, rankHolder.authorLayout),
                new CommonAuthorInfo(item.authorName, item.authorPic, item.authorJump),
                new RankRecommendListener(this, (VideoRankEntity.TabEntity.ItemEntity) item, itemType));
        FontsUtil.changeTextFont(rankHolder.sortText, 4097);
        rankHolder.sortText.setText(item.popularSortStr);
        rankHolder.valueText.setText(item.popularValueStr);
    }

    public final class RankItemHolder extends VideoItemViewHolder {
        /**
         * Keep these fields free of initializers: an initializer would run after super() returns
         * and overwrite what initViews set.
         */
        private View authorLayout;
        private SimpleDraweeView authorAvatar;
        private TextView authorName;
        private TextView sortText;
        private TextView valueText;

        public RankItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {
            authorLayout = itemView.findViewById(R.id.vl_type_rank_popular_panel_layout_author);
            authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_video_panel_author_img);
            authorName = (TextView) itemView.findViewById(R.id.vl_type_video_panel_author_text);
            sortText = (TextView) itemView.findViewById(R.id.vl_type_rank_panel_popular_text_sort);
            valueText = (TextView) itemView.findViewById(R.id.vl_type_rank_panel_popular_text_value);
        }
    }
}
