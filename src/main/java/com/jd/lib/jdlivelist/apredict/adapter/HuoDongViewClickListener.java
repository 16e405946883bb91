package com.jd.lib.jdlivelist.apredict.adapter;

import android.view.View;

import com.jd.lib.jdlivelist.apredict.model.entity.PredictHuoDong;
import com.jd.lib.jdlivelist.apredict.mvp.loader.PredictLoader;
import com.jd.lib.jdlivelist.apredict.mvp.navigator.PredictNavigator;

/**
 * Click on one activity entry. The row position and entry index are reported first, so the
 * coupon state change that comes back updates this entry. A coupon that can still be received is
 * requested; other coupons do nothing; an image activity opens its jump.
 */
final class HuoDongViewClickListener implements View.OnClickListener {
    final PredictAdapter adapter;
    final PredictHuoDong huoDong;
    final int index;

    HuoDongViewClickListener(PredictAdapter adapter, PredictHuoDong huoDong, View view, int index) {
        this.adapter = adapter;
        this.huoDong = huoDong;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.huoDongListener != null) {
            adapter.huoDongListener.onHuoDongClick(adapter.adapterPosition, index);
        }
        if (huoDong.type != 4) {
            PredictNavigator.openJump(adapter.activity, huoDong.jump);
        } else if (huoDong.received == 0 && huoDong.status == 1) {
            new PredictLoader(adapter.activity).receiveCoupon(huoDong);
        }
    }
}
