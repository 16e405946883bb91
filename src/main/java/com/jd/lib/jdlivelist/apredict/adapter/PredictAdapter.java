/*
 * Turns the floors of a PredictEntity into RecyclerView rows, using each floor's getType() value
 * to pick one of six layouts. onCreateViewHolder inflates the layout, PredictViewHolder looks up
 * only that layout's child views, and onBindViewHolder fills them by casting the floor to its
 * entity class. setData must be called before the RecyclerView asks for items, because item count
 * and view types read predictEntity.floors directly. The activity row (type 3) shows up to three
 * slots, each either an image or a coupon card. updateHuoDongState changes a coupon's received or
 * status field and then rebinds that row. Row taps go to the external item listener, and activity
 * slots get HuoDongViewClickListener instances built with this adapter.
 */
package com.jd.lib.jdlivelist.apredict.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.apredict.model.entity.BasePredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDong;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDongs;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictRecommendEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictShop;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictSkuEntity;
import com.jd.lib.jdlivelist.apredict.model.utils.PredictFormatUtils;
import com.jd.lib.jdlivelist.apredict.ui.holder.CouponViewHolder;
import com.jd.lib.jdlivelist.apredict.view.widget.PredictBuyBtn;
import com.jd.lib.jdlivelist.apredict.view.widget.PredictFollowShopBtn;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 预告列表adapter
 */

public final class PredictAdapter extends RecyclerView.Adapter<PredictAdapter.PredictViewHolder> {
    BaseActivity activity;

    /**
     * Source of every row: getItemCount, getItemViewType and onBindViewHolder all index its floors
     * list, so it must be non-null before the adapter is attached.
     */
    private PredictEntity predictEntity;

    private View.OnClickListener itemClickListener;

    /**
     * Set when a type-3 row is inflated, and only then; onBindViewHolder skips binding an activity
     * row while it is still null. With several activity rows it holds only the most recently
     * inflated one.
     */
    private LinearLayout huoDongLayout;

    /**
     * Passed through unchanged to the follow and buy buttons on each bind.
     */
    String source;

    /**
     * Adapter position of the activity row bound most recently; package-visible so other classes
     * in this package can read it.
     */
    int adapterPosition;

    /**
     * Receiver for activity taps set by setHuoDongListener; package-visible and not invoked in
     * this class.
     */
    HuoDongClickListener huoDongListener;

    public PredictAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the references and sends no notification, so the caller has to refresh the
     * RecyclerView after a new entity is set.
     */
    public final void setData(PredictEntity predictEntity, String source) {
        this.predictEntity = predictEntity;
        this.source = source;
    }

    /**
     * 更新活动指定item指定子item状态
     *
     * @param pos       item的position
     * @param innerPos  item下子item的position
     * @param eventType 事件类型eventType(0-已领取,1-已领取,2-已抢光)
     */
    public final void updateHuoDongState(int pos, int innerPos, int eventType) {
        // The floor at pos must be a PredictHuoDongs, or the cast throws ClassCastException; an
        // innerPos outside its list throws from the list lookup.
        Log.e("PredictAdapter", "position: " + pos + " | index: " + innerPos);
        BasePredictEntity entity = predictEntity.floors.get(pos);
        PredictHuoDongs huoDongs = (PredictHuoDongs) entity;
        PredictHuoDong huoDong = huoDongs.huoDongs.get(innerPos);
        // A redraw is requested only when a field actually changes. A second "received" event for
        // a coupon already at received == 1 does nothing.
        boolean shouldNotify = false;
        switch (eventType) {
            // Event types 0 and 1 both mark the coupon as received. Type 2 sets status to 0, which
            // the bind code draws as grabbed out when received is 0.
            case 0:
                if (1 != huoDong.received) {
                    huoDong.received = 1;
                    shouldNotify = true;
                }
                break;
            case 1:
                if (1 != huoDong.received) {
                    huoDong.received = 1;
                    shouldNotify = true;
                }
                break;
            case 2:
                if (0 != huoDong.status) {
                    huoDong.status = 0;
                    shouldNotify = true;
                }
                break;
        }
        // notifyItemChanged reruns onBindViewHolder for the whole activity row, so every coupon
        // slot is redrawn from the changed entity.
        if (shouldNotify) {
            notifyItemChanged(pos);
        }
    }

