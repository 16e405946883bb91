/*
 * Renders topic cards in a typed list: createViewHolder inflates the topic layout and bindView
 * fills it from a vertical-list item. Binding loads a background image with a gray placeholder,
 * sizes the content area from the item's appearance, and shows or hides the like count, title and
 * video count according to their values. Each bind attaches a fresh TopicClickListener holding the
 * current item and position.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.adapter.ViewTypeDelegate;
import com.jd.lib.common.model.entity.BaseTypedItemEntity;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.VideoVertListEntity;
import com.jd.lib.videolife.tracking.CardWidthUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.placeholder.JDImageContants;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class TopicTypeAdapter extends ViewTypeDelegate {


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new TopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vl_type_vert_topic, parent, false));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, BaseTypedItemEntity baseTypedItemEntity, int groupPosition, int childPosition) {
        TopicHolder holder = (TopicHolder) viewHolder;
        VideoVertListEntity.ItemEntity entity = (VideoVertListEntity.ItemEntity) baseTypedItemEntity;
        // The casts run first, so a holder or entity of the wrong type throws before this point;
        // the check only handles nulls.
        if (holder == null || entity == null) {
            return;
        }
        holder.itemView.setOnClickListener(new TopicClickListener(this, entity, holder, childPosition));

        JDImageUtils.displayImage(entity.indexImage, holder.background, new JDDisplayImageOptions().setPlaceholder(JDImageContants.GRAY_BACKGROUND));

        FrameLayout.LayoutParams contentContainerParams = (FrameLayout.LayoutParams) holder.contentContainer.getLayoutParams();
        // The content area's height is set to the value CardWidthUtils returns as the card width
        // for this appearance.
        contentContainerParams.height = CardWidthUtils.getCardWidth(holder.itemView.getContext(), entity.appearance);

        // Likes show only with a non-empty string and a positive count. Otherwise the layout is
        // INVISIBLE and keeps its space, unlike the title and video count, which use GONE.
        boolean hasFav = !TextUtils.isEmpty(entity.fondNumStr) && entity.fondNum > 0;
        holder.fondLayout.setVisibility(hasFav ? View.VISIBLE : View.INVISIBLE);
        FontsUtil.changeTextFont(holder.fondText, 4098);
        holder.fondText.setText(entity.fondNumStr);

        if (TextUtils.isEmpty(entity.title)) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(entity.title);
        }
        // The video count shows only from 2 upward with a non-empty string, so a contentNum of 1
        // hides it; the text is set either way.
        holder.contentNumText.setVisibility(entity.contentNum >= 2 && !TextUtils.isEmpty(entity.contentNumStr)? View.VISIBLE : View.GONE);
        holder.contentNumText.setText(entity.contentNumStr + "个视频");
    }


    /**
     * Caches the card's subviews once per inflation so that binds avoid repeated lookups.
     */
    final class TopicHolder extends RecyclerView.ViewHolder {
        View contentContainer;
        SimpleDraweeView background;
        View fondLayout;
        TextView fondText;
        TextView contentNumText;
        TextView titleText;

        public TopicHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.vl_type_topic_layout_content_container);
            background = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_topic_img_content_bg);
            fondLayout = itemView.findViewById(R.id.vl_type_topic_layout_fond);
            fondText = (TextView) itemView.findViewById(R.id.vl_type_topic_text_fond);
            contentNumText = (TextView) itemView.findViewById(R.id.vl_type_topic_text_content_num);
            titleText = (TextView) itemView.findViewById(R.id.vl_type_topic_text_title);
        }
    }

}
