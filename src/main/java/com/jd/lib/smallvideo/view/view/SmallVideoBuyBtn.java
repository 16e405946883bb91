/*
 * Text button under a product entry in the small-video feed that either adds the product to the
 * cart or hands the click to a detail listener. bind stores the product, the listener, a player
 * callback and the video item, then picks the mode from canSell. Add-to-cart goes through
 * addToCart, which first passes the sku and the video's fields to CpsUnplGenerateInteractor and
 * then adds one unit through ShoppingBaseController.
 */
package com.jd.lib.smallvideo.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.AddToCartListener;
import com.jd.lib.smallvideo.model.entity.ShopBagEntity;
import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.model.manager.VideoPageParams;
import com.jd.lib.smallvideo.model.manager.VideoPlayerManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;

public class SmallVideoBuyBtn extends AppCompatTextView {
    VideoPlayerManager.VideoManagerCallback callback;
    View.OnClickListener buyClickListener;
    /**
     * addToCart casts this to IMyActivity and BaseActivity, so the button must be created with an
     * activity context that implements both.
     */
    final Context context;
    ShopBagEntity.SkuListEntity.SkuListItemEntity skuItem;
    private View.OnClickListener clickListener;
    /**
     * Set by bind; addToCart reads its fields, so bind must run before any click.
     */
    SmallVideoEntity.ItemEntity videoItem;

    // 将指定sku加入购物车
    void addToCart(String sku) {
        CpsUnplGenerateInteractor.getData(sku, videoItem.unionId, videoItem.pin, VideoPageParams.getSubPosition(), videoItem.id, videoItem.style, videoItem.channel);
        // The quantity added is always one unit of the given sku.
        CartSkuSummary summary = new CartSkuSummary(sku, 1);
        ShoppingBaseController.addSingleProductToCart((IMyActivity) context, summary, false, false, true, new AddToCartListener((BaseActivity) context));
    }

    public SmallVideoBuyBtn(Context context) {
        this(context, null);
    }

    public SmallVideoBuyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void bind(ShopBagEntity.SkuListEntity.SkuListItemEntity item, View.OnClickListener jump, VideoPlayerManager.VideoManagerCallback callback, SmallVideoEntity.ItemEntity videoItem) {
        this.skuItem = item;
        this.clickListener = jump;
        this.callback = callback;
        this.videoItem = videoItem;
        // In this mode the method returns early and skips the setTag calls and the jump listener
        // below.
        if (item.canSell == 0) {
            setText("加入购物车");
            setTextColor(Color.RED);
            setTextSize(12.5F);
            setBackgroundResource(R.drawable.background_corners_f02b2b);
            setOnClickListener(new AddCartClickListener(this));
            return;
        } else {
            setText("查看详情");
            setTextColor(Color.RED);
            setTextSize(12.5F);
            setBackgroundResource(R.drawable.background_corners_f02b2b);
        }
        // Attaches the product and an event id as view tags before the jump listener is set as the
        // click handler.
        setTag(this.skuItem);
        setTag(R.id.predict_buy_btn_event_id, "LiveVideo_ForeRoomCheckDetail");
        setOnClickListener(clickListener);
    }

    public final void setBuyClickListener(View.OnClickListener listener) {
        buyClickListener = listener;
    }
}