    public final void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // The floor's own type code selects the layout. Codes 1 to 6 are handled, and any other
        // value gets an empty placeholder View.
        return predictEntity.floors.get(position).getType();
    }

    @Override
    public final int getItemCount() {
        // Throws if setData has not been called, since predictEntity is still null.
        return predictEntity.floors.size();
    }

    @Override
    public final PredictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Mapping: 1 shop, 2 sku, 3 activity row, 4 recommendation item, 5 recommendation header,
        // 6 footer. The switch in onBindViewHolder and in PredictViewHolder must use the same
        // codes.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.layout_predict_shop, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.layout_predict_sku, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_predict_huodong, parent, false);
                // Keeping a reference to the activity row is what allows type-3 binding to
                // proceed; until this runs, that bind branch exits early.
                huoDongLayout = (LinearLayout) view;
                // The height is forced to 106dp, converted to pixels through DPIUtil, overriding
                // whatever height the inflated layout declared.
                huoDongLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DPIUtil.dip2px(106)
                ));
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_predict_recommend_item, parent, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.layout_predict_recommend_head, parent, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.layout_predict_footer, parent, false);
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        // The view type is passed on so the holder looks up only this layout's children; fields
        // belonging to other types stay null.
        return new PredictViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(PredictViewHolder viewHolder, int position) {
        // Each branch casts the floor to the entity class that matches its type code, so a floor
        // whose getType disagrees with its class throws ClassCastException here.
        BasePredictEntity entity = predictEntity.floors.get(position);
        switch (getItemViewType(position)) {
            case 1: // 店铺
                final PredictShop shop = (PredictShop) entity;
                // 商铺图片
                JDImageUtils.displayImage(shop.img, viewHolder.shopImage,
                        new JDDisplayImageOptions().setPlaceholder(19));
                //店铺名称
                viewHolder.shopName.setText(shop.name);
                //自营标识
                if (TextUtils.isEmpty(shop.tag)) {
                    // The self-operated badge appears whenever shop.tag is non-empty; the tag text
                    // itself is never displayed.
                    viewHolder.selfOperatedTag.setVisibility(View.GONE);
                } else {
                    viewHolder.selfOperatedTag.setVisibility(View.VISIBLE);
                }
                //店铺描述
                viewHolder.shopDesc.setText(shop.desc);
                //关注按钮
                viewHolder.followButton.bindData(shop, predictEntity, source);
                // The entity is stored as the view tag so the shared itemClickListener can tell
                // which floor was tapped.
                viewHolder.itemView.setTag(shop);
                viewHolder.itemView.setOnClickListener(this.itemClickListener);
                break;
            case 2: // SKU商品
                PredictSkuEntity skuEntity = (PredictSkuEntity) entity;
                //商品主图
                JDImageUtils.displayImage(skuEntity.img, viewHolder.skuImage);
                //商品名称
                viewHolder.skuTitle.setText(skuEntity.title);
                //商品价格
                String jdPrice = PredictFormatUtils.formatPrice(skuEntity.price);
                viewHolder.jdPrice.setText(jdPrice);
                // Caps the price width at the screen width minus 280dp so a long price cannot push
                // the rest of the row. For example, on a 1080px screen at density 3 the cap is
                // 1080 - 840 = 240px.
                viewHolder.jdPrice.setMaxWidth(DPIUtil.getWidth() - DPIUtil.dip2px(280));
                //商品市场价
                String lineMarketPrice = PredictFormatUtils.formatPrice(skuEntity.marketPrice);
                // A market price that formats to the 暂无报价 text is hidden rather than shown struck
                // through.
                viewHolder.marketPrice.setVisibility("暂无报价".equals(lineMarketPrice) ? View.GONE : View.VISIBLE);
                viewHolder.marketPrice.setText(lineMarketPrice);
                //是否是直播专享
                viewHolder.liveOnlyLabel.setVisibility(skuEntity.liveOnly == 1 ? View.VISIBLE : View.GONE);
                //购买按钮
                viewHolder.buyButton.bindData(skuEntity, predictEntity, itemClickListener, source);
                viewHolder.itemView.setTag(skuEntity);
                // A second, keyed tag carries the event id string alongside the entity tag, for
                // the click handling to read.
                viewHolder.itemView.setTag(R.id.predict_buy_btn_event_id, "LiveVideo_ForeProduct");
                viewHolder.itemView.setOnClickListener(this.itemClickListener);

                // plusLogo is the only view here not already used above, so this lookup result
                // must be present before the Plus branch runs.
                if (skuEntity != null && viewHolder != null
                        && viewHolder.jdPrice != null
                        && viewHolder.liveOnlyLabel != null
                        && viewHolder.plusLogo != null) {

                    // A qualifying Plus price replaces the JD price set above, and the live-only
                    // label is hidden so the Plus logo takes its place. For example, price 99.00
                    // with plusPrice 89.00 shows 89.00 with the logo.
                    if (isPlusPriceInRange(skuEntity)) {
                        jdPrice = PredictFormatUtils.formatPrice(skuEntity.plusPrice);
                        viewHolder.jdPrice.setText(jdPrice);
                        viewHolder.plusLogo.setVisibility(View.VISIBLE);
                        // A missing drawable is only logged; the logo stays visible with whatever
                        // image it already had.
                        try {
                            viewHolder.plusLogo.setImageResource(com.weltetia.common.R.drawable.lib_plus);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        viewHolder.liveOnlyLabel.setVisibility(View.GONE);
                    } else {
                        // Hiding the logo explicitly matters because holders are recycled and may
                        // still show it from an earlier sku.
                        viewHolder.plusLogo.setVisibility(View.GONE);
                    }
                }

                break;
            case 3: // 活动
                // Exits without binding if no activity layout has been inflated yet or the floor
                // is null, leaving the row as inflated or recycled.
                if (huoDongLayout == null || entity == null) {
                    break;
                }
                // The position is read from the holder instead of the bind argument, so it
                // reflects the adapter's current view of the row.
                adapterPosition = viewHolder.getAdapterPosition();
                PredictHuoDongs huoDongs = (PredictHuoDongs) entity;
                ArrayList<PredictHuoDong> huoDongList = huoDongs.huoDongs;
                int huoDongCount = huoDongList.size();
                // Entries of type 4 render as coupon cards, and every other type renders as an
                // image. Only slot indices 0 to 2 have views, so in the image branch an entry past
                // the third finds no view and is not drawn.
                for (int j = 0; j < huoDongCount; j++) {
                    PredictHuoDong predictHuoDong = huoDongList.get(j);
                    SimpleDraweeView huoDongImage = null;
                    RelativeLayout couponLayout = null;
                    if (predictHuoDong.type != 4) {
                        switch (j) {
                            case 0:
                                huoDongImage = viewHolder.huoDongImage1;
                                couponLayout = viewHolder.couponHolders[0].childLayout;
                                break;
                            case 1:
                                huoDongImage = viewHolder.huoDongImage2;
                                couponLayout = viewHolder.couponHolders[1].childLayout;
                                break;
                            case 2:
                                huoDongImage = viewHolder.huoDongImage3;
                                couponLayout = viewHolder.couponHolders[2].childLayout;
                                break;
                        }
                        // Showing the image and hiding the coupon card in the same slot clears any
                        // coupon state left on a recycled holder.
                        if (huoDongImage != null) {
                            String img = null == predictHuoDong ? "" : predictHuoDong.img;
                            JDImageUtils.displayImage(img, huoDongImage);
                            bindHuoDongClick(predictHuoDong, huoDongImage, j);
                            huoDongImage.setVisibility(View.VISIBLE);
                            couponLayout.setVisibility(View.GONE);
                        }
                    } else {
                        couponLayout = viewHolder.couponHolders[j].childLayout;
                        ImageView couponBg = viewHolder.couponHolders[j].couponBgIv;
                        TextView denominationTv = viewHolder.couponHolders[j].denominationTv;
                        TextView quotaTv = viewHolder.couponHolders[j].quotaTv;
                        TextView receiveNow = viewHolder.couponHolders[j].receiveNowTv;
                        RelativeLayout receivedLayout = viewHolder.couponHolders[j].receivedLayout;
                        ImageView receivedIv = viewHolder.couponHolders[j].receivedIv;
                        TextView receivedTv = viewHolder.couponHolders[j].receivedTv;
                        switch (j) {
                            case 0:
                                huoDongImage = viewHolder.huoDongImage1;
                                break;
                            case 1:
                                huoDongImage = viewHolder.huoDongImage2;
                                break;
                            case 2:
                                huoDongImage = viewHolder.huoDongImage3;
                                break;
                        }
                        if (huoDongImage != null) {
                            Log.e("PredictAdapter", "entity| denomination:" + predictHuoDong.denomination + " quota:" + predictHuoDong.quota + " limit:" + predictHuoDong.limit + " received:" + predictHuoDong.received + " status:" + predictHuoDong.status);
                            // A coupon missing denomination or quota text, or with received or
                            // status outside 0 and 1, is skipped with continue. Its slot keeps
                            // whatever it showed before.
                            if (predictHuoDong.denomination == null
                                    || predictHuoDong.quota == null
                                    || ((1 != predictHuoDong.received && 0 != predictHuoDong.received)
                                    || (0 != predictHuoDong.status && 1 != predictHuoDong.status))) {
                                continue;
                            }
                            // New full-size params give the background a 4dp left gap in every
                            // slot after the first, which spaces the cards apart.
                            RelativeLayout.LayoutParams layoutParams =
                                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                            if (j == 0) {
                                layoutParams.leftMargin = 0;
                            } else {
                                layoutParams.leftMargin = DPIUtil.dip2px(4);
                            }
                            // received 0 with status 0 means grabbed out: grey background, grey
                            // amount and quota text, and the 已抢光 badge further down. Every other
                            // accepted combination uses the normal red styling.
                            if (predictHuoDong.received == 0
                                    && predictHuoDong.status == 0) {
                                couponBg.setBackgroundResource(com.weltetia.common.R.drawable.live_coupon_grabbed_bg);
                            } else {
                                couponBg.setBackgroundResource(com.weltetia.common.R.drawable.live_coupon_normal_bg);
                            }
                            couponBg.setLayoutParams(layoutParams);

                            String s = predictHuoDong.denomination.trim();
                            // A blank or non-positive denomination shows 暂无 in grey at 22dp,
                            // centred with its own margins. A non-numeric denomination makes
                            // parseDouble throw NumberFormatException.
                            if (s.isEmpty() || Double.parseDouble(s) <= 0) {
                                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                denominationTv.setTextColor(Color.parseColor("#7F7F7F"));
                                denominationTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                                denominationTv.setText("暂无");
                                layoutParams.setMargins(0, DPIUtil.dip2px(6), 0, DPIUtil.dip2px(5));
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                denominationTv.setLayoutParams(layoutParams);
                            } else {
                                if (predictHuoDong.received == 0
                                        && predictHuoDong.status == 0) {
                                    denominationTv.setTextColor(Color.parseColor("#7F7F7F"));
                                } else {
                                    denominationTv.setTextColor(Color.parseColor("#F94165"));
                                }
                                String amount = predictHuoDong.denomination;
                                String unit = "元";
                                // Amounts longer than four characters are cut to four and get an
                                // ellipsis before the unit, so 12345 becomes 1234...元. Without a
                                // cut, the untrimmed denomination is shown.
                                if (s.length() > 4) {
                                    amount = s.substring(0, 4);
                                    unit = "...元";
                                }
                                Spannable spanString = new SpannableString(amount + unit);
                                // The digits are drawn at 30dp and only the single character after
                                // them at 10dp. For 50元 the 元 is small; with a cut, only the first
                                // dot is small and the rest keep the view's text size.
                                spanString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(30), false), 0, amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                spanString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(10), false), amount.length(), amount.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                denominationTv.setText(spanString);
                            }

                            if (predictHuoDong.received == 0
                                    && predictHuoDong.status == 0) {
                                quotaTv.setTextColor(Color.parseColor("#7F7F7F"));
                            } else {
                                quotaTv.setTextColor(Color.parseColor("#F94165"));
                            }
                            quotaTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                            s = predictHuoDong.quota.trim();
                            // Quota follows a similar rule. A blank or non-positive value reads
                            // 无金额门槛. Otherwise it is wrapped as 满…可用 and cut to five characters
                            // plus an ellipsis when longer: 199 gives 满199可用, and 1999.99 gives
                            // 满1999....可用.
                            if (s.isEmpty() || Double.parseDouble(s) <= 0) {
                                s = "无金额门槛";
                            } else {
                                if (s.length() > 5) {
                                    s = s.substring(0, 5) + "...";
                                } else {
                                    s = predictHuoDong.quota;
                                }
                                s = "满" + s + "可用";
                            }
                            quotaTv.setText(s);

                            // Only the unreceived, still-available state shows the red pill
                            // button, whose 13dp radius rounds its ends. With three coupons the
                            // pill is 55dp wide with 8dp side padding; with one or two it is 88dp
                            // wide with 22dp padding.
                            if (predictHuoDong.received == 0 && 1 == predictHuoDong.status) {
                                int padding;
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setCornerRadius(DPIUtil.dip2px(13));
                                drawable.setColor(Color.parseColor("#F94165"));
                                if (huoDongCount > 2) {
                                    drawable.setSize(DPIUtil.dip2px(55), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    padding = 8;
                                } else {
                                    drawable.setSize(DPIUtil.dip2px(88), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    padding = 22;
                                }
                                receiveNow.setPadding(DPIUtil.dip2px(padding), DPIUtil.dip2px(2), DPIUtil.dip2px(padding), DPIUtil.dip2px(2));
                                receiveNow.setBackgroundDrawable(drawable);
                                receiveNow.setVisibility(View.VISIBLE);
                                receivedLayout.setVisibility(View.GONE);
                            } else {
                                // Received takes precedence, so received 1 shows 已领取 whatever the
                                // status is. Received 0 with status 0 shows 已抢光.
                                if (1 == predictHuoDong.received) {
                                    receivedIv.setImageResource(com.weltetia.common.R.drawable.live_coupon_received);
                                    receivedTv.setTextColor(Color.parseColor("#F94165"));
                                    receivedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                                    receivedTv.setText("已领取");
                                } else if (0 == predictHuoDong.status) {
                                    receivedIv.setImageResource(com.weltetia.common.R.drawable.live_coupon_grabbed);
                                    receivedTv.setTextColor(Color.parseColor("#7F7F7F"));
                                    receivedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                                    receivedTv.setText("已抢光");
                                }
                                receiveNow.setVisibility(View.GONE);
                                receivedLayout.setVisibility(View.VISIBLE);
                            }

                            // The whole coupon card becomes the click target, and the slot's image
                            // view is hidden so only the card shows.
                            bindHuoDongClick(predictHuoDong, couponLayout, j);
                            huoDongImage.setVisibility(View.GONE);
                            couponLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Only the third slot is hidden here. With a single entry, the second slot keeps
                // whatever visibility it already had.
                if (huoDongCount <= 2) {
                    viewHolder.huoDongImage3.setVisibility(View.GONE);
                    viewHolder.couponHolders[2].childLayout.setVisibility(View.GONE);
                }
                break;
            case 4: // 推介item
                PredictRecommendEntity predictRecommend = (PredictRecommendEntity) entity;
                // status 1 means live. The bars animation runs, its centre overlay shows, and the
                // badge and second description switch to their live variants.
                boolean isLiving = (1 == predictRecommend.status);
                // 启动动画
                if (isLiving) {
                    ((AnimationDrawable) viewHolder.playingAnim.getDrawable()).start();
                }
                // Both play indicators are switched together, so a holder recycled from a live
                // item does not keep them on a replay.
                viewHolder.playingAnim.setVisibility(isLiving ? View.VISIBLE : View.GONE);
                viewHolder.playingCenter.setVisibility(isLiving ? View.VISIBLE : View.GONE);
                // 推介主图
                final JDDisplayImageOptions options = new JDDisplayImageOptions();
                options.setPlaceholder(JDDisplayImageOptions.PLACEHOLDER_NONE);
                JDImageUtils.displayImage(predictRecommend.indexImage, viewHolder.recommendImage, options);
                // 监听布局变化，以便获取标题的宽度，以符合UI标题的截取规则
                // UI标题两行展示方式：第一行直接展示，第二行过长的以省略号截去最后一个文字的一部分
                viewHolder.recommendStatus.addOnLayoutChangeListener(new RecommendLayoutListener(this, viewHolder, predictRecommend));
                // 状态：直播、回放
                viewHolder.recommendStatus.setText(isLiving ? "直播" : "回放");
                // The titles are not set in this method. The listener added above fills
                // recommendTitle1 and recommendTitle2 once recommendStatus is laid out, because
                // measured widths exist only after layout.
                viewHolder.recommendStatus.setBackgroundResource(isLiving ? R.drawable.predict_playing : R.drawable.predict_playback);
                // 描述
                viewHolder.recommendDesc.setText(predictRecommend.desc);
                // 开播时长或观看次数
                viewHolder.recommendDesc2.setText(isLiving ?
                        ("已开始" + PredictFormatUtils.formatDuration(predictRecommend.timeToLaunch)) :
                        (PredictFormatUtils.formatCount(predictRecommend.pageView) + "次观看"));
                // As with other rows, the entity tag lets the shared click listener identify the
                // tapped recommendation.
                viewHolder.itemView.setTag(predictRecommend);
                viewHolder.itemView.setOnClickListener(this.itemClickListener);
                break;
            case 5: // 推介标题
                // 无内容
                break;
            case 6: // 底部
                // An item count of 1 means the footer is the only row, so the empty-state view is
                // shown instead of the footer text.
                viewHolder.footerEmpty.setVisibility((1 == getItemCount()) ? View.VISIBLE : View.GONE);
                viewHolder.footerText.setVisibility((1 == getItemCount()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Holds the views of exactly one row type, chosen by the viewType passed in. Fields for other
     * types stay null, so binding must use the same type the holder was created with.
     */
    final class PredictViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView shopImage; // 店铺
        private TextView shopName;
        private View selfOperatedTag;
        private TextView shopDesc;
        private PredictFollowShopBtn followButton;
        private SimpleDraweeView skuImage; // 商品
        private TextView skuTitle;
        private TextView jdPrice;
        private TextView marketPrice;
        private TextView liveOnlyLabel;
        private PredictBuyBtn buyButton;
        private SimpleDraweeView huoDongImage1; // 活动1
        private SimpleDraweeView huoDongImage2; // 活动2
        private SimpleDraweeView huoDongImage3; // 活动3
        private SimpleDraweeView recommendImage; // 推介image
        /**
         * Package-visible so RecommendLayoutListener can write the two title lines directly.
         */
        TextView recommendTitle1; // 推介标题1
        TextView recommendTitle2; // 推介标题2
        private TextView recommendStatus; // 推介状态
        private TextView recommendDesc; // 推介描述
        private TextView recommendDesc2; // 推介描述2
        private ImageView playingAnim; // 播放中动画
        private ImageView playingCenter; // 中心
        private View footerEmpty; // 底部
        private View footerText;
        private ImageView plusLogo;

        // 子元素关联COUPON ViewHolders
        private CouponViewHolder[] couponHolders;

        public PredictViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1: // 店铺
                    shopImage = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_shop_img);
                    shopName = (TextView) itemView.findViewById(R.id.faxian_predict_shop_name);
                    selfOperatedTag = itemView.findViewById(R.id.faxian_predict_shop_ziying);
                    shopDesc = (TextView) itemView.findViewById(R.id.faxian_predict_shop_desc);
                    followButton = (PredictFollowShopBtn) itemView.findViewById(R.id.faxian_predict_shop_follow);
                    break;
                case 2: // SKU商品
                    skuImage = (SimpleDraweeView) itemView.findViewById(R.id.predict_list_img);
                    skuTitle = (TextView) itemView.findViewById(R.id.predict_list_title);
                    jdPrice = (TextView) itemView.findViewById(R.id.predict_list_jd_price);
                    marketPrice = (TextView) itemView.findViewById(R.id.predict_list_ms_price);
                    liveOnlyLabel = (TextView) itemView.findViewById(R.id.predict_list_live_only);
                    // Draws the market price struck through. setFlags replaces all paint flags, so
                    // anti-aliasing has to be set again alongside it.
                    marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    buyButton = (PredictBuyBtn) itemView.findViewById(R.id.predict_buy_btn);
                    plusLogo = (ImageView) itemView.findViewById(R.id.predict_list_logo_plus);
                    break;
                case 3: // 活动
                    huoDongImage1 = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong1);
                    huoDongImage2 = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong2);
                    huoDongImage3 = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong3);
                    // Also sets up the three coupon cards, so couponHolders is non-null only in
                    // activity-row holders.
                    initCouponViews(itemView);
                    break;
                case 4: // 推介item
                    recommendImage = (SimpleDraweeView) itemView.findViewById(R.id.recommend_index_img);
                    recommendTitle1 = (TextView) itemView.findViewById(R.id.recommend_title1);
                    recommendTitle2 = (TextView) itemView.findViewById(R.id.recommend_title2);
                    recommendStatus = (TextView) itemView.findViewById(R.id.recommend_status);
                    recommendDesc = (TextView) itemView.findViewById(R.id.recommend_desc);
                    recommendDesc2 = (TextView) itemView.findViewById(R.id.recommend_desc2);
                    playingAnim = (ImageView) itemView.findViewById(R.id.predict_tiao_anim);
                    playingCenter = (ImageView) itemView.findViewById(R.id.predict_tiao_center);
                    break;
                case 5: // 推介标题
                    break;
                case 6: // 底部
                    footerEmpty = itemView.findViewById(R.id.ll_predict_footer_empty);
                    footerText = itemView.findViewById(R.id.tv_predict_footer);
                    break;
            }
        }

        /**
         * Builds one CouponViewHolder per included card, in id_include1 to id_include3 order, so
         * couponHolders[i] matches activity slot i. Each child view gets a string tag containing
         * the slot index; for example, the quota view in slot 2 is tagged couponQuotaTv2.
         */
        private void initCouponViews(View parentView) {
            couponHolders = new CouponViewHolder[3];
            int[] childIds = {R.id.id_include1, R.id.id_include2, R.id.id_include3};
            for (int i = 0; i < 3; i++) {
                CouponViewHolder couponHolder = new CouponViewHolder();
                View childView = parentView.findViewById(childIds[i]);
                couponHolder.childLayout = (RelativeLayout) childView;
                couponHolder.childLayout.setTag("childLayout" + i);
                couponHolder.couponBgIv = (ImageView) childView.findViewById(R.id.id_coupon_bg_iv);
                couponHolder.couponBgIv.setTag("couponBgIv1" + i);
                couponHolder.denominationTv = (TextView) childView.findViewById(R.id.id_coupon_denomination_tv);
                couponHolder.denominationTv.setTag("couponDenominationTv" + i);
                couponHolder.quotaTv = (TextView) childView.findViewById(R.id.id_coupon_quota_tv);
                couponHolder.quotaTv.setTag("couponQuotaTv" + i);
                couponHolder.receiveNowTv = (TextView) childView.findViewById(R.id.id_coupon_receive_now_tv);
                couponHolder.receiveNowTv.setTag("couponReceiveNowTv" + i);
                couponHolder.receivedLayout = (RelativeLayout) childView.findViewById(R.id.id_coupon_received_layout);
                couponHolder.receivedLayout.setTag("couponReceivedLayout" + i);
                couponHolder.receivedIv = (ImageView) childView.findViewById(R.id.id_coupon_received_iv);
                couponHolder.receivedIv.setTag("couponReceivedIv" + i);
                couponHolder.receivedTv = (TextView) childView.findViewById(R.id.id_coupon_received_tv);
                couponHolder.receivedTv.setTag("couponReceivedTv" + i);

                couponHolders[i] = couponHolder;
            }
        }
    }

    /**
     * A null entry leaves the view's existing listener in place. Otherwise a new listener is
     * created with this adapter, the entity, the target view and the slot index.
     */
    private void bindHuoDongClick(PredictHuoDong predictHuoDong, View huoDongView, int index) {
        if (predictHuoDong != null) {
            huoDongView.setOnClickListener(new HuoDongViewClickListener(this, predictHuoDong, huoDongView, index));
        }
    }

    /**
     * The adapter only stores this listener; assigning null is allowed.
     */
    public final void setHuoDongListener(HuoDongClickListener huoDongListener) {
        this.huoDongListener = huoDongListener;
    }

    /**
     * Callback for activity taps, given the row position and the slot index within that row.
     */
    public interface HuoDongClickListener {
        void onHuoDongClick(int position, int innerIndex);
    }

    /*
     * 仅当plusPrice大于0.00且小于price时展示Plus标签和plus价格
     */
    private static boolean isPlusPriceInRange(PredictSkuEntity entity) {
        // Applies only to sku types 0 and 6 when both prices are non-empty. The Plus price must be
        // strictly between zero and the price, so price 100 with plusPrice 100 fails. Unparseable
        // price strings are caught and give false.
        if (entity != null && (entity.type == 0 || entity.type == 6) && !TextUtils.isEmpty(entity.plusPrice) && !TextUtils.isEmpty(entity.price)) {
            BigDecimal zero = new BigDecimal("0.00");
            try {
                BigDecimal plusPrice = new BigDecimal(entity.plusPrice);
                BigDecimal price = new BigDecimal(entity.price);
                // BigDecimal.compareTo ignores scale, so "0" and "0.00" count as equal and neither
                // passes the first test.
                if (plusPrice.compareTo(zero) > 0 && plusPrice.compareTo(price) < 0) {
                    return true;
                }
            } catch (Exception e) {
            }

        }

        return false;
    }
}
