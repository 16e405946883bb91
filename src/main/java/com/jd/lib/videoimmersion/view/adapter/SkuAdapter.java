/*
 * Lists one video item's SKUs in a RecyclerView. Each row is a VISkuItemView holding a portrait
 * and a landscape layout, and binding fills both. Binding loads the images, title and price, hides
 * the cart button for some SKUs, and attaches SkuAddCartListener and SkuJumpListener, which read
 * this adapter's item when tapped. Bound row views are cached by position so callers can reach
 * them through getViewCache, and the cache is cleared on detach. setOrientation changes the value
 * applied at the next bind.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.utils.PriceUtil;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.widget.VISkuItemView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.HashMap;
import java.util.Map;

public final class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {

    /**
     * Package-private so the click listeners can read the item's id, unionId, pin, sub position,
     * style and channel when tapped.
     */
    VideoImmersionEntity.ItemEntity item;
    /**
     * The first view bound at each position is stored and not replaced until the cache is cleared
     * on detach.
     */
    private Map<Integer, VISkuItemView> viewCache = new HashMap<>();
    private OrientationListener.Orientation orientation = OrientationListener.Orientation.PORT;

    public SkuAdapter(VideoImmersionEntity.ItemEntity item, OrientationListener.Orientation orientation) {
        this.item = item;
        this.orientation = orientation;
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Binding casts the row to
        // VISkuItemView, so the layout root must be that type.
        return new SkuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vi_sku_item, parent, false));
    }

    /**
     * Returns before caching or binding when the item or its SKU list is null or empty. Otherwise
     * it caches the row, applies the current orientation and fills both layouts from the SKU at
     * this position.
     */
    @Override
    public void onBindViewHolder(final SkuViewHolder vh, final int position) {
        // sku列表为空，不增不改
        if (item == null || item.skuList == null || item.skuList.size() <= 0) return;
        // 缓存ItemView
        if (!viewCache.containsKey(position)) {
            if (Log.D) {
                Log.d("VISkuAdapter", "addItemView: position = " + position + ", itemView = " + vh.itemView);
            }
            viewCache.put(position, (VISkuItemView) vh.itemView);
        }
        ((VISkuItemView) vh.itemView).applyOrientation(orientation);
        // 绑定数据
        final VideoImmersionEntity.ItemEntity.SkuEntity sku = item.skuList.get(position);
        if (Log.D) {
            Log.d("VideoImmersionAdapter", "onBindViewHolder: skuEntity = " + sku);
        }
        // SKU图片
        try {
            // One placeholder covers loading, failure and an empty URL. Any exception while
            // setting up the images is printed, and binding goes on with the text and buttons.
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnLoading(R.drawable.ic_sku_default_bg);
            options.showImageOnFail(R.drawable.ic_sku_default_bg);
            options.showImageForEmptyUri(R.drawable.ic_sku_default_bg);
            JDImageUtils.displayImage(sku.img, vh.portImage, options);
            JDImageUtils.displayImage(sku.img, vh.landImage, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 商品标题
        vh.portTitle.setText(sku.title);
        // 商品价格
        if (PriceUtil.isNonNumeric(sku.price)) {
            // Prices that PriceUtil finds non-numeric use the default typeface. Numeric prices get
            // their font switched through FontsUtil.
            vh.portPrice.setTypeface(Typeface.DEFAULT);
            vh.landPrice.setTypeface(Typeface.DEFAULT);
        } else {
            FontsUtil.changeTextFont(vh.portPrice, 4098);
            FontsUtil.changeTextFont(vh.landPrice, 4098);
        }
        vh.portPrice.setText(sku.price);
        vh.landPrice.setText(sku.price);
        // 商品加车按钮显示效果
        vh.portCart.setVisibility(sku.type == 1 || sku.exceptionStyle == 1 ? View.GONE : View.VISIBLE);
        // 加车按钮点击
        vh.portCart.setOnClickListener(new SkuAddCartListener(this, sku, vh));
        // 商品点击
        SkuJumpListener listener = new SkuJumpListener(this, sku, vh);
        // One listener instance serves both layouts, so a tap in either orientation opens the same
        // SKU.
        vh.portLayout.setOnClickListener(listener);
        vh.landLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Returns zero when the item or its list is null, which matches the early return in
        // onBindViewHolder.
        return item != null && item.skuList != null ? item.skuList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the cached rows once the list leaves its RecyclerView.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later inserts and the clear on detach.
     */
    public Map<Integer, VISkuItemView> getViewCache() {
        return viewCache;
    }

    static final class SkuViewHolder extends RecyclerView.ViewHolder {

        private View portLayout;
        private SimpleDraweeView portImage;
        private TextView portTitle;
        private TextView portPrice;
        private ImageView portCart;

        private View landLayout;
        private TextView landPrice;
        private SimpleDraweeView landImage;

        SkuViewHolder(View itemView) {
            super(itemView);
            // Each container is looked up first, and its children only when it exists. Binding
            // uses both sets of children, so the layout must contain both containers.
            portLayout = itemView.findViewById(R.id.vi_layout_sku_item_port);
            if (portLayout != null) {
                portImage = portLayout.findViewById(R.id.vi_img_sku_port);
                portTitle = portLayout.findViewById(R.id.vi_text_sku_title);
                portPrice = portLayout.findViewById(R.id.vi_text_price_port);
                portCart = portLayout.findViewById(R.id.vi_img_cart);
            }
            landLayout = itemView.findViewById(R.id.vi_layout_sku_item_land);
            if (landLayout != null) {
                landImage = landLayout.findViewById(R.id.vi_img_sku_land);
                landPrice = landLayout.findViewById(R.id.vi_text_price_land);
            }
        }
    }

    /**
     * Takes effect when rows are next bound. Rows already bound keep their orientation.
     */
    public void setOrientation(OrientationListener.Orientation orientation) {
        this.orientation = orientation;
    }
}
