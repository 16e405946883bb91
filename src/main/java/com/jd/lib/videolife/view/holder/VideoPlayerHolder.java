/*
 * Binds a playable video row: the constructor finds the views, hands the title, avatar and state
 * views to the ItemVideoView and attaches one click listener per control, each reading item and
 * subPosition only when tapped. bind stores the row's data and fills player, texts and images, and
 * bindFond is static so LikeResultListener can redraw the like count once a request returns.
 * autoPlay and onScrolled pass through to the player.
 */
package com.jd.lib.videolife.view.holder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.apredict.model.utils.PredictFormatUtils;
import com.jd.lib.videolife.model.VideoItemEntity;
import com.jd.lib.videolife.video.ItemVideoView;
import com.jd.lib.videolife.video.PlayerStateView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class VideoPlayerHolder extends PlayerBaseHolder<VideoItemEntity> {
    private ItemVideoView playerView;
    private TextView titleView;
    private TextView playTimesView;
    private TextView authorNameView;
    private TextView commentNumView;
    /**
     * Package-private so LikeResultListener can redraw it through bindFond.
     */
    TextView fondTimesView;
    private SimpleDraweeView coverView;
    private SimpleDraweeView authorHeadView;
    private View titleParent;
    private PlayerStateView playerStateView;

    /**
     * Read by the click listeners at tap time; they do nothing while item is null.
     */
    VideoItemEntity item;
    int subPosition;

    @Override
    public final void bind(VideoItemEntity data, int subPosition) {
        // Stored even when data is null, which makes the listeners do nothing; the views then keep
        // what the previous bind left.
        this.item = data;
        this.subPosition = subPosition;
        if (data != null) {
            // The player gets the base position field, not subPosition.
            playerView.bindItem(data, this.position);
            titleView.setText(data.title);
            playTimesView.setText(data.pageViewStr);
            playTimesView.setVisibility(TextUtils.isEmpty(data.pageViewStr) ? View.GONE : View.VISIBLE);
            authorNameView.setText(data.authorName);

            // Holders are reused, so the typeface is reset here: an empty or "0" count shows the
            // fixed label in the default face, any other count uses font type 4098.
            if (TextUtils.isEmpty(data.commentNum) || "0".equals(data.commentNum)) {
                commentNumView.setTypeface(Typeface.DEFAULT);
                commentNumView.setText("评论");
            } else {
                FontsUtil.changeTextFont(commentNumView, 4098);
                commentNumView.setText(data.commentNum);
            }
            bindFond(fondTimesView, data);

            JDImageUtils.displayImage(data.indexImage, coverView);
            PredictFormatUtils.displayImage(data.authorPic, authorHeadView);
        }
    }

    public VideoPlayerHolder(View itemView) {
        super(itemView);
        playerView = (ItemVideoView) itemView.findViewById(R.id.player_parent);
        titleView = (TextView) itemView.findViewById(R.id.title);
        playTimesView = (TextView) itemView.findViewById(R.id.play_times);
        FontsUtil.changeTextFont(playTimesView, 4098);
        authorNameView = (TextView) itemView.findViewById(R.id.author_name);
        commentNumView = (TextView) itemView.findViewById(R.id.comment_num);
        fondTimesView = (TextView) itemView.findViewById(R.id.fond_times);
        FontsUtil.changeTextFont(fondTimesView, 4098);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.cover_img);
        authorHeadView = (SimpleDraweeView) itemView.findViewById(R.id.author_head);
        titleParent = itemView.findViewById(R.id.title_parent);
        playerStateView = (PlayerStateView) itemView.findViewById(R.id.play_layout);
        // setViews gets titleParent, the avatar and the state view, all found above, so those
        // lookups must succeed first.
        playerView.setViews(titleParent, authorHeadView, playerStateView);
        playerStateView.setRetryClickListener(new ReplyClickListener(this));
        itemView.setOnClickListener(new TrailerClickListener(this));
        commentNumView.setOnClickListener(new CommentClickListener(this));
        authorNameView.setOnClickListener(new AuthorClickListener(this));
        authorHeadView.setOnClickListener(new AvatarClickListener(this));
        fondTimesView.setOnClickListener(new LikeClickListener(this));
    }

    @Override
    public final boolean autoPlay() {
        // Returns false without a player view, otherwise whatever tryAutoPlay reports; the title
        // is logged only when Log.D is set.
        boolean play = false;
        if (playerView != null) {
            if (Log.D) {
                Log.d("ShortVideoItemVideoView", "autoPlay :" + titleView.getText());
            }
            play = playerView.tryAutoPlay();
        }
        return play;
    }

    @Override
    public final void onScrolled(int top, int bottom) {
        if (playerView != null) {
            playerView.checkItemLocation(top, bottom);
        }
    }

    static void bindFond(TextView textView, VideoItemEntity data) {
        // Every style here depends on hasFond == 1, so any other value draws the off state; for
        // example hasFond 0 with count "12" shows the off icon, "12", color 0xFF676767 and font
        // type 4098.
        int drawableRes = data.hasFond == 1 ? R.drawable.ic_vl_fond_on : R.drawable.ic_vl_fond_off;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);

        // Empty or "0" counts show blank text instead of a zero.
        String fondNumStr = TextUtils.isEmpty(data.fondNumStr) || data.fondNumStr.equals("0") ? "" : data.fondNumStr;
        textView.setText(fondNumStr);
        textView.setTextColor(data.hasFond == 1 ? 0xFFEE2459 : 0xFF676767);

        int type = data.hasFond == 1 ? 4099 : 4098;
        FontsUtil.changeTextFont(textView, type);
    }
}
