package com.jd.lib.jdlivelist.apredict.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.AddToCartHelper;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictSkuEntity;
import com.weltetia.common.BaseActivity;

/**
 * Buy button of a preview sku: "加入购物车" adds one to the cart; a live-only sku can't be bought
 * before the live, so it shows "查看详情" and opens the sku like a click on its row.
 */
public class PredictBuyBtn extends TextView {

    public PredictBuyBtn(Context context) {
        this(context, null);
    }

    public PredictBuyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(0xfff02b2b);
        setBackgroundResource(R.drawable.background_corners_f02b2b);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 3, padding, padding / 3);
    }

    public final void bindData(final PredictSkuEntity sku, final PredictEntity entity, View.OnClickListener itemClickListener, String source) {
        if (sku.liveOnly == 1) {
            setText("查看详情");
            // The item click listener reads the sku and the event id from the clicked view.
            setTag(sku);
            setTag(R.id.predict_buy_btn_event_id, "LiveVideo_ForeProduct");
            setOnClickListener(itemClickListener);
        } else {
            setText("加入购物车");
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddToCartHelper.addToCart((BaseActivity) getContext(), entity.id, sku.sku, entity.unionId, entity.pin, "7", entity.style, entity.channel);
                }
            });
        }
    }
}
