/*
 * Binds one live-broadcast entry into a RecyclerView row. Each bind records an exposure, then
 * sizes margins and text through DPIUtil design values. It builds a title with benefit icons
 * placed before the title text, lays out up to three product thumbnails with a count badge, and
 * sets the status tag, like animation and replay image from the status. The fields set in the
 * constructor are read back later by the LiveItemClickListener attached to the row root on every
 * bind. The view type is the layout resource id, which onCreateViewHolder inflates.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.model.entity.ProductEntity;
import com.jd.lib.jdlivelist.view.widget.VerticalCenterImageSpan;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.LikeAnimView;
import com.weltetia.common.widget.LiveStatusTagLayout;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 直播列表单个条目业务封装
 */
@SuppressWarnings("unused")
public final class LiveItemListItem extends ListItem<LiveItemEntity, ViewHolder> {

    /**
     * Used to create the thumbnail views and image spans, and read by the click listener for jumps
     * and reporting.
     */
    Context context;
    int listType;// 1-直播列表，其他-发现列表
    private String sourceTag;
    /**
     * Added to the click report parameter for status 1 and status 3 rows on the main list.
     */
    String tabName;
    int indexOffset;// 点击埋点上报的位置需减去的偏移量


    /**
     * 直播列表单个条目的构造方法
     *
     * @param context     上下文
     * @param listType    列表类型 1-直播列表，其他-发现列表
     * @param sourceTag   sourceTag
     * @param tabName     tabName
     * @param indexOffset 点击埋点位置的偏移量
     */
    public LiveItemListItem(Context context, int listType,
                            String sourceTag, String tabName, int indexOffset) {
        this.context = context;
        this.listType = listType;
        this.sourceTag = sourceTag;
        this.tabName = tabName;
        this.indexOffset = indexOffset;
    }

