package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.adapter.ViewTypeDelegate;
import com.jd.lib.common.model.entity.BaseTypedItemEntity;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.BaseVideoListItemEntity;
import com.jd.lib.videolife.tracking.CardWidthUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * A video card of the staggered lists: cover with the player container, title, and a panel
 * (getLayoutId) that subclasses bind. A tap on the card opens the video's jump.
 */
public abstract class BaseVideoListAdapter extends ViewTypeDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createItemHolder(parent, R.layout.layout_vl_type_video);
    }

    protected abstract VideoItemViewHolder createItemHolder(ViewGroup parent, int layoutId);

    /**
     * The panel layout shown under the title.
     */
    protected abstract int getLayoutId();

    @Override
    public void bindView(RecyclerView.ViewHolder holder, BaseTypedItemEntity item, int position, int itemType) {
        bindItem((VideoItemViewHolder) holder, (BaseVideoListItemEntity) item, position, itemType);
    }

    public void bindItem(VideoItemViewHolder holder, final BaseVideoListItemEntity item, int position, int itemType) {
        if (holder == null || item == null) {
            return;
        }
        holder.videoLayout.getLayoutParams().height = CardWidthUtils.getCardWidth(holder.itemView.getContext(), item.appearance);
        JDImageUtils.displayImage(item.indexImage, holder.cover);
        holder.title.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.execJump(v.getContext(), item.jump, 4);
            }
        });
    }

    /**
     * The card's views; the panel layout of the adapter is inflated before initViews runs.
     */
    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout videoLayout;
        private final SimpleDraweeView cover;
        private final TextView title;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            videoLayout = (FrameLayout) itemView.findViewById(R.id.vl_type_video_layout_content_container);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.vl_type_video_img_content_fg);
            title = (TextView) itemView.findViewById(R.id.vl_type_video_text_title);
            ViewStub panel = (ViewStub) itemView.findViewById(R.id.vl_type_video_stub_panel);
            panel.setLayoutResource(getLayoutId());
            panel.inflate();
            initViews(itemView);
        }

        public void initViews(View itemView) {
        }

        /**
         * Child 0 holds the list player, child 1 is the cover it hides while playing.
         */
        public final FrameLayout getVideoLayout() {
            return videoLayout;
        }
    }
}
