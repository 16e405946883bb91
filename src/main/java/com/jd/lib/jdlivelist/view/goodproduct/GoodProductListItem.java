/*
 * Renders a fixed strip of three product slots from a list of live items and reports taps and
 * exposure. The constructor fixes the slot width, title and list type. onCreateViewHolder inflates
 * the one layout that getViewType returns. onBindViewHolder fills each slot from the first sku of
 * up to three items and attaches one of the three slot click listeners, which read the context
 * field through their owner reference. Price text is built as a SpannableString, with
 * createTagSpan supplying the benefit tag icon, and one exposure event is added after the slots
 * are bound.
 */
package com.jd.lib.jdlivelist.view.goodproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.model.entity.ProductEntity;
import com.jd.lib.jdlivelist.view.widget.LiveStatusView;
import com.jd.lib.jdlivelist.view.widget.VerticalCenterImageSpan;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.listui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * Display: 选好货组件
 */
public final class GoodProductListItem extends ListItem<List<LiveItemEntity>, ViewHolder> {

    /**
     * Package-private so the slot click listeners can reach it through owner.context. Bind code
     * writes this.context because onBindViewHolder's own context parameter shadows this field.
     */
    Context context;

    /**
     * Computed once in the constructor, so it does not follow later changes in screen width.
     */
    private final int itemWidth;

    /**
     * Selects the click event id and ref in onBindViewHolder: 1 gives LiveVideo_WorthBuy with
     * Live_List, and any other value gives the Discover pair.
     */
    private int listType;//1小视频，其他为发现

    /**
     * Null or empty falls back to the video_list_good_product_title string resource at bind time.
     */
    private String title;

    public GoodProductListItem(Context context, String title,int listType) {
        super();
        this.context = context;
        this.title = title;
        this.listType = listType;
        // Splits the screen width, less 40dp, into three equal slots. If dip2px(40) returns 120 on
        // a 1080px screen, each slot is (1080 - 120) / 3 = 320px. Integer division drops any
        // remainder.
        itemWidth = (DPIUtil.getWidth(context) - DPIUtil.dip2px(40)) / 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // getViewType ignores its argument, so every view type inflates the same layout.
        return new ViewHolder(inflater.inflate(getViewType(viewType), parent, false));
    }

    @Override
    public final void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // With missing or empty data, the held views stay as they were, no listeners are set and
        // no exposure is reported.
        if (null == data || data.size() == 0) return;

        int itemRealCount = data.size();//总的size
        // Caps the slot count at three: five items show the first three, and two items show two.
        final int showCount = itemRealCount > 3 ? 3 : itemRealCount;//显示商品个数
        // subList returns a view backed by data, not a copy.
        final List<LiveItemEntity> showList = data.subList(0, showCount);
        int size = showList.size();

        TextView tvTitle = mHolder.getView(R.id.tv_title_text);
        tvTitle.setText(TextUtils.isEmpty(title)? this.context.getString(R.string.video_list_good_product_title):title);

        RelativeLayout rlGoodProduct1 = mHolder.getView(R.id.rl_good_product1);
        RelativeLayout rlGoodProduct2 = mHolder.getView(R.id.rl_good_product2);
        RelativeLayout rlGoodProduct3 = mHolder.getView(R.id.rl_good_product3);

        //宽度动态适配
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rlGoodProduct1.getLayoutParams();
        // The layout params are fetched and overwritten on every bind. Only the outer slots get
        // 10dp margins, so 20dp of the 40dp taken from the width is spent here.
        params1.width = itemWidth;
        params1.leftMargin = DPIUtil.dip2px(10);
        rlGoodProduct1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlGoodProduct2.getLayoutParams();
        params2.width = itemWidth;
        rlGoodProduct2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rlGoodProduct3.getLayoutParams();
        params3.width = itemWidth;
        params3.rightMargin = DPIUtil.dip2px(10);
        rlGoodProduct3.setLayoutParams(params3);

        //直播状态
        LiveStatusView liveStatus1 = mHolder.getView(R.id.live_status1);
        LiveStatusView liveStatus2 = mHolder.getView(R.id.live_status2);
        LiveStatusView liveStatus3 = mHolder.getView(R.id.live_status3);

        //商品图片
        SimpleDraweeView sdvPic1 = mHolder.getView(R.id.sdv_good_product1);
        SimpleDraweeView sdvPic2 = mHolder.getView(R.id.sdv_good_product2);
        SimpleDraweeView sdvPic3 = mHolder.getView(R.id.sdv_good_product3);

        //商品价格
        TextView tvPrice1 = mHolder.getView(R.id.tv_goodproduct1);
        TextView tvPrice2 = mHolder.getView(R.id.tv_goodproduct2);
        TextView tvPrice3 = mHolder.getView(R.id.tv_goodproduct3);

        // Passed to the slot listeners as the event id for click reporting.
        final String fromType;
        if (listType == 1) {
            fromType = "LiveVideo_WorthBuy";
        } else {
            fromType = "LiveVideo_DiscoverWorthBuy";
        }
        // Passed with the event id when a click is reported.
        final String ref;
        if(listType==1){
            ref = "Live_List";
        }else {
            ref = "Live_DiscoverList";
        }

