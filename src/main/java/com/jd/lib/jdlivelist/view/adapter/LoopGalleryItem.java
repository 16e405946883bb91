/*
 * Builds and fills one page of a looping gallery from a LiveItemEntity. createView inflates a
 * fixed layout. bindData loads the cover, title, description and corner tag, then sets the status
 * tag, like animation and replay icon from status. Announcement items (contentType 2) then
 * override those status views. Last, isDefaultStyle picks which cover view and overlay background
 * show, and whether a gradient background is used.
 */
package com.jd.lib.jdlivelist.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.adapter.LoopPagerAdapter;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LikeAnimView;
import com.weltetia.common.widget.LiveStatusTagLayout;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 首页焦点图控件单项目
 *
 */
public abstract class LoopGalleryItem extends LoopPagerAdapter {

	/**
	 * When true, bindData shows sdv_index_img1 with the newer overlay; when false, it shows
	 * sdv_index_img on a gradient background. Nothing in this class reassigns it.
	 */
	private boolean isDefaultStyle = true; //原来样式

	public LoopGalleryItem(Context context) {
		super(context);
	}

    @Override
    protected final View createView(Context context) {
        return ImageUtil.inflate(context.getApplicationContext(), R.layout.item_view_loopgallery, null);
    }

    @Override
    protected final void bindData(final View convertView, final Object object) {
        // The cast throws for any non-null object that is not a LiveItemEntity; null passes the
        // cast and reaches the early return.
        LiveItemEntity liveItem = (LiveItemEntity)object;
        if (null == convertView || null == liveItem) {
            return;
        }

        //旧焦点图样式
        SimpleDraweeView sdvIndexImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_index_img);
        // Both cover views get the same image; the style branch at the end decides which one is
        // visible.
        JDImageUtils.displayImage(liveItem.indexImage, sdvIndexImg,
                new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));  //不作处理

        //新焦点图样式
        SimpleDraweeView sdvIndexImg1 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_index_img1);
        JDImageUtils.displayImage(liveItem.indexImage, sdvIndexImg1,
                new JDDisplayImageOptions().setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE));  //不作处理

        LikeAnimView likeAnimView = (LikeAnimView) convertView.findViewById(R.id.ll_like_anim);
        // Hidden first because the page view may be reused; only status 1 shows it again.
        likeAnimView.setVisibility(View.GONE);

        LiveStatusTagLayout liveStatusTagLayout = (LiveStatusTagLayout) convertView.findViewById(R.id.tt_status_tag);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams)liveStatusTagLayout.getLayoutParams();
        // Margins of 14 on the 750-wide design scale are applied only when the tag has layout
        // params.
        if(null != textParams) {
            textParams.setMargins(DPIUtil.getWidthByDesignValue750(14),
                    DPIUtil.getWidthByDesignValue750(14), 0, 0);
            liveStatusTagLayout.setLayoutParams(textParams);
        }
        // Shown on every bind because an earlier announcement item may have hidden it.
        liveStatusTagLayout.setVisibility(View.VISIBLE);

        SimpleDraweeView sdvReplayImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_replay_img);

        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title_faxian);
        // The size is in pixels, taken from design value 28 on the 750-wide scale; the description
        // below uses 24.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(28));
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(liveItem.title);


        TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_desc_faxian);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(24));
        if(TextUtils.isEmpty(liveItem.desc)) {
            // INVISIBLE keeps the description's space, so the title does not shift when there is
            // no text.
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(liveItem.desc);
        }

        SimpleDraweeView sdvMengCeng = (SimpleDraweeView) convertView.findViewById(R.id.sdv_mengceng);

        SimpleDraweeView sdvActivityImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity_img);
        if(TextUtils.isEmpty(liveItem.cornerTagUrl)) {
            sdvActivityImg.setVisibility(View.GONE);
        } else {
            sdvActivityImg.setVisibility(View.VISIBLE);
            // A new listener per bind keeps the tag hidden until its image arrives and hidden
            // after a failure.
            JDImageUtils.displayImage(liveItem.cornerTagUrl, sdvActivityImg, null, new LoopGalleryImageListener(this));
        }

        int status = liveItem.status;
        // Only 0, 1 and 3 are handled; other values, e.g. 2, skip all three view updates here.
        switch (status) {
            case 0: //预告
                liveStatusTagLayout.init(0, liveItem.showTime);
                likeAnimView.setVisibility(View.GONE);
                sdvReplayImg.setVisibility(View.GONE);
                break;
            case 1: //直播中
                // A view count of 0 or less shows the tag with no count; otherwise
                // TextFormatUtils.formatCount formats it into the video_list_pv_number string.
                if(liveItem.pV <= 0){
                    liveStatusTagLayout.init(1, null);
                }
                else {
                    liveStatusTagLayout.init(1, String.format(context.getResources().getString(R.string.video_list_pv_number), TextFormatUtils.formatCount(liveItem.pV)));
                }
                // Only the live state starts the tag animation and shows the like animation.
                liveStatusTagLayout.startAnim();
                likeAnimView.setVisibility(View.VISIBLE);
                sdvReplayImg.setVisibility(View.GONE);
                break;
            case 3: //回放
                // Replay uses tag mode 2, with the same count rule as live, and shows the replay
                // icon.
                if(liveItem.pV <= 0){
                    liveStatusTagLayout.init(2, null);
                }
                else {
                    liveStatusTagLayout.init(2, String.format(context.getResources().getString(R.string.video_list_pv_number), TextFormatUtils.formatCount(liveItem.pV)));
                }
                likeAnimView.setVisibility(View.GONE);
                sdvReplayImg.setVisibility(View.VISIBLE);
                break;
        }

        // This runs after the switch, so announcements hide the status tag, like animation and
        // replay icon whatever their status.
        if(liveItem.contentType == 2) {
            //公告类型
            if(TextUtils.isEmpty(liveItem.title) && TextUtils.isEmpty(liveItem.desc)) {
                sdvMengCeng.setVisibility(View.GONE);  //没有文本显示，不需要蒙层效果。
            } else {
                sdvMengCeng.setVisibility(View.VISIBLE);
            }
            liveStatusTagLayout.setVisibility(View.GONE);
            likeAnimView.setVisibility(View.GONE);
            sdvReplayImg.setVisibility(View.GONE);
        } else {
            // Non-announcement items always get the overlay.
            sdvMengCeng.setVisibility(View.VISIBLE);
        }

        if(!isDefaultStyle) {
            //焦点动态背景设置
            convertView.setPadding(DPIUtil.getWidthByDesignValue750(6), DPIUtil.getWidthByDesignValue750(6),
                    DPIUtil.getWidthByDesignValue750(6), DPIUtil.getWidthByDesignValue750(24));
            // Colors come from startColor and endColor through
            // TextFormatUtils.parseColorOrDefault, and the gradient runs from top-left to
            // bottom-right.
            int color[] = {TextFormatUtils.parseColorOrDefault(liveItem.startColor),
                    TextFormatUtils.parseColorOrDefault(liveItem.endColor)};
            //创建对象
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, color);
            //设置背景
            convertView.setBackgroundDrawable(gd);

            sdvIndexImg.setVisibility(View.VISIBLE);
            sdvIndexImg1.setVisibility(View.GONE);
            // The older cover view pairs with the older overlay drawable; the default branch below
            // pairs the new ones.
            sdvMengCeng.setBackgroundResource(R.drawable.live_list_item_bg_black_cover);
        } else {
            sdvIndexImg.setVisibility(View.GONE);
            sdvIndexImg1.setVisibility(View.VISIBLE);
            sdvMengCeng.setBackgroundResource(R.drawable.live_list_item_bg_black_cover_new);
        }
	}

}