    @Override
    public void onBindViewHolder(Context mContext, RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        if (data != null) {
            // The exposure key is the id and status joined by "$"; for example, id 42 with status
            // 3 gives "42$3".
            MtaManager.getInstance().add("SHVPFinderListViewController", data.id + "$" + data.status);

            int padding = DPIUtil.getWidthByDesignValue750(18);
            // A new params object is set on every bind, so a recycled row never keeps the margins
            // chosen for a different status.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Status 1 rows get a top margin and no bottom margin; every other status gets a
            // bottom margin and no top margin.
            if (data.status == 1) {
                layoutParams.setMargins(padding, padding, padding, 0);
            } else {
                layoutParams.setMargins(padding, 0, padding, padding);
            }

            vh.getView(R.id.ll_root).setLayoutParams(layoutParams);

            SimpleDraweeView sdv_index_img = vh.getView(R.id.sdv_index_img);
            JDDisplayImageOptions options = new JDDisplayImageOptions()
                    .setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);
            JDImageUtils.displayImage(data.indexImage, sdv_index_img,options);

            TextView tv_title = vh.getView(R.id.tv_title);
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));

            SimpleDraweeView sdv_activity_img = vh.getView(R.id.sdv_activity_img);
            // TextUtils.isEmpty treats null and "" alike, so either value hides the corner tag.
            // Otherwise the default drawable is shown while loading, on failure and for an empty
            // URI.
            if (TextUtils.isEmpty(data.cornerTagUrl)) {
                sdv_activity_img.setVisibility(View.GONE);
            } else {
                sdv_activity_img.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(data.cornerTagUrl, sdv_activity_img, new JDDisplayImageOptions()
                        .showImageOnFail(R.drawable.activity_default)
                        .showImageForEmptyUri(R.drawable.activity_default)
                        .showImageOnLoading(R.drawable.activity_default));
            }

            RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
            if (paramsTitle != null) {
                // The title's right margin grows from 8 to 41.2 dip when the corner tag is
                // visible, and is reset to 8 when it is not.
                if (TextUtils.isEmpty(data.cornerTagUrl)) {
                    paramsTitle.rightMargin = DPIUtil.dip2px(8f);
                } else {
                    paramsTitle.rightMargin = DPIUtil.dip2px(41.2f);
                }
                tv_title.setLayoutParams(paramsTitle);
            }

            if (data.benefitList != null && data.benefitList.size() > 0) {
                // 只取两个卖点
                int cycleCount = data.benefitList.size();
                // The truncated subList is written back into data.benefitList, so the entity keeps
                // at most two benefits after the first bind.
                if (cycleCount >= 2) {
                    data.benefitList = data.benefitList.subList(0, 2);
                    cycleCount = 2;
                }

                // A list's toString gives "[a, b]". Dropping "[", turning "]" into a space and
                // removing commas gives "a b ", and the title is then appended. For example, ["券",
                // "抽奖"] with title T becomes "券 抽奖 T".
                String sellText = data.benefitList.toString();
                sellText = sellText.replace("[", "");
                sellText = sellText.replace("]", " ");
                sellText = sellText.replaceAll(",", "");

                sellText += data.title;

                SpannableString spannableString = new SpannableString(sellText);

                for (int i = 0; i < cycleCount; i++) {
                    // The benefits sit at the front of the combined text, so indexOf finds each
                    // label there and the span covers exactly that label's characters.
                    int start = sellText.indexOf(data.benefitList.get(i));

                    VerticalCenterImageSpan imageSpan = null;

                    // Four labels map to their own drawables; for any other label imageSpan stays
                    // null.
                    switch (data.benefitList.get(i)) {
                        case "秒杀":
                            imageSpan = new VerticalCenterImageSpan(context, R.drawable.live_list_seckill);
                            break;
                        case "券":
                            imageSpan = new VerticalCenterImageSpan(context, R.drawable.live_list_coupon);
                            break;
                        case "专享":
                            imageSpan = new VerticalCenterImageSpan(context, R.drawable.live_list_vip);
                            break;
                        case "抽奖":
                            imageSpan = new VerticalCenterImageSpan(context, R.drawable.live_list_reward);
                            break;
                        default:
                            break;
                    }

                    spannableString.setSpan(
                            imageSpan,
                            start,
                            start + data.benefitList.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_title.setText(spannableString);
            } else {
                tv_title.setText(data.title);
            }

            TextView tv_user_name = vh.getView(R.id.tv_user_name);
            tv_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));
            tv_user_name.setText(data.userName);

            LinearLayout ll_skus = vh.getView(R.id.ll_skus);
            // The container is cleared first because rows are recycled; without this, thumbnails
            // from earlier binds would pile up.
            ll_skus.removeAllViews();

            LinearLayout ll_skus_num = vh.getView(R.id.ll_skus_num);
            TextView tv_skus_num = vh.getView(R.id.tv_skus_num);

            if (data.skus != null && data.skus.size() > 0) {
                ll_skus.setVisibility(View.VISIBLE);

                // Each thumbnail is a square of 100 design units with an 8-unit gap on its right.
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(100), DPIUtil.getWidthByDesignValue750(100));
                childParams.setMargins(0, 0, DPIUtil.getWidthByDesignValue750(8), 0);

                int count = Math.min(3, data.skus.size()); // 取前3个商品

                for (int i = 0; i < count; i++) {
                    final ProductEntity mProductEntity = data.skus.get(i);
                    FrameLayout frameLayout = new FrameLayout(context);
                    JDDisplayImageOptions skuOptions = new JDDisplayImageOptions();
                    // The thumbnail image gets corners rounded by 2 dip.
                    skuOptions.setPlaceholder(18)
                            .displayer((new JDRoundedBitmapDisplayer(DPIUtil.dip2px(2f))));
                    SimpleDraweeView skuImg = new SimpleDraweeView(context);
                    JDImageUtils.displayImage(mProductEntity.img, skuImg, skuOptions);
                    skuImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    SimpleDraweeView coverView = new SimpleDraweeView(context);
                    // The cover is added after the image, so the FrameLayout draws this
                    // ColorDrawable on top of it.
                    coverView.setImageDrawable(new ColorDrawable(0x05000000));

                    FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameLayout.addView(skuImg, logoParams);
                    frameLayout.addView(coverView, logoParams);

                    // Thumbnails are inserted at index i, which keeps them in the same order as
                    // data.skus.
                    ll_skus.addView(frameLayout, i, childParams);
                }

                // The badge appears only when at least three skus are listed and skuNum is above
                // 3. For example, skuNum 120 shows "99+", 50 shows "50", and 3 hides the badge.
                if (data.skus.size() >= 3 && data.skuNum > 3) {
                    int height = DPIUtil.getWidthByDesignValue750(100);
                    int width = DPIUtil.getWidthByDesignValue750(40);

                    RelativeLayout.LayoutParams skusNumParams = new RelativeLayout.LayoutParams(width, height);
                    // The badge is 40 by 100 design units, placed to the right of the thumbnail
                    // strip and bottom-aligned with it.
                    skusNumParams.addRule(RelativeLayout.RIGHT_OF, R.id.ll_skus);
                    skusNumParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_skus);
                    ll_skus_num.setLayoutParams(skusNumParams);

                    ll_skus_num.setVisibility(View.VISIBLE);

                    if (data.skuNum > 99) {
                        tv_skus_num.setText("99+");
                    } else {
                        tv_skus_num.setText("" + data.skuNum);
                    }

                } else {
                    ll_skus_num.setVisibility(View.GONE);
                }

            } else {
                ll_skus.setVisibility(View.GONE);
                ll_skus_num.setVisibility(View.GONE);
            }

            LiveStatusTagLayout tt_status_tag = vh.getView(R.id.tt_status_tag);
            RelativeLayout.LayoutParams statusTagParams = (RelativeLayout.LayoutParams) tt_status_tag.getLayoutParams();
            if (statusTagParams != null) {
                // The tag's top and left margins are reset to 10 design units on every bind.
                statusTagParams.setMargins(DPIUtil.getWidthByDesignValue750(10), DPIUtil.getWidthByDesignValue750(10), 0, 0);
                tt_status_tag.setLayoutParams(statusTagParams);
            }

            LikeAnimView like_anim = vh.getView(R.id.like_anim);
            SimpleDraweeView sdv_replay_img = vh.getView(R.id.sdv_replay_img);

            // Status 1 uses tag type 1 and the like animation; status 3 uses tag type 2 and the
            // replay image. Any other status hides all three views. A viewer count text is passed
            // only when pV is positive, formatted through TextFormatUtils.formatCount into the
            // string resource.
            switch (data.status) {
                case 1:
                    tt_status_tag.setVisibility(View.VISIBLE);
                    if (data.pV <= 0) {
                        tt_status_tag.init(1, null); // 直播中
                    } else {
                        tt_status_tag.init(1, String.format(mContext.getResources().getString(R.string.video_list_pv_number),
                                TextFormatUtils.formatCount(data.pV)));
                    }

                    like_anim.setVisibility(View.VISIBLE);
                    sdv_replay_img.setVisibility(View.GONE);
                    break;
                case 3:
                    tt_status_tag.setVisibility(View.VISIBLE);
                    if (data.pV <= 0) {
                        tt_status_tag.init(2, null); // 直播回放
                    } else {
                        tt_status_tag.init(2, String.format(mContext.getResources().getString(R.string.video_list_pv_number),
                                TextFormatUtils.formatCount(data.pV)));
                    }

                    like_anim.setVisibility(View.GONE);
                    sdv_replay_img.setVisibility(View.VISIBLE);
                    break;
                default:
                    tt_status_tag.setVisibility(View.GONE);
                    like_anim.setVisibility(View.GONE);
                    sdv_replay_img.setVisibility(View.GONE);
                    break;
            }

            // A new listener is attached on every bind, so a click reports the position this row
            // was last bound at.
            vh.getView(R.id.ll_root).setOnClickListener(new LiveItemClickListener(this, position));
        }
    }

    @Override
    public int getViewType(int position) {
        // Every position returns this same layout id, and onCreateViewHolder inflates whatever
        // getViewType returns.
        return R.layout.alistitem_normaltab_live_new;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater mLayoutInflater, ViewGroup mParent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(getViewType(viewType), mParent, false));
    }

}