        //曝光Mta用到直播id、商品id和位置
        String exposure1 = "";
        // Each string stays empty unless its slot has a sku, so the final exposure report always
        // combines three parts.
        String exposure2 = "";
        String exposure3 = "";

        // size is at most 3. Index 0 fills slot one, index 1 fills slot two, and any other index
        // fills slot three.
        for (int i = 0; i < size; i++) {
            final LiveItemEntity item = showList.get(i);
            if (i == 0) {
                // Status 0 and 1 pass through unchanged, status 3 becomes view state 2, and any
                // other value hides the status view. This method only ever sets that view to GONE.
                switch (item.status) {
                    case 0://未开始
                        liveStatus1.setStatus(0);
                        break;
                    case 1://直播中
                        liveStatus1.setStatus(1);
                        break;
                    case 3://已结束
                        liveStatus1.setStatus(2);
                        break;
                    default:
                        liveStatus1.setVisibility(View.GONE);
                        break;
                }

                // Only an item's first sku is shown. An item with a null or empty skus list gets
                // no image, price, listener or exposure string from this bind.
                if (item.skus != null && item.skus.size() > 0) {
                    final ProductEntity productEntity = item.skus.get(0);
                    if (productEntity == null) {
                        // A null first sku returns from the whole bind, so later slots, the font
                        // change and the exposure report are all skipped.
                        return;
                    }
                    JDImageUtils.displayImage(productEntity.img,sdvPic1);

                    // The listener captures this item and sku, so a tap reports the values from
                    // the latest bind.
                    rlGoodProduct1.setOnClickListener(new FirstProductClickListener(this, item, fromType, productEntity,ref));

                    //价格展示
                    if (item.benefitList != null && item.benefitList.size() > 0) {
                        if (item.benefitList.size() > 0) {
                            // Writes the trimmed list back into the entity, so later binds of the
                            // same item also see one tag.
                            item.benefitList = item.benefitList.subList(0, 1);//只展示第一个标签
                        }
                        // The fallback text is stored back into the entity here, while the no-tag
                        // branch below keeps it in a local only.
                        productEntity.price = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        // For a one-tag list, toString gives "[券]". Removing "[" and turning "]"
                        // into a space leaves "券 ", and appending price "99.00" gives "券 99.00",
                        // length 7.
                        String tempStr = item.benefitList.toString().replace("[", "").replace("]", " ").replaceAll(",", "") + productEntity.price;
                        String tagStr = item.benefitList.get(0);
                        // createTagSpan returns null for any tag other than the two it matches.
                        ImageSpan tagSpan = createTagSpan(tagStr);
                        SpannableString ss = new SpannableString(tempStr);
                        // The tag characters [0, tag length) are drawn as the icon. For "券 99.00"
                        // that is index 0.
                        ss.setSpan(tagSpan, 0, item.benefitList.get(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //如果是暂无报价
                        if(TextUtils.equals(productEntity.price,"暂无报价")){
                            // The placeholder text is styled from the space after the tag through
                            // to the end.
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            // Skips the space at the tag's length: the first price character gets
                            // price_yangjiao and the rest gets price_detail. For "券 99.00" these
                            // ranges are [2,3) and [3,7).
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), item.benefitList.get(0).length() + 1, item.benefitList.get(0).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length()+2, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice1.setText(ss);
                    } else {
                        // Without a tag the price starts at index 0, and the fallback text is not
                        // written to productEntity.
                        String str = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        SpannableString ss = new SpannableString(str);
                        if(TextUtils.equals(str,"暂无报价")){
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            // For "99.00", price_yangjiao covers [0,1) and price_detail covers
                            // [1,5). The fallback above rules out an empty string here.
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice1.setText(ss);
                    }

                    // Joins the live id, sku and slot index 0 with "$" through
                    // CustomMtaUtil.zuheWithFu, for the single exposure report after the loop.
                    exposure1 = CustomMtaUtil.zuheWithFu("$", item.id,productEntity.sku,0);
                }
            } else if (i == 1) {
                // Applies the same status mapping as slot one to the second status view.
                switch (item.status) {
                    case 0://未开始
                        liveStatus2.setStatus(0);
                        break;
                    case 1://直播中
                        liveStatus2.setStatus(1);
                        break;
                    case 3://已结束
                        liveStatus2.setStatus(2);
                        break;
                    default:
                        liveStatus2.setVisibility(View.GONE);
                        break;
                }
                // Repeats slot one's steps with slot two's views, SecondProductClickListener and
                // exposure index 1.
                if (item.skus != null && item.skus.size() > 0) {
                    final ProductEntity productEntity = item.skus.get(0);
                    if (productEntity == null) {
                        // As in slot one, a null first sku ends the whole bind early.
                        return;
                    }

                    JDImageUtils.displayImage(productEntity.img,sdvPic2);
                    rlGoodProduct2.setOnClickListener(new SecondProductClickListener(this, item, fromType, productEntity,ref));

                    //价格展示
                    if (item.benefitList != null && item.benefitList.size() > 0) {
                        if (item.benefitList.size() > 0) {
                            item.benefitList = item.benefitList.subList(0, 1);//只展示第一个标签
                        }
                        productEntity.price = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        // This string uses the same layout as slot one (tag, one space, price),
                        // and the span offsets below depend on that single space.
                        String tempStr = item.benefitList.toString().replace("[", "").replace("]", " ").replaceAll(",", "") + productEntity.price;
                        String tagStr = item.benefitList.get(0);
                        ImageSpan tagSpan = createTagSpan(tagStr);
                        SpannableString ss = new SpannableString(tempStr);
                        ss.setSpan(tagSpan, 0, item.benefitList.get(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //如果是暂无报价
                        if(TextUtils.equals(productEntity.price,"暂无报价")){
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), item.benefitList.get(0).length() + 1, item.benefitList.get(0).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length()+2, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice2.setText(ss);
                    } else {
                        String str = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        SpannableString ss = new SpannableString(str);
                        if(TextUtils.equals(str,"暂无报价")){
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice2.setText(ss);
                    }

                    exposure2 = CustomMtaUtil.zuheWithFu("$", item.id,productEntity.sku,1);
                }
            } else {
                // Reached for index 2, the last index that showCount allows.
                switch (item.status) {
                    case 0://未开始
                        liveStatus3.setStatus(0);
                        break;
                    case 1://直播中
                        liveStatus3.setStatus(1);
                        break;
                    case 3://已结束
                        liveStatus3.setStatus(2);
                        break;
                    default:
                        liveStatus3.setVisibility(View.GONE);
                        break;
                }
                // Mirrors the other slots with slot three's views, ThirdProductClickListener and
                // exposure index 2.
                if (item.skus != null && item.skus.size() > 0) {
                    final ProductEntity productEntity = item.skus.get(0);
                    if (productEntity == null) {
                        return;
                    }
                    JDImageUtils.displayImage(productEntity.img,sdvPic3);
                    rlGoodProduct3.setOnClickListener(new ThirdProductClickListener(this, item, fromType, productEntity,ref));

                    //价格展示
                    if (item.benefitList != null && item.benefitList.size() > 0) {
                        if (item.benefitList.size() > 0) {
                            item.benefitList = item.benefitList.subList(0, 1);//只展示第一个标签
                        }
                        productEntity.price = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        // This string uses the same tag, space and price layout, so the fixed +1
                        // and +2 offsets below still hold.
                        String tempStr = item.benefitList.toString().replace("[", "").replace("]", " ").replaceAll(",", "") + productEntity.price;
                        String tagStr = item.benefitList.get(0);
                        ImageSpan tagSpan = createTagSpan(tagStr);
                        SpannableString ss = new SpannableString(tempStr);
                        ss.setSpan(tagSpan, 0, item.benefitList.get(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //如果是暂无报价
                        if(TextUtils.equals(productEntity.price,"暂无报价")){
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), item.benefitList.get(0).length() + 1, item.benefitList.get(0).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), item.benefitList.get(0).length()+2, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice3.setText(ss);
                    } else {
                        String str = TextUtils.isEmpty(productEntity.price)?"暂无报价":productEntity.price;
                        SpannableString ss = new SpannableString(str);
                        if(TextUtils.equals(str,"暂无报价")){
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_yangjiao), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new TextAppearanceSpan(this.context, R.style.price_detail), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvPrice3.setText(ss);
                    }

                    exposure3 = CustomMtaUtil.zuheWithFu("$", item.id,productEntity.sku,2);
                }
            }
        }

        // Runs after the loop on all three price views, including any view the loop did not set.
        FontsUtil.changeTextFont(tvPrice1);
        FontsUtil.changeTextFont(tvPrice2);
        // After this call, the three exposure strings are combined with CustomMtaUtil.zuhe and
        // added to MtaManager once per bind, empty parts included.
        FontsUtil.changeTextFont(tvPrice3);

        //曝光商品
        MtaManager.getInstance().add("FaXian_LiveList_WorthBuyExpo",CustomMtaUtil.zuhe(exposure1,exposure2,exposure3));
    }

    /**
     * Maps a benefit tag to a vertically centred icon span: "券" to live_list_coupon and "专享" to
     * live_list_vip. Matching is exact, so any other text, even with extra spaces, returns null.
     */
    private ImageSpan createTagSpan(String tagStr) {
        switch (tagStr) {
            case "券":
                return new VerticalCenterImageSpan(context, R.drawable.live_list_coupon);
            case "专享":
                return new VerticalCenterImageSpan(context, R.drawable.live_list_vip);
            default:
                return null;
        }
    }

    @Override
    public final int getViewType(int position) {
        // Always returns the same layout id, which onCreateViewHolder inflates directly.
        return R.layout.alistitem_normaltab_goodproduct;
    }
}
