/*
 * Turns the item list into full-screen video rows followed by one footer row. The rows do not
 * contain the player; VideoPlayController places it in each holder's playerContainer. Holders
 * build their view tree in code once and refill it on each full bind, while a bind with a payload
 * refreshes only the follow button. Attach and recycle events go to the controller, so the first
 * visible row starts playing and a recycled row drops the player. A follow result on one row
 * updates every row by the same author.
 */
package com.jd.lib.smallvideo.presenter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.utils.PriceUtil;
import com.jd.lib.jdlivelist.model.entity.ExplainSkuEntity;
import com.jd.lib.smallvideo.model.entity.ShopBagEntity;
import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.model.manager.VideoPlayController;
import com.jd.lib.smallvideo.model.manager.VideoPlayerManager;
import com.jd.lib.smallvideo.view.activity.AdapterCallback;
import com.jd.lib.smallvideo.view.view.SmallVideoBuyBtn;
import com.jd.lib.smallvideo.view.view.SmallVideoFollowBtn;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小视频列表：每个视频占满一屏，最后一行是分页的 footer
 */
public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any position past the last item is the footer; see getItemViewType.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The caller's list is used directly, without a copy, so items the caller adds show up after a
     * notify.
     */
    final ArrayList<SmallVideoEntity.ItemEntity> items;
    private final VideoPlayController playController;
    private final CustomListFooterView footerView;
    final AdapterCallback callback;
    final VideoPlayerManager playerManager;
    // 为 true 时第一个视频显示出来后自动打开评论
    private boolean showComment;

    public VideoListAdapter(ArrayList<SmallVideoEntity.ItemEntity> items, VideoPlayController playController,
                            CustomListFooterView footerView, AdapterCallback callback, VideoPlayerManager playerManager) {
        this.items = items;
        this.playController = playController;
        this.footerView = footerView;
        this.callback = callback;
        this.playerManager = playerManager;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    @Override
    public int getItemCount() {
        // One more than the item count, for the footer; an empty list still has one row, the
        // footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_VIDEO : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Full-width, wrap-height params so RecyclerView lays the shared footer view out as a
            // list row.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new VideoHolder(parent.getContext(), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards with an empty payload list, so a plain bind takes the full-bind path.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // 带 payload 时只更新关注状态，不重建条目（播放器留在原处）
            if (payloads.isEmpty()) {
                videoHolder.bind(items.get(position));
            } else {
                videoHolder.bindFollow();
            }
            // The flag is cleared before posting, so the dialog opens at most once even if row 0
            // is bound again. Posting delays the dialog until after the current bind pass.
            if (showComment && position == 0) {
                showComment = false;
                holder.itemView.post(new CommentClickListener(videoHolder));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoHolder) {
            // Footer rows never reach the controller.
            playController.onRowAttached((VideoHolder) holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoHolder) {
            playController.onRowRecycled((VideoHolder) holder);
        }
    }

    // 同一作者的所有条目同步关注状态
    void onFollowChanged(String authorId, int state) {
        // Walks every item and changes only those whose state differs. For example, three videos
        // by one author, one of which already matches, give two notifications.
        for (int i = 0; i < items.size(); i++) {
            SmallVideoEntity.ItemEntity item = items.get(i);
            // TextUtils.equals treats two nulls as equal, so a null authorId matches every item
            // whose authorId is also null.
            if (TextUtils.equals(authorId, item.authorId) && item.hasFollowed != state) {
                item.hasFollowed = (short) state;
                // The "follow" payload routes to bindFollow, so the row is not fully rebound and
                // its player stays in place.
                notifyItemChanged(i, "follow");
            }
        }
    }

    public static final class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Where the player manager attaches the shared player; public so the controller can hand
         * it over.
         */
        public final FrameLayout playerContainer;
        /**
         * Set by bind and null until the first bind; the listeners read it at event time.
         */
        public SmallVideoEntity.ItemEntity item;
        final VideoListAdapter adapter;
        final SimpleDraweeView cover;
        final TextView lostText;
        final TextView userName;
        final SmallVideoFollowBtn followBtn;
        final TextView title;
        final TextView comment;
        final LinearLayout skuLayout;

        VideoHolder(Context context, VideoListAdapter adapter) {
            // Children are stacked in the order they are added: cover, player container,
            // lost-video text, then the info block. Each later child draws above the earlier ones,
            // so the text sits over the video.
            super(new FrameLayout(context));
            this.adapter = adapter;
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at tap time and can be NO_POSITION while the
                    // row is being removed.
                    VideoHolder.this.adapter.callback.onItemClick(getAdapterPosition());
                }
            });
            cover = new SimpleDraweeView(context);
            root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playerContainer = new FrameLayout(context);
            root.addView(playerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lostText = text(context, 14);
            // bind shows this text only when the item has no playable URL.
            lostText.setText("视频内容已失效");
            root.addView(lostText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);
            int padding = DPIUtil.dip2px(12);
            // The larger bottom padding (48 dp against 12 dp on the other sides) lifts the info
            // block off the bottom edge.
            info.setPadding(padding, padding, padding, DPIUtil.dip2px(48));
            root.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            LinearLayout author = new LinearLayout(context);
            author.setGravity(Gravity.CENTER_VERTICAL);
            userName = text(context, 15);
            author.addView(userName);
            followBtn = new SmallVideoFollowBtn(context);
            // Set once per holder. FollowListener reads holder.item when a result arrives, so it
            // stays correct across rebinds.
            followBtn.customFollowUtil.setOnFollowStateChangeObservable(new FollowListener(this));
            LinearLayout.LayoutParams followParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            followParams.leftMargin = DPIUtil.dip2px(8);
            author.addView(followBtn, followParams);
            info.addView(author);
            title = text(context, 14);
            info.addView(title);
            comment = text(context, 13);
            comment.setPadding(0, DPIUtil.dip2px(6), 0, DPIUtil.dip2px(6));
            comment.setOnClickListener(new CommentClickListener(this));
            info.addView(comment);
            skuLayout = new LinearLayout(context);
            skuLayout.setOrientation(LinearLayout.VERTICAL);
            info.addView(skuLayout);
        }

        /**
         * White text with a translucent dark shadow of radius 2 and no offset, used for every
         * overlay label.
         */
        private static TextView text(Context context, int sp) {
            TextView view = new TextView(context);
            view.setTextColor(Color.WHITE);
            view.setTextSize(sp);
            view.setShadowLayer(2, 0, 0, 0x99000000);
            return view;
        }

        void bind(SmallVideoEntity.ItemEntity item) {
            this.item = item;
            // The cover lies beneath the player container, so it shows before the player is
            // attached and whenever the item has no URL.
            JDImageUtils.displayImage(item.indexImage, cover);
            lostText.setVisibility(item.playBack == null || TextUtils.isEmpty(item.playBack.videoUrl) ? View.VISIBLE : View.GONE);
            userName.setText(item.userName);
            bindFollow();
            title.setText(item.title);
            // A null or empty count string shows as 0.
            comment.setText("评论 " + (TextUtils.isEmpty(item.commentNumStr) ? "0" : item.commentNumStr));
            // Cards from the previously bound item are removed first, because holders are reused.
            skuLayout.removeAllViews();
            if (item.explainSkus != null) {
                for (ExplainSkuEntity sku : item.explainSkus) {
                    skuLayout.addView(skuCard(sku));
                }
            }
        }

        void bindFollow() {
            // Casts the row's context to BaseActivity, so the list must be created with such an
            // activity as its context.
            followBtn.setFollow((BaseActivity) itemView.getContext(), item.hasFollowed, item.authorId);
        }

        // 商品卡片：图片、价格和购买按钮；点击卡片打开商品页
        private View skuCard(ExplainSkuEntity sku) {
            Context context = itemView.getContext();
            LinearLayout card = new LinearLayout(context);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setBackgroundColor(0x66000000);
            card.setPadding(DPIUtil.dip2px(4), DPIUtil.dip2px(4), DPIUtil.dip2px(8), DPIUtil.dip2px(4));
            // One listener instance is shared by the card and its buy button.
            View.OnClickListener jump = new SkuJumpListener(this, sku);
            card.setOnClickListener(jump);
            SimpleDraweeView image = new SimpleDraweeView(context);
            JDImageUtils.displayImage(sku.img, image);
            card.addView(image, new LinearLayout.LayoutParams(DPIUtil.dip2px(40), DPIUtil.dip2px(40)));
            TextView price = text(context, 14);
            // Numeric prices get a ¥ prefix, so 59.9 becomes ¥59.9; text that PriceUtil reports as
            // non-numeric is shown as is.
            price.setText(PriceUtil.isNonNumeric(sku.price) ? sku.price : "¥" + sku.price);
            price.setPadding(DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8), 0);
            // Zero width with weight 1 makes the price take the space left between the image and
            // the button.
            card.addView(price, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Copies the sku's fields into a shop-bag item for the buy button; the chained new is
            // needed because these are inner classes that need outer instances.
            ShopBagEntity.SkuListEntity bag = new ShopBagEntity().new SkuListEntity();
            ShopBagEntity.SkuListEntity.SkuListItemEntity bagItem = bag.new SkuListItemEntity();
            bagItem.sku = sku.sku;
            bagItem.img = sku.img;
            bagItem.price = sku.price;
            bagItem.jump = sku.jump;
            SmallVideoBuyBtn buyBtn = new SmallVideoBuyBtn(context);
            buyBtn.setPadding(DPIUtil.dip2px(8), DPIUtil.dip2px(3), DPIUtil.dip2px(8), DPIUtil.dip2px(3));
            // item is the holder's item at the time of this bind.
            buyBtn.bind(bagItem, jump, adapter.playerManager.leaveCallback, item);
            card.addView(buyBtn);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DPIUtil.dip2px(6);
            card.setLayoutParams(params);
            return card;
        }
    }
}
