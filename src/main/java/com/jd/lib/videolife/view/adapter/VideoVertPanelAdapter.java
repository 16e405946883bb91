/*
 * Binds vertical video panel cards. createItemHolder inflates the panel layout into a
 * PanelViewHolder, and both public binding methods cast to that holder and to
 * VideoVertListEntity.ItemEntity before reaching one private bindItem. That method runs the base
 * binding first, then fills the author row through AuthorInfoBinder, with a
 * VerticalItemClickReporter for click tracking, and sets the fond icon and count.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Delegate for vertical panel items. VideoVertListAdapter registers it for types 401 and 402. It adds
 * the author row and the fond state on top of the base binding.
 */
public final class VideoVertPanelAdapter extends BaseVideoListAdapter {

    @Override
    protected final VideoItemViewHolder createItemHolder(ViewGroup parent, int layoutId) {
        // A null parent yields no holder.
        if (parent == null) {
            return null;
        }
        return new PanelViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_vl_type_vert_video_panel;
    }

    @Override
    public final void bindView(
            RecyclerView.ViewHolder holder,
            final BaseTypedItemEntity entity,
            int position,
            int childPosition
    ) {
        // Holder and entity must be the panel types; any other type throws ClassCastException
        // here.
        bindItem((PanelViewHolder) holder, (VideoVertListEntity.ItemEntity) entity, position, childPosition);
    }

    @Override
    public final void bindItem(
            VideoItemViewHolder holder,
            final BaseVideoListItemEntity entity,
            int position,
            int childPosition
    ) {
        bindItem((PanelViewHolder) holder, (VideoVertListEntity.ItemEntity) entity, position, childPosition);
    }

    private void bindItem(PanelViewHolder holder, final VideoVertListEntity.ItemEntity entity, int position, int childPosition) {
        // Base fields are bound first; the panel fields are set only when both holder and entity
        // are present.
        super.bindItem(holder, entity, position, childPosition);
        if (holder == null || entity == null) {
            return;
        }
        // The click report records childPosition, not position.
        AuthorInfoBinder.bind(
                new AuthorInfoBinder.AuthorViews(holder.authorName, holder.authorAvatar, holder.authorContainer),
                new CommonAuthorInfo(entity.authorName, entity.authorPic, entity.authorJump),
                new VerticalItemClickReporter(this, entity, childPosition));
        // hasFond 1 shows the on icon; any other value shows the off icon.
        holder.fondIcon.setImageResource(
                entity.hasFond == 1 ? R.drawable.ic_vvl_fond_on : R.drawable.ic_vvl_fond_off);
        FontsUtil.changeTextFont(holder.fondText, 4098);
        // INVISIBLE keeps the text's space when the count is zero or less, so the layout does not
        // shift; the text is still set.
        holder.fondText.setVisibility(entity.fondNum > 0
                ? View.VISIBLE
                : View.INVISIBLE);
        holder.fondText.setText(entity.fondNumStr);
    }

    public final class PanelViewHolder extends VideoItemViewHolder {

        private ImageView fondIcon;
        private TextView fondText;

        private View authorContainer;
        private SimpleDraweeView authorAvatar;
        private TextView authorName;

        public PanelViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void initViews(View itemView) {
            fondIcon = (ImageView) itemView.findViewById(R.id.vl_type_video_panel_fond_img);
            fondText = (TextView) itemView.findViewById(R.id.vl_type_video_panel_fond_text);

            authorContainer = itemView.findViewById(R.id.vl_type_vert_video_panel_layout_author);
            authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_video_panel_author_img);
            authorName = (TextView) itemView.findViewById(R.id.vl_type_video_panel_author_text);
        }
    }

}
