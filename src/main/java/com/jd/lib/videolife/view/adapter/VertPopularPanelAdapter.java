/*
 * Binds ranking panel cards in the vertical video list on top of the common video-card binding in
 * BaseVideoListAdapter. Both entry points, bindView and bindItem, route to bindPopularPanel, which
 * first runs the base item binding and then fills in author info, rank number, value and list
 * title. Author clicks go to AuthorRecommendListener and ranking-tag taps go to
 * PopularTagClickListener, each given the item and child position. createItemHolder builds a
 * PopularPanelHolder from the layout id that getLayoutId supplies.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.model.entity.BaseTypedItemEntity;
import com.jd.lib.common.model.entity.CommonAuthorInfo;
import com.jd.lib.common.utils.AuthorInfoBinder;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.BaseVideoListItemEntity;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.view.adapter.BaseVideoListAdapter.VideoItemViewHolder;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 排行类型item
 */
public final class VertPopularPanelAdapter extends BaseVideoListAdapter {
    @Override
    protected VideoItemViewHolder createItemHolder(ViewGroup parent, int layoutId) {
        // A null parent yields no holder.
        if (parent == null) {
            return null;
        }
        return new PopularPanelHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, BaseTypedItemEntity baseTypedItemEntity, int groupPosition, int childPosition) {
        // The casts assume this delegate only receives PopularPanelHolder instances and
        // vertical-list items; any other type throws ClassCastException.
        bindPopularPanel((PopularPanelHolder) viewHolder, (VideoVertListEntity.ItemEntity) baseTypedItemEntity, groupPosition, childPosition);
    }

    @Override
    public void bindItem(VideoItemViewHolder videoItemViewHolder, BaseVideoListItemEntity videoListItemEntity, int groupPosition, int childPosition) {
        bindPopularPanel((PopularPanelHolder) videoItemViewHolder, (VideoVertListEntity.ItemEntity) videoListItemEntity, groupPosition, childPosition);
    }


    private void bindPopularPanel(PopularPanelHolder viewHolder, VideoVertListEntity.ItemEntity baseTypedItemEntity, int groupPosition, int childPosition) {
        // Base binding runs before the null check, so it receives the holder and item even when
        // one of them is null.
        super.bindItem(viewHolder, baseTypedItemEntity, groupPosition, childPosition);
        if (viewHolder == null || baseTypedItemEntity == null) {
            return;
        }

        // AuthorInfoBinder receives the three author views, a CommonAuthorInfo built from the
        // item's name, picture and jump, and a listener that reports clicks with this card's
        // position.
        AuthorInfoBinder.bind(
                new AuthorInfoBinder.AuthorViews(viewHolder.authorName, viewHolder.authorAvatar, viewHolder.authorLayout),
                new CommonAuthorInfo(baseTypedItemEntity.authorName, baseTypedItemEntity.authorPic, baseTypedItemEntity.authorJump),
                new AuthorRecommendListener(this, baseTypedItemEntity, childPosition));


        // The font change is applied on every bind, before the rank text is set.
        FontsUtil.changeTextFont(viewHolder.popularSortText, 4097);
        viewHolder.popularSortText.setText(baseTypedItemEntity.popularSortStr);
        viewHolder.popularValueText.setText(baseTypedItemEntity.popularValueStr);
        viewHolder.popularTitleText.setText(baseTypedItemEntity.popularListTitle);

        // A new listener on each bind keeps the tap tied to the item currently shown.
        viewHolder.popularTag.setOnClickListener(new PopularTagClickListener(this, baseTypedItemEntity, childPosition));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_vl_type_vert_popular_panel;
    }


    /**
     * Its constructor only calls super; the fields are filled in initViews.
     */
    public final class PopularPanelHolder extends VideoItemViewHolder {
        private View authorLayout;
        private SimpleDraweeView authorAvatar;
        private TextView authorName;
        private View popularTag;
        private TextView popularSortText;
        private TextView popularValueText;
        private TextView popularTitleText;

        public PopularPanelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {
            authorLayout = itemView.findViewById(R.id.vl_type_vert_popular_panel_layout_author);
            authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_video_panel_author_img);
            authorName = (TextView) itemView.findViewById(R.id.vl_type_video_panel_author_text);
            popularTag = itemView.findViewById(R.id.vl_type_vert_popular_panel_layout_popular_tag);
            popularSortText = (TextView) itemView.findViewById(R.id.vl_type_video_panel_popular_text_sort);
            popularValueText = (TextView) itemView.findViewById(R.id.vl_type_video_panel_popular_text_value);
            popularTitleText = (TextView) itemView.findViewById(R.id.vl_type_video_panel_popular_text_title);
        }
    }




}
