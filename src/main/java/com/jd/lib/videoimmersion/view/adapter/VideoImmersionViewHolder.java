/*
 * Holds the views of one immersive video card, found once by id when the card is created. The
 * adapter and its listeners read and write these fields directly within the package. The product
 * list is the exception: it starts unset and is filled only after the adapter inflates its stub.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.view.widget.VIArticleInfoLinearLayout;
import com.jd.lib.videoimmersion.view.widget.VISkuRecyclerView;
import com.jd.lib.videoimmersion.view.widget.VIUserOptionsLinearLayout;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionFollowBtn;

/**
 * ViewHolder
 */

public final class VideoImmersionViewHolder extends RecyclerView.ViewHolder {
    /**
     * 模糊背景
     */
    SimpleDraweeView blurBackground;
    /**
     * 视频播放器容器
     */
    FrameLayout playerContainer;
    /**
     * 三点、点赞等容器
     */
    View verboseLayout;
    /**
     * 三点点击元素
     */
    ImageView moreButton;
    /**
     * 用户操作全部在这里面: 三点，收藏，分享，评论
     */
    VIUserOptionsLinearLayout userOptions;
    /**
     * 喜欢
     */
    View fondLayout;
    /**
     * 喜欢图标
     */
    ImageView fondIcon;
    /**
     * 喜欢文字
     */
    TextView fondText;
    /**
     * 喜欢动态图
     */
    ImageView fondAnim;
    /**
     * 评论
     */
    View commentLayout;
    /**
     * 评论文字
     */
    TextView commentText;
    /**
     * 分享
     */
    View shareLayout;
    /**
     * 文章信息
     */
    VIArticleInfoLinearLayout articleInfo;
    /**
     * 文章信息:作者信息
     */
    LinearLayout authorLayout;
    /**
     * 文章信息:作者头像
     */
    SimpleDraweeView authorAvatar;
    /**
     * 文章信息:作者名
     */
    TextView authorName;
    /**
     * 文章信息:关注按钮
     */
    VideoImmersionFollowBtn followButton;
    /**
     * 文章信息:文章标题
     */
    TextView articleTitle;
    /**
     * sku
     */
    VISkuRecyclerView skuRecyclerView;
    /**
     * sku 懒加载用的
     */
    ViewStub skuStub;
    /**
     * 底部蒙层
     */
    View bottomMask;

    /**
     * skuRecyclerView is not looked up here, because its layout does not exist until
     * VideoImmersionAdapter inflates skuStub.
     */
    public VideoImmersionViewHolder(View itemView) {
        super(itemView);
        blurBackground = itemView.findViewById(R.id.vi_bg_blur);
        playerContainer = itemView.findViewById(R.id.vi_video_player_container);
        verboseLayout = itemView.findViewById(R.id.vi_layout_verbose);
        moreButton = itemView.findViewById(R.id.vi_btn_more);
        userOptions = itemView.findViewById(R.id.vi_layout_user_options);
        fondLayout = itemView.findViewById(R.id.vi_layout_fond);
        fondIcon = itemView.findViewById(R.id.vi_img_fond);
        fondText = itemView.findViewById(R.id.vi_text_fond);
        fondAnim = itemView.findViewById(R.id.vi_anim_fond);
        commentLayout = itemView.findViewById(R.id.vi_layout_comment);
        commentText = itemView.findViewById(R.id.vi_text_comment);
        shareLayout = itemView.findViewById(R.id.vi_layout_share);
        articleInfo = itemView.findViewById(R.id.vi_layout_article_info);
        authorLayout = itemView.findViewById(R.id.vi_layout_author);
        authorAvatar = itemView.findViewById(R.id.vi_author_avatar);
        authorName = itemView.findViewById(R.id.vi_author_name);
        followButton = itemView.findViewById(R.id.vi_btn_follow);
        articleTitle = itemView.findViewById(R.id.vi_text_article_title);
        skuStub = itemView.findViewById(R.id.vi_layout_sku_list_stub);
        bottomMask = itemView.findViewById(R.id.vi_bg_bottom_mask);
    }

    /**
     * These public getters are how code outside this package reaches the holder's views; every
     * field stays package-private.
     */
    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public VIUserOptionsLinearLayout getUserOptions() {
        return userOptions;
    }

    public VIArticleInfoLinearLayout getArticleInfo() {
        return articleInfo;
    }

    public View getVerboseLayout() {
        return verboseLayout;
    }

    public TextView getCommentText() {
        return commentText;
    }

    /**
     * Returns null until a bound item with share info and at least one product has caused the stub
     * to be inflated.
     */
    public VISkuRecyclerView getSkuRecyclerView() {
        return skuRecyclerView;
    }

    public View getBottomMask() {
        return bottomMask;
    }
}
