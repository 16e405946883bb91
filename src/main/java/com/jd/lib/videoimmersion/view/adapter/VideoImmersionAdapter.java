/*
 * Binds the item list of the immersive video feed to its cards. On each bind it fills the blurred
 * background, title, author, follow button, like, comment and share areas and the product list. It
 * also installs new listener objects that capture the item and holder of that bind. The listeners
 * share the adapter's item list, which is updated in place when the follow state changes, and the
 * static bindFondView, which is also used after a like result.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.common.utils.CountTextUtil;
import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.CommentDialogManager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;

/**
 * 视频沉浸。主要用来 onBindViewHolder
 * bindFondView
 */

public final class VideoImmersionAdapter extends RecyclerView.Adapter<VideoImmersionViewHolder> {

    /**
     * The list is the caller's own object, not a copy. getItems returns the same list, and
     * FollowStateListener changes its elements in place.
     */
    ArrayList<VideoImmersionEntity.ItemEntity> items;

    public VideoImmersionAdapter(ArrayList<VideoImmersionEntity.ItemEntity> items) {
        this.items = items;
    }

    @Override
    public VideoImmersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The card is inflated without being attached to the parent, as RecyclerView requires.
        return new VideoImmersionViewHolder(ImageUtil.inflate(parent.getContext(), R.layout.layout_video_immersion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoImmersionViewHolder holder, final int position) {
        if (Log.D) {
            Log.d("VideoImmersionAdapter", "onBindViewHolder: position = " + position);
        }
        // When the list is null or empty the bind returns early, so the holder keeps whatever it
        // showed before.
        if (holder == null || items == null || items.size() <= 0) {
            return;
        }
        final VideoImmersionEntity.ItemEntity itemEntity = items.get(position);
        if (itemEntity == null) {
            return;
        }
        //setup blurredImg
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        options.showImageOnLoading(R.drawable.bg_video_immersion);
        options.showImageOnFail(R.drawable.bg_video_immersion);
        options.showImageForEmptyUri(R.drawable.bg_video_immersion);
        // A failure while loading the blurred image is only printed, so the rest of the card is
        // still bound.
        try {
            JDImageUtils.displayImage(itemEntity.blurredImg, holder.blurBackground, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //setup title
        holder.articleTitle.setText(itemEntity.title);
        //more btn
        holder.moreButton.setOnClickListener(new ReportClickListener(this, itemEntity, holder));

        //头像，关注
        JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions();
        displayImageOptions.setPlaceholder(18).displayer(new JDRoundedBitmapDisplayer(200));
        JDImageUtils.displayImage(itemEntity.authorPic, holder.authorAvatar, displayImageOptions);
        // An empty or null author name is replaced with a fixed default name.
        holder.authorName.setText(TextUtils.isEmpty(itemEntity.authorName) ? "京东达人" : itemEntity.authorName);
        holder.authorLayout.setOnClickListener(new AuthorClickListener(this, itemEntity, holder));

        // The context of the item view must be a BaseActivity for this cast to work.
        holder.followButton.setFollow((BaseActivity) holder.itemView.getContext(),
                itemEntity.hasFollowed,
                itemEntity.authorId);
        // The follow observer is replaced on every bind, so state changes always update the item
        // now shown.
        holder.followButton.customFollowUtil.setOnFollowStateChangeObservable(new FollowStateListener(this, itemEntity, holder));//setOnFollowStateChange

        //fond
        if (itemEntity.subPosition < 0) {//invisible
            holder.fondLayout.setVisibility(View.GONE);
        } else {//bind value
            holder.fondLayout.setVisibility(View.VISIBLE);
            bindFondView(holder, itemEntity);
            //ui
            holder.fondLayout.setOnClickListener(new LikeClickListener(this, itemEntity, holder));
        }

        if (Log.D) {
            Log.d("VideoImmersionAdapter", "setComment: itemEntity = " + itemEntity);
        }
        // A positive count switches to the font that FontsUtil selects with 4098. A zero or
        // negative count falls back to the default typeface, matching bindFondView.
        if (itemEntity.commentNum > 0) {
            FontsUtil.changeTextFont(holder.commentText, 4098);
        } else {
            holder.commentText.setTypeface(Typeface.DEFAULT);
        }
        CountTextUtil.setCountText(holder.commentText, itemEntity.commentNum, itemEntity.commentNumStr, "评论");
        holder.commentLayout.setOnClickListener(new CommentClickListener(this, holder, itemEntity));

        //分享
        if (itemEntity.shareInfo != null) {
            // The ShareInfo copies the item's share fields and adds the fixed source tag
            // discVideoDetailList.
            final ShareInfo shareInfo = new ShareInfo(itemEntity.shareInfo.url, itemEntity.shareInfo.title, itemEntity.shareInfo.content, itemEntity.shareInfo.avatar, "discVideoDetailList");
            // An empty share url hides the share area with INVISIBLE, so the space is kept and no
            // listener is set.
            if (TextUtils.isEmpty(itemEntity.shareInfo.url)) {
                holder.shareLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.shareLayout.setOnClickListener(new ShareClickListener(this, shareInfo));
            }
        } else {
            holder.shareLayout.setVisibility(View.INVISIBLE);
        }

        // The SKU list is shown only when shareInfo is non-null; otherwise a list left by an
        // earlier item is hidden.
        if (itemEntity.shareInfo != null) {
            if (itemEntity.skuNum <= 0) {
                if (holder.skuRecyclerView != null) {
                    holder.skuRecyclerView.setVisibility(View.GONE);
                }
            } else {
                // The product list is inflated lazily, the first time an item has products. A
                // ViewStub leaves its parent once it is inflated, so the getParent check prevents
                // a second inflate. The list is then found inside the inflated layout.
                if (holder.skuRecyclerView == null && holder.skuStub != null && holder.skuStub.getParent() != null) {
                    holder.skuStub.inflate();
                    View inflateView = holder.itemView.findViewById(R.id.vi_layout_sku_list_inflate);
                    holder.skuRecyclerView = inflateView == null ? null : inflateView.findViewById(R.id.vi_rv_sku);
                }
                if (holder.skuRecyclerView != null) {
                    holder.skuRecyclerView.setVisibility(View.VISIBLE);
                    // A new SkuAdapter is made on every bind, using the item and the activity's
                    // current orientation.
                    holder.skuRecyclerView.setAdapter(new SkuAdapter(itemEntity, OrientationUtil.getOrientation((Activity) holder.itemView.getContext())));
                }
            }
            // articleInfo is told about the list on every bind with share data, even when the list
            // is still null because the item has no products.
            holder.articleInfo.postLayout(holder.skuRecyclerView);
        } else if (holder.skuRecyclerView != null) {
            holder.skuRecyclerView.setVisibility(View.GONE);
            holder.articleInfo.postLayout(holder.skuRecyclerView);
        }
    }

    public ArrayList<VideoImmersionEntity.ItemEntity> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    /**
     * This method is static so that LikeResultCallback can refresh a card without the adapter
     * instance. It reads only fondNum, fondNumStr and hasFond.
     */
    static void bindFondView(VideoImmersionViewHolder holder, VideoImmersionEntity.ItemEntity itemEntity) {
        //点赞数
        if (itemEntity.fondNum > 0) {
            FontsUtil.changeTextFont(holder.fondText, 4098);
        } else {
            holder.fondText.setTypeface(Typeface.DEFAULT);
        }
        CountTextUtil.setCountText(holder.fondText, itemEntity.fondNum, itemEntity.fondNumStr, "喜欢");
        //点赞图标
        holder.fondIcon.setImageResource(itemEntity.hasFond == 1 ? R.drawable.ic_vi_fond_on : R.drawable.ic_vi_fond_off);
    }

    /**
     * Static: refreshes the comments of any comment dialog shown through CommentDialogManager,
     * whichever adapter opened it.
     */
    public static void release() {
        CommentDialogManager.refreshComment();
    }

}
